package e.dpsbhutahi.parents;

import e.dpsbhutahi.R;
import e.dpsbhutahi.utility.extrasScreen;

/**
 * Teacher Remarks: shows what its caller hands it.
 */
public class teacherRemarks extends extrasScreen {

    public teacherRemarks() {
        super(R.layout.activity_teacher_remarks, R.id.backtremarks, R.id.txtstdremark);
    }
}
