// Stand-in for the host IDE's start-up: loads the extension as the IDE would and runs one user gesture per command.
package standin;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import oracle.bali.xml.addin.JDevJavaXmlContextFactory;
import oracle.bali.xml.addin.JDevXmlContextFactory;
import oracle.bali.xml.addin.resource.JavaExtensionBundle;
import oracle.bali.xml.addin.translator.XmlTranslator;
import oracle.bali.xml.gui.jdev.audit.XdfAnalyzer;
import oracle.bali.xml.gui.jdev.dependency.ExternalReferenceProvider;
import oracle.bali.xml.gui.jdev.dependency.java.FqJavaClassReferenceFactory;
import oracle.bali.xml.gui.jdev.dependency.java.FqJavaFieldReferenceFactory;
import oracle.bali.xml.gui.jdev.dependency.java.FqJavaMethodReferenceFactory;
import oracle.bali.xml.gui.jdev.dependency.java.ListResourceKeyReferenceProvider;
import oracle.bali.xml.gui.jdev.inspector.JDevInspectorGuiFactory;
import oracle.bali.xml.gui.jdev.inspector.JDevJavaInspectorGuiFactory;
import oracle.bali.xml.gui.jdev.refactoring.xdf.XmlefXdfRefactoringControllersAddin;
import oracle.bali.xml.gui.jdev.refactoring.xdf.handler.XmlefXdfRefactoringHandler;
import oracle.bali.xml.model.XmlModel;
import oracle.bali.xml.model.metadata.functions.GetJavaReference;
import oracle.ide.Ide;
import oracle.ide.category.URLDataProvider;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.jdeveloper.appoverview.xml.XMLCategoryDataProvider;
import oracle.jdeveloper.audit.analyzer.Analyzer;
import oracle.jdeveloper.builder.file.FileBuilder;
import oracle.jdeveloper.refactoring.RefactoringManager;
import oracle.jdevimpl.wizard.xml.NewXML;

public final class Launcher
{
  static final String USAGE =
    "usage: java -jar <jar> [--project DIR] [--ref NAME=EXPR]... COMMAND ARGS\n" +
    "  compile FILE...            new-xml [NAME]             overview\n" +
    "  audit FILE                 find-usages FILE OFFSET    rename FILE OFFSET\n" +
    "  safe-delete FILE OFFSET    clear FILE XPATH           inspect FILE XPATH VALUE\n" +
    "  pick-class FILE XPATH      java-usages ID [NEWID]";

  /** The project of this run, and what the IDE registered at start-up. */
  static Project project;
  static File projectDir;
  static final Map<String, FileBuilder> GALLERY = new LinkedHashMap<String, FileBuilder>();
  static final Map<String, URLDataProvider> CATEGORIES = new LinkedHashMap<String, URLDataProvider>();
  static final List<Analyzer> ANALYZERS = new ArrayList<Analyzer>();
  static final List<ExternalReferenceProvider> PROVIDERS = new ArrayList<ExternalReferenceProvider>();
  private static boolean _registered;

  public static void main(String[] args)
  {
    System.exit(run(args));
  }

  /** Runs one command; returns the exit status (2 for a bad command line). */
  public static int run(String[] args)
  {
    try
    {
      File dir = new File(".");
      Map<String, String> refs = new LinkedHashMap<String, String>();
      int i = 0;
      for (; i < args.length && args[i].startsWith("--"); i += 2)
      {
        if (i + 1 >= args.length)
          throw new IllegalArgumentException("missing value for " + args[i]);
        if (args[i].equals("--project"))
          dir = new File(args[i + 1]);
        else if (args[i].equals("--ref") && args[i + 1].indexOf('=') > 0)
          refs.put(args[i + 1].substring(0, args[i + 1].indexOf('=')),
                   args[i + 1].substring(args[i + 1].indexOf('=') + 1));
        else
          throw new IllegalArgumentException("bad option: " + args[i] + " " + args[i + 1]);
      }
      if (i >= args.length)
      {
        System.out.println(USAGE);
        return 2;
      }
      if (!dir.isDirectory())
        throw new IllegalArgumentException("no such project directory: " + dir);
      String command = args[i];
      String[] a = Arrays.copyOfRange(args, i + 1, args.length);
      startUp(dir, refs);
      switch (command)
      {
        case "compile":     return compile(a);
        case "new-xml":     return newXml(a);
        case "overview":    return overview(a);
        case "audit":       return audit(a);
        case "find-usages": return findUsages(a);
        case "rename":      return rename(a);
        case "safe-delete": return safeDelete(a);
        case "clear":       return clear(a);
        case "inspect":     return inspect(a);
        case "pick-class":  return pickClass(a);
        case "java-usages": return javaUsages(a);
        default: throw new IllegalArgumentException("unknown command: " + command);
      }
    }
    catch (IllegalArgumentException e)
    {
      System.out.println(e.getMessage());
      return 2;
    }
  }

