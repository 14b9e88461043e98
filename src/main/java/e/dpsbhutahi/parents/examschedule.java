package e.dpsbhutahi.parents;

import e.dpsbhutahi.R;
import e.dpsbhutahi.utility.extrasScreen;

/**
 * Exam Schedule: shows what its caller hands it.
 */
public class examschedule extends extrasScreen {

    public examschedule() {
        super(R.layout.activity_examschedule, R.id.backexamdetails, R.id.exam_school_name);
    }
}
