package e.dpsbhutahi.parents;

import e.dpsbhutahi.R;
import e.dpsbhutahi.utility.extrasScreen;

/**
 * Assignment: shows what its caller hands it.
 */
public class assignment extends extrasScreen {

    public assignment() {
        super(R.layout.activity_assignment, R.id.backassignment, R.id.assignment_school_name);
    }
}
