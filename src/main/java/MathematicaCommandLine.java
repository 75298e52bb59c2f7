/*
 * Gives a math command line: the input string is evaluated by the techexplorer add-in registered
 * for application/x-mathlink-mat-tex, and its TeX result is shown in the page. setControl or
 * setPlugin must run first, because they set the shared techexplorer field and initialize the
 * add-in that evaluate later uses. evaluate collapses backslash runs in the result and appends it,
 * followed by a fresh input box and Submit button, so each call adds one answer and one new
 * prompt.
 */
import ibm.techexplorer.axtchexp.AxTchExpRaw;
import ibm.techexplorer.control.techexplorerControl;
import ibm.techexplorer.dom.TEDocument;
import ibm.techexplorer.techexplorer;

import java.applet.Applet;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class MathematicaCommandLine extends Applet {

    /**
     * Null until setControl or setPlugin assigns it.
     */
    private techexplorer techexplorer = null;
    
    public void evaluate( String inputString ) {
        System.out.println("MathematicaCommandLine: evaluate: " + inputString);
        // Blocks until the add-in answers; a null result leaves the page untouched.
        String resultString = techexplorer.addInBlockingEvaluate("application/x-mathlink-mat-tex", inputString);
        if ( resultString != null ) {
            String normalResultString;
            System.out.println("MathematicaCommandLine: evaluate: " + resultString);
            normalResultString = normalizeString( resultString );
            System.out.println("MathematicaCommandLine: evaluate: normalized string :" + normalResultString );

	    System.out.println("MathematicaCommandLine: evaluate: Append result");

            // Get reference to document node in Examinable DOM
            Document doc = techexplorer.getDocumentNode();
            // Fixed path into the document tree: the last child of the first child of the
            // document's first child, where every new node is appended in order.
            Node displayInputNode = doc.getFirstChild().getFirstChild().getLastChild();

            Element linebreak1 = doc.createElement("line-break");
            // The $$ delimiters make the result display-style math.
            Node newTerm = ( (TEDocument) doc ).createFromTexString("$$" + normalResultString + "$$");

            displayInputNode.appendChild(linebreak1);
            displayInputNode.appendChild(newTerm);
            
            System.out.println("MathematicaCommandLine: evaluate: Append a new command prompt");

            Element linebreak2 = doc.createElement("line-break");
            displayInputNode.appendChild(linebreak2);
            // A new full-width input box whose contents are bound to \TheInput.
            Node newInputArea = ( (TEDocument) doc).createFromTexString("\\fbox{\\inputbox[\\hsize]{\\TheInput}{}}");
            displayInputNode.appendChild(newInputArea);            
            Element linebreak3 = doc.createElement("line-break");
            displayInputNode.appendChild(linebreak3);            
            // Clicking runs JavaScript that calls submit on the parent window's first frame,
            // passing the current \TheInput text.
            Node newSubmitButton = ( (TEDocument) doc ).createFromTexString("\\docLink{javascript:window.parent.frames[0].submit( '\\TheInput' );}{\\buttonbox{Submit}}");
            displayInputNode.appendChild(newSubmitButton);

            ( (TEDocument) doc ).recomposeAndRedraw();

        }

    }

    /**
     * Only logs; the add-in is not initialized until a setter runs.
     */
    public void init() {
        System.out.println("MathematicaCommandLine: init");
    }

    // Collapses each doubled backslash into a single one before displaying.
    private String normalizeString( String input ) {
	StringBuffer normalResult = new StringBuffer();
	char[] ca = input.toCharArray();
	
	for (int i=0; i < input.length(); i++ ) {
	    // A backslash is dropped only when another backslash follows it, so a run of n backslashes
	    // shrinks to one (four become one, not two), and a lone trailing backslash is kept.
	    if ( ca[i] != '\\' || i >= ( input.length() - 1 ) || ca[i+1] != '\\' ) {
		normalResult.append( ca[i] );
	    }
	}

	return normalResult.toString();
    }

    public void setControl(AxTchExpRaw ctrl) {
        System.out.println("setControl");
        // True for any non-null ctrl; for null the field keeps its previous value.
        if(ctrl instanceof AxTchExpRaw) {
            techexplorer = new techexplorerControl(ctrl);
        }
        System.out.println(techexplorer);        
        // 800 means the add-in loaded, and 802 and 803 are the failures named in the messages;
        // other codes only log and are not acted on.
        int result = techexplorer.addInInitialize("application/x-mathlink-mat-tex");
        switch (result) {
            case 800:
                System.out.println("setPlugin: Loaded");
                break;
        case 802:
            System.out.println("setPlugin: add-in not available");
            break;
        case 803:
            System.out.println("setPlugin: can not load add-in dll");
            break;
        default:
            System.out.println("setPlugin: Not Loaded");
            break;
        }
    }
    
    public void setPlugin(techexplorer plugin) {
        System.out.println("setPlugin");
        // For a null plugin the earlier field value is kept and used below.
        if(plugin instanceof techexplorer) {
            techexplorer = plugin;
        }
        System.out.println(techexplorer);
        int result = techexplorer.addInInitialize("application/x-mathlink-mat-tex");
        switch (result) {
            case 800:
                System.out.println("setPlugin: Loaded");
                break;
        case 802:
            System.out.println("setPlugin: add-in not available");
            break;
        case 803:
            System.out.println("setPlugin: can not load add-in dll");
            break;
        default:
            System.out.println("setPlugin: Not Loaded");
            break;
        }
    }
    
    public void start() {
        System.out.println("MathematicaCommandLine: start");
    }
    
    public void stop() {
        System.out.println("MathematicaCommandLine: stop");
    }
}
