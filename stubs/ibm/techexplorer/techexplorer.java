// Stand-in for the TeX display plug-in: it shows one page, given as TeX, and hosts the
// computer-algebra add-in, whose algebra is handed on to Symja.
package ibm.techexplorer;

import ibm.techexplorer.dom.TEDocument;

import java.io.StringWriter;

import org.matheclipse.core.eval.ExprEvaluator;
import org.matheclipse.core.eval.TeXUtilities;
import org.w3c.dom.Document;

public class techexplorer {

    private TEDocument document;
    private ExprEvaluator evaluator;

    protected techexplorer() {
    }

    // The page's TeX is the last child of the root's first child: the prompt area.
    public techexplorer(String page) {
        document = new TEDocument();
        document.appendChild(document.createElement("techexplorer"))
                .appendChild(document.createElement("body"))
                .appendChild(document.createFromTexString(page));
    }

    public int addInInitialize(String mimeType) {
        if (!"application/x-mathlink-mat-tex".equals(mimeType)) {
            return 802;
        }
        evaluator = new ExprEvaluator();
        return 800;
    }

    // Answers as the add-in does, with each backslash doubled; null when the input does not evaluate.
    public String addInBlockingEvaluate(String mimeType, String input) {
        StringWriter tex = new StringWriter();
        try {
            if (!new TeXUtilities(evaluator.getEvalEngine(), true).toTeX(evaluator.eval(input), tex)) {
                return null;
            }
        } catch (RuntimeException e) {
            return null;
        }
        return tex.toString().replace("\\", "\\\\");
    }

    public Document getDocumentNode() {
        return document;
    }
}
