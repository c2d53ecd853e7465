// Stand-in for the host IDE's AbstractBuilderModel: the model behind a gallery wizard.
package oracle.jdeveloper.builder;

public abstract class AbstractBuilderModel
{
}