  /** What the IDE does for an installed extension; the project and the metadata are per run. */
  private static void startUp(File dir, Map<String, String> refs)
  {
    projectDir = dir.getAbsoluteFile();
    project = new Project(projectDir);
    Ide.setDefaultProject(project);
    NodeFactory.clear();
    XmlModel.MetadataResolver.clearReferences();
    if (!_registered)
    {
      _registered = true;
      XmlTranslator.register();
      JDevXmlContextFactory.register(new JDevJavaXmlContextFactory());
      JDevInspectorGuiFactory.register(new JDevJavaInspectorGuiFactory());
      RefactoringManager.registerHandler(new XmlefXdfRefactoringHandler());
      ANALYZERS.add(new XdfAnalyzer());
      java.util.ResourceBundle bundle = java.util.ResourceBundle.getBundle(JavaExtensionBundle.class.getName());
      GALLERY.put(JavaExtensionBundle.XML_SIMPLE_XML_WIZARD_LABEL, new NewXML());
      CATEGORIES.put(JavaExtensionBundle.XML_CATEGORY_TITLE, new XMLCategoryDataProvider());
      PROVIDERS.addAll(Arrays.asList(new FqJavaClassReferenceFactory(), new FqJavaFieldReferenceFactory(),
                                     new FqJavaMethodReferenceFactory(), new ListResourceKeyReferenceProvider()));
      XmlModel.MetadataResolver.registerFunction("getJavaReference", new GetJavaReference());
      new XmlefXdfRefactoringControllersAddin().initialize();
    }
    for (Map.Entry<String, String> ref : refs.entrySet())
      XmlModel.MetadataResolver.defineReference(ref.getKey(), ref.getValue());
  }

  /** A file argument: as given, or relative to the project; a missing one is a bad argument. */
  static File file(String path)
  {
    File f = new File(path);
    if (!f.isAbsolute() && !f.exists())
      f = new File(projectDir, path);
    if (!f.isFile())
      throw new IllegalArgumentException("no such file: " + path);
    return f.getAbsoluteFile();
  }

  static int number(String s)
  {
    try
    {
      return Integer.parseInt(s);
    }
    catch (NumberFormatException e)
    {
      throw new IllegalArgumentException("not a number: " + s);
    }
  }

  static void need(String[] a, int min, int max)
  {
    if (a.length < min || a.length > max)
      throw new IllegalArgumentException("wrong number of arguments\n" + USAGE);
  }

  private static int notYet()
  {
    System.out.println("not available yet");
    return 1;
  }

  private static int compile(String[] a) { return notYet(); }
  private static int newXml(String[] a) { return notYet(); }
  private static int overview(String[] a) { return notYet(); }
  private static int audit(String[] a) { return notYet(); }
  private static int findUsages(String[] a) { return notYet(); }
  private static int rename(String[] a) { return notYet(); }
  private static int safeDelete(String[] a) { return notYet(); }
  private static int clear(String[] a) { return notYet(); }
  private static int inspect(String[] a) { return notYet(); }
  private static int pickClass(String[] a) { return notYet(); }
  private static int javaUsages(String[] a) { return notYet(); }
}
