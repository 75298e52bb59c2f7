// Stand-in for the plug-in's ActiveX adapter: it forwards the plug-in's calls to the control it wraps.
package ibm.techexplorer.control;

import ibm.techexplorer.axtchexp.AxTchExpRaw;
import ibm.techexplorer.techexplorer;

import org.w3c.dom.Document;

public class techexplorerControl extends techexplorer {

    private final AxTchExpRaw control;

    public techexplorerControl(AxTchExpRaw ctrl) {
        control = ctrl;
    }

    public int addInInitialize(String mimeType) {
        return control.addInInitialize(mimeType);
    }

    public String addInBlockingEvaluate(String mimeType, String input) {
        return control.addInBlockingEvaluate(mimeType, input);
    }

    public Document getDocumentNode() {
        return control.getDocumentNode();
    }
}
