// Stand-in for the host IDE's JavaDeclarationProvider: builds and parses the declaration ids of Java classes and members.
package oracle.jdeveloper.java.dependency;

public final class JavaDeclarationProvider
{
  public static String getClassId(String cls) { return null; }
  public static String getClassName(String id) { return null; }
  public static boolean isClassDeclaration(String id) { return false; }
  public static String getFieldId(String cls, String field) { return null; }
  public static String getFieldName(String id) { return null; }
  public static boolean isFieldDeclaration(String id) { return false; }
  public static String getMethodId(String cls, String method, String... params) { return null; }
  public static String getMethodName(String id) { return null; }
  public static boolean isMethodDeclaration(String id) { return false; }
  public static String getResourceKeyId(String cls, String key) { return null; }
  public static String getResourceKeyName(String id) { return null; }
}
