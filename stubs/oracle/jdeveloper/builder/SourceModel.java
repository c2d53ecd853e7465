// Stand-in for the host IDE's SourceModel: what a builder creates: a URL and a node type.
package oracle.jdeveloper.builder;

public abstract class SourceModel
{
}
