// Stand-in for the host IDE's ExtensionResource: marks a field the audit engine fills with the resource of that id.
package oracle.jdeveloper.audit.extension;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ExtensionResource
{
  String value();
}
