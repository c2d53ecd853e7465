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
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.controller.ContextMenu;
import oracle.ide.editor.EditorManager;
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
    projectDir = dir.getAbsoluteFile().toPath().normalize().toFile();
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

  /** Build > Make on the files; exit 1 when there are errors. */
  private static int compile(String[] a)
  {
    need(a, 1, Integer.MAX_VALUE);
    List<File> files = new ArrayList<File>();
    for (String f : a)
      files.add(file(f));
    return oracle.jdeveloper.compiler.JCompiler.getInstance().make(project, files) == 0 ? 0 : 1;
  }

  /** File > New > XML File: the gallery item's label, then the new file. */
  private static int newXml(String[] a)
  {
    need(a, 0, 1);
    System.out.println(label(JavaExtensionBundle.XML_SIMPLE_XML_WIZARD_LABEL));
    oracle.ide.Context context = new oracle.ide.Context();
    context.setProject(project);
    try
    {
      java.net.URL url = GALLERY.get(JavaExtensionBundle.XML_SIMPLE_XML_WIZARD_LABEL).build(context, a.length > 0 ? a[0] : null).getURL();
      System.out.println(new File(url.toURI()).getPath());
      return 0;
    }
    catch (Exception e)
    {
      System.out.println(e.getMessage());
      return 1;
    }
  }

  /** The application overview's categories: title, then the files relative to the project. */
  private static int overview(String[] a)
  {
    need(a, 0, 0);
    for (Map.Entry<String, URLDataProvider> c : CATEGORIES.entrySet())
    {
      System.out.println(label(c.getKey()));
      for (java.net.URL url : c.getValue().getURLs(project))
        System.out.println("  " + projectDir.toURI().relativize(java.net.URI.create(url.toString())).getPath());
    }
    return 0;
  }

  /** A label of the extension's bundle, in the user's language. */
  private static String label(String key)
  {
    return java.util.ResourceBundle.getBundle(JavaExtensionBundle.class.getName()).getString(key);
  }
  /** Audit of the file: each registered analyzer run by the audit engine; 1 when it reported issues. */
  private static int audit(String[] a)
  {
    need(a, 1, 1);
    Context context = new Context();
    context.setProject(project);
    context.setNode(node(file(a[0])));
    int reports = 0;
    for (Analyzer analyzer : ANALYZERS)
      reports += new oracle.jdeveloper.audit.analyzer.AuditContext(context).run(analyzer);
    return reports == 0 ? 0 : 1;
  }
  private static int findUsages(String[] a) { return editorMenu(a, "Find Usages"); }
  private static int rename(String[] a) { return editorMenu(a, "Refactor > Rename"); }
  private static int safeDelete(String[] a) { return editorMenu(a, "Refactor > Delete Safely"); }

  /** The document open in a code editor, the caret at OFFSET; its context menu, the item at PATH chosen. */
  private static int editorMenu(String[] a, String path)
  {
    need(a, 2, 2);
    oracle.ide.model.Node node = node(file(a[0]));
    Context context = EditorManager.getEditorManager().openCodeEditor(node, project, number(a[1]));
    if (parseError(node, a[0]))
      return 1;
    ContextMenu menu = EditorManager.getEditorManager().getContextMenu();
    menu.show(context);
    return menu.pick(path) ? 0 : 1;
  }

  static oracle.ide.model.Node node(File f)
  {
    try
    {
      return NodeFactory.findOrCreate(f.toURI().toURL());
    }
    catch (Exception e)
    {
      throw new IllegalStateException(e);
    }
  }

  private static boolean parseError(oracle.ide.model.Node node, String path)
  {
    if (!(node instanceof oracle.bali.xml.addin.XMLSourceNode))
      throw new IllegalArgumentException("not an XML file: " + path);
    XmlModel model = ((oracle.bali.xml.addin.XMLSourceNode)node).getModel(null);
    if (model.getDocument() == null)
      System.out.println(path + ": " + model.getParseError());
    return model.getDocument() == null;
  }
  /** Design view, the nodes at XPATH selected, Clear. */
  private static int clear(String[] a)
  {
    need(a, 2, 2);
    File f = file(a[0]);
    try
    {
      DesignView view = new DesignView(project, f);
      if (view.getXmlContext().getModel().getDocument() == null)
      {
        System.out.println(a[0] + ": " + view.getXmlContext().getModel().getParseError());
        return 1;
      }
      System.out.println(view.select(a[1]).size() + " node(s) selected at " + a[1]);
      view.getXmlContext().performClear();
      System.out.println(view.select(a[1]).size() + " node(s) remain at " + a[1]);
      return 0;
    }
    catch (javax.xml.xpath.XPathExpressionException e)
    {
      throw new IllegalArgumentException("bad XPath: " + a[1]);
    }
    catch (Exception e)
    {
      throw new IllegalStateException(e);
    }
  }
  /** Property inspector of the document: the attribute at XPATH set to VALUE. */
  private static int inspect(String[] a)
  {
    need(a, 3, 3);
    Context context = new Context();
    context.setProject(project);
    context.setNode(node(file(a[0])));
    if (parseError(context.getNode(), a[0]))
      return 1;
    XmlModel model = oracle.bali.xml.gui.jdev.JDevXmlContext.getXmlContext(context).getModel();
    Object attr;
    try
    {
      attr = javax.xml.xpath.XPathFactory.newInstance().newXPath()
        .evaluate(a[1], model.getDocument(), javax.xml.xpath.XPathConstants.NODE);
    }
    catch (javax.xml.xpath.XPathExpressionException e)
    {
      throw new IllegalArgumentException("bad XPath: " + a[1]);
    }
    if (!(attr instanceof org.w3c.dom.Attr))
      throw new IllegalArgumentException("no attribute at " + a[1]);
    oracle.bali.xml.gui.jdev.inspector.JDevInspectorGui gui = (oracle.bali.xml.gui.jdev.inspector.JDevInspectorGui)
      JDevInspectorGuiFactory.getRegistered().getJDevInspectorGui(new oracle.bali.xml.model.XmlView(model));
    gui.editValue((org.w3c.dom.Attr)attr, a[2]);
    return 0;
  }
  /** Property inspector: the class picker editor of the attribute at XPATH, its dialog, OK. */
  private static int pickClass(String[] a)
  {
    need(a, 2, 2);
    File f = file(a[0]);
    PropertyEditorHost host;
    try
    {
      host = PropertyEditorHost.open(project, f, a[1], new oracle.bali.xml.gui.jdev.inspector.editors.JDevClassPickerEditor(),
                                     oracle.bali.xml.gui.jdev.inspector.editors.JDevClassPickerEditor.getFieldEditorFactory());
    }
    catch (Exception e)
    {
      throw new IllegalArgumentException("bad XPath or file: " + a[1]);
    }
    if (host == null)
      throw new IllegalArgumentException("no attribute at " + a[1]);
    System.out.println(a[1] + " = " + host.getEditor().getAsText());
    System.out.println(host.edit() ? "set " + a[1] + " = " + host.getEditor().getAsText() : "cancelled");
    return 0;
  }
  /** Find Usages of a Java declaration (class:a.B, field:a.B.f, method:a.B.m, key:a.B.k) reaching XML; with NEWID, Rename. */
  private static int javaUsages(String[] a)
  {
    need(a, 1, 2);
    Context context = new Context();
    context.setProject(project);
    java.util.List<oracle.bali.xml.gui.jdev.dependency.ExternalIdReference> usages =
      oracle.bali.xml.gui.jdev.dependency.ExternalIdReference.findUsages(context, javaDeclaration(a[0]), PROVIDERS);
    java.util.List<oracle.jdeveloper.refactoring.model.UsageEntry> entries = new ArrayList<oracle.jdeveloper.refactoring.model.UsageEntry>();
    for (oracle.bali.xml.gui.jdev.dependency.ExternalIdReference r : usages)
      entries.add(oracle.jdeveloper.refactoring.model.UsageEntry.createEntry(project,
        ((oracle.bali.xml.gui.jdev.JDevXmlContext)r.getXmlContext()).getIdeDocument().getURL(),
        r.getXmlContext().getModel().getTextOffset(oracle.bali.xml.model.dependency.DependencyUtils.__getDomPosition(r.getNode(), r.getStart())),
        r.getEnd() - r.getStart(), oracle.jdeveloper.refactoring.model.BaseUsageEntry.BaseUsageType.TYPE_USAGE,
        oracle.jdeveloper.refactoring.model.UsageEntry.VALIDITY_BUFFER));
    oracle.jdeveloper.refactoring.executor.SearchExecutor.print(null, entries);
    if (a.length > 1)
      oracle.bali.xml.gui.jdev.dependency.ExternalIdReference.renameUsages(usages, javaDeclaration(a[1]).getDeclarationId());
    return 0;
  }

  /** The IDE declaration of class:a.B, field:a.B.f, method:a.B.m or key:a.B.k. */
  private static oracle.ide.dependency.IdDeclaration javaDeclaration(String s)
  {
    int colon = s.indexOf(':'), dot = s.lastIndexOf('.');
    String kind = s.substring(0, Math.max(0, colon)), cls = dot > colon + 1 ? s.substring(colon + 1, dot) : "";
    String member = s.substring(dot + 1);
    if (kind.equals("class") && colon + 1 < s.length())
      return new oracle.ide.dependency.IdDeclaration(oracle.jdeveloper.java.dependency.JavaDeclarationProvider.getClassId(s.substring(colon + 1)));
    if (kind.equals("field") && !cls.isEmpty())
      return new oracle.ide.dependency.IdDeclaration(oracle.jdeveloper.java.dependency.JavaDeclarationProvider.getFieldId(cls, member));
    if (kind.equals("method") && !cls.isEmpty())
      return new oracle.ide.dependency.IdDeclaration(oracle.jdeveloper.java.dependency.JavaDeclarationProvider.getMethodId(cls, member));
    if (kind.equals("key") && !cls.isEmpty())
      return new oracle.jdeveloper.java.dependency.ResourceKeyDeclaration(oracle.jdeveloper.java.dependency.JavaDeclarationProvider.getResourceKeyId(cls, member));
    throw new IllegalArgumentException("not a Java declaration id: " + s);
  }
}
