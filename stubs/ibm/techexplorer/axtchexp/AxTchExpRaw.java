// Stand-in for the plug-in's raw ActiveX control: it shows its own page and hosts its own add-in,
// as the plug-in does.
package ibm.techexplorer.axtchexp;

import ibm.techexplorer.techexplorer;

public class AxTchExpRaw extends techexplorer {

    public AxTchExpRaw(String page) {
        super(page);
    }
}
