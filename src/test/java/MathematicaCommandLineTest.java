/*
 * Checks that each evaluation appends the typeset result and a fresh prompt below the page's TeX,
 * that input which fails to evaluate leaves the page as it was, and that setControl(null) keeps
 * the earlier control.
 */
import static org.junit.Assert.assertEquals;

import ibm.techexplorer.axtchexp.AxTchExpRaw;
import ibm.techexplorer.techexplorer;

import java.io.IOException;

import org.junit.Test;
import org.w3c.dom.Node;

public class MathematicaCommandLineTest {

    /**
     * The fresh prompt expected after every result: a line break, an input box, another line break
     * and a Submit link.
     */
    private static final String PROMPT = "line-break \n"
            + "tex \\fbox{\\inputbox[\\hsize]{\\TheInput}{}}\nline-break \n"
            + "tex \\docLink{javascript:window.parent.frames[0].submit( '\\TheInput' );}{\\buttonbox{Submit}}\n";

    private static String page() throws IOException {
        return new String(MathematicaCommandLineTest.class.getResourceAsStream("/MathematicaCommandLine.tex").readAllBytes());
    }

    // What evaluate has appended to the prompt area, after the page's own TeX.
    private static String appended(techexplorer plugin) {
        StringBuilder shown = new StringBuilder();
        Node promptArea = plugin.getDocumentNode().getFirstChild().getFirstChild().getLastChild();
        // Starts at the second child, skipping the page's own text, and writes each later node as
        // its name and text, one per line.
        for (Node node = promptArea.getFirstChild().getNextSibling(); node != null; node = node.getNextSibling()) {
            shown.append(node.getNodeName()).append(' ').append(node.getTextContent()).append('\n');
        }
        return shown.toString();
    }

    @Test
    public void evaluateAppendsResultThenFreshPromptAndLeavesPageOnError() throws IOException {
        techexplorer plugin = new techexplorer(page());
        MathematicaCommandLine applet = new MathematicaCommandLine();
        applet.setPlugin(plugin);
        applet.evaluate("Integrate[x^2,x]");
        String shown = "line-break \ntex $$\\frac{{x}^{3}}{3}$$\n" + PROMPT;
        assertEquals(shown, appended(plugin));
        // "Sin[" does not parse, so nothing new may appear.
        applet.evaluate("Sin[");
        assertEquals(shown, appended(plugin));
    }

    @Test
    public void setControlPutsResultsOnControlPageAndKeepsItOnNull() throws IOException {
        AxTchExpRaw control = new AxTchExpRaw(page());
        MathematicaCommandLine applet = new MathematicaCommandLine();
        applet.setControl(control);
        // The null must not replace the control set just before.
        applet.setControl(null);
        applet.evaluate("D[Sin[x],x]");
        assertEquals("line-break \ntex $$\\cos (x)$$\n" + PROMPT, appended(control));
    }
}
