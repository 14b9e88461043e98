package e.dpsbhutahi.parents;

import e.dpsbhutahi.R;
import e.dpsbhutahi.utility.extrasScreen;

/**
 * Student Result: shows what its caller hands it.
 */
public class studentresult extends extrasScreen {

    public studentresult() {
        super(R.layout.activity_studentresult, R.id.backstudentresult, R.id.result_school_name);
    }
}
