package e.dpsbhutahi.admin;

import e.dpsbhutahi.R;
import e.dpsbhutahi.utility.extrasScreen;

/**
 * Student Enquiry: shows what its caller hands it.
 */
public class studentenquiry extends extrasScreen {

    public studentenquiry() {
        super(R.layout.activity_studentenquiry, R.id.backsenquiry, R.id.topsenq);
    }
}
