// Stand-in for the host IDE's ExternalIdReference: a reference to an IDE declaration known by its declaration id.
package oracle.bali.xml.gui.jdev.dependency;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import oracle.bali.xml.addin.XMLSourceNode;
import oracle.bali.xml.grammar.QualifiedName;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.indexing.IndexingFactory;
import oracle.bali.xml.model.XmlContext;
import oracle.bali.xml.model.XmlModel;
import oracle.bali.xml.model.dependency.Declaration;
import oracle.bali.xml.model.dependency.DependencyContext;
import oracle.bali.xml.model.dependency.Reference;
import oracle.bali.xml.model.dependency.ReferenceFactory;
import oracle.ide.Context;
import oracle.ide.dependency.IdDeclaration;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Recognizer;
import oracle.jdeveloper.java.dependency.JavaDeclarationProvider;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public abstract class ExternalIdReference extends Reference
{
  protected ExternalIdReference(XmlContext context, Node node, int start, int end)
  {
    super(context, node, start, end);
  }

  public abstract String getDeclarationId();

  /** The IDE declaration the id names in the reference's project, or null. */
  public Declaration findDeclaration(DependencyContext context)
  {
    return JavaDeclarationProvider.findDeclaration(getProject(), getDeclarationId()) == null ? null
      : new ExternalDeclaration();
  }

  /**
   * The XML usages of an IDE declaration in the XML files of the context's project: the index
   * entries the metadata's factories give each element and attribute, under the key and value of
   * each provider that answers for the declaration; the references of those spans whose id matches.
   */
  public static List<ExternalIdReference> findUsages(Context ideContext, oracle.ide.dependency.Declaration declaration,
                                                     Collection<? extends ExternalReferenceProvider> providers)
  {
    List<ExternalIdReference> usages = new ArrayList<ExternalIdReference>();
    if (!(declaration instanceof IdDeclaration))
      return usages;
    String id = ((IdDeclaration)declaration).getDeclarationId();
    Map<String, String> wanted = new HashMap<String, String>();
    for (ExternalReferenceProvider p : providers)
      if (p.isReferenceFor(declaration))
        wanted.put(p.getIndexKey(), p.getIndexValue(ideContext, id));
    List<Path> files;
    try (Stream<Path> all = Files.walk(ideContext.getProject().getDirectory().toPath()))
    {
      files = all.filter(f -> Recognizer.recognizeURL(_url(f), Object.class) == XMLSourceNode.class).sorted()
        .collect(Collectors.toList());
    }
    catch (IOException e)
    {
      throw new UncheckedIOException(e);
    }
    for (Path f : files)
    {
      Context c = new Context(ideContext);
      try
      {
        c.setNode(NodeFactory.findOrCreate(_url(f)));
      }
      catch (Exception e)
      {
        throw new IllegalStateException(e);
      }
      JDevXmlContext xml = JDevXmlContext.getXmlContext(c);
      Document doc = xml.getModel().getDocument();
      NodeList elements = doc == null ? null : doc.getElementsByTagName("*");
      for (int i = 0; elements != null && i < elements.getLength(); i++)
      {
        Element e = (Element)elements.item(i);
        List<Node> nodes = new ArrayList<Node>(Collections.singletonList(e));
        for (int j = 0; j < e.getAttributes().getLength(); j++)
          nodes.add(e.getAttributes().item(j));
        for (Node n : nodes)
        {
          ReferenceFactory factory = xml.getModel().getXmlMetadataResolver().getReferenceFactory(n);
          if (!(factory instanceof IndexingFactory))
            continue;
          String value = n instanceof Attr ? n.getNodeValue() : n.getTextContent();
          for (IndexingFactory.IndexEntry entry :
               ((IndexingFactory)factory).getIndexEntries(QualifiedName.of(e), n == e ? null : QualifiedName.of(n), value))
            if (entry.getValue().equals(wanted.get(entry.getKey())))
              for (Reference r : factory.getReferences(xml, n, value))
                if (r instanceof ExternalIdReference && r.getStart() == entry.getStart() && r.getEnd() == entry.getEnd() &&
                    id.equals(((ExternalIdReference)r).getDeclarationId()))
                  usages.add((ExternalIdReference)r);
        }
      }
    }
    return usages;
  }

  /** Rewrites each usage's span to refer to the declaration newId names, in one transaction per document. */
  public static void renameUsages(List<ExternalIdReference> usages, String newId)
  {
    List<ExternalIdReference> sorted = new ArrayList<ExternalIdReference>(usages);
    sorted.sort((a, b) -> b.getStart() - a.getStart());
    Set<XmlModel> models = new LinkedHashSet<XmlModel>();
    for (ExternalIdReference r : sorted)
    {
      XmlModel model = r.getXmlContext().getModel();
      if (models.add(model))
        model.beginTransaction();
      Node n = r.getNode();
      String value = n instanceof Attr ? n.getNodeValue() : n.getTextContent();
      value = value.substring(0, r.getStart()) + r.valueFromId(new JDevDependencyContext(), newId) +
        value.substring(r.getEnd());
      if (n instanceof Attr)
        n.setNodeValue(value);
      else
        n.setTextContent(value);
    }
    for (XmlModel model : models)
      model.endTransaction(true);
  }

  private static URL _url(Path f)
  {
    try
    {
      return f.toUri().toURL();
    }
    catch (MalformedURLException e)
    {
      throw new IllegalArgumentException(e);
    }
  }

  /** An IDE declaration that an id names, as the XML dependency framework sees it. */
  public static class ExternalDeclaration implements Declaration
  {
  }
}
