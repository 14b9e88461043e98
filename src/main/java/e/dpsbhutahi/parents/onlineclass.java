package e.dpsbhutahi.parents;

import e.dpsbhutahi.R;
import e.dpsbhutahi.utility.extrasScreen;

/**
 * Online Class: shows what its caller hands it.
 */
public class onlineclass extends extrasScreen {

    public onlineclass() {
        super(R.layout.activity_onlineclass, R.id.ssback1, R.id.onlineclas_school_name);
    }
}
