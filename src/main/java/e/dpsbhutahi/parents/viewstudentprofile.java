package e.dpsbhutahi.parents;

import e.dpsbhutahi.R;
import e.dpsbhutahi.utility.extrasScreen;

/**
 * Student Profile: shows what its caller hands it.
 */
public class viewstudentprofile extends extrasScreen {

    public viewstudentprofile() {
        super(R.layout.activity_viewstudentprofile, R.id.backprofile, R.id.view_std_name);
    }
}
