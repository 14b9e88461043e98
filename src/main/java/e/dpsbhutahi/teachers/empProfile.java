package e.dpsbhutahi.teachers;

import e.dpsbhutahi.R;
import e.dpsbhutahi.utility.extrasScreen;

/**
 * My Profile: shows what its caller hands it.
 */
public class empProfile extends extrasScreen {

    public empProfile() {
        super(R.layout.activity_emp_profile, R.id.backprofile, R.id.empname);
    }
}
