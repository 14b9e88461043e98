package e.dpsbhutahi.parents;

import e.dpsbhutahi.R;
import e.dpsbhutahi.utility.extrasScreen;

/**
 * Leave Application: shows what its caller hands it.
 */
public class leaveapplication extends extrasScreen {

    public leaveapplication() {
        super(R.layout.activity_leaveapplication, R.id.backleave, R.id.leaveschool_name);
    }
}
