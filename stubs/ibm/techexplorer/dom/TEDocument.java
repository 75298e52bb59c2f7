// Stand-in for the TeX display plug-in's document: a real DOM (Xerces) that holds TeX as text,
// since the renderer is not rebuilt, and prints the page where the plug-in would redraw it.
package ibm.techexplorer.dom;

import org.apache.xerces.dom.DocumentImpl;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.ls.DOMImplementationLS;
import org.w3c.dom.ls.LSSerializer;

public class TEDocument extends DocumentImpl {

    public Node createFromTexString(String tex) {
        Element term = createElement("tex");
        term.setTextContent(tex);
        return term;
    }

    public void recomposeAndRedraw() {
        LSSerializer serializer = ((DOMImplementationLS) getImplementation()).createLSSerializer();
        serializer.getDomConfig().setParameter("xml-declaration", false);
        System.out.println(serializer.writeToString(getDocumentElement()));
    }
}
