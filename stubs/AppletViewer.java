// Stand-in for the browser page that hosts the applet: it hands the applet the plug-in showing the
// opening page (or, started with the argument "control", the ActiveX control), and submits each
// line read on standard input, as the page's Submit link would.
import ibm.techexplorer.axtchexp.AxTchExpRaw;
import ibm.techexplorer.techexplorer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class AppletViewer {

    public static void main(String[] args) throws IOException {
        String page = new String(AppletViewer.class.getResourceAsStream("/MathematicaCommandLine.tex").readAllBytes());
        // The applet draws nothing, so it needs no display.
        System.setProperty("java.awt.headless", "false");
        MathematicaCommandLine applet = new MathematicaCommandLine();
        applet.init();
        applet.start();
        if (args.length > 0 && args[0].equals("control")) {
            applet.setControl(new AxTchExpRaw(page));
        } else {
            applet.setPlugin(new techexplorer(page));
        }
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = input.readLine()) != null; ) {
            applet.evaluate(line);
        }
        applet.stop();
    }
}
