package e.dpsbhutahi.parents;

import e.dpsbhutahi.R;
import e.dpsbhutahi.utility.extrasScreen;

/**
 * Live Class: shows what its caller hands it.
 */
public class liveclass extends extrasScreen {

    public liveclass() {
        super(R.layout.activity_liveclass, R.id.back1, R.id.liveclasssname);
    }
}
