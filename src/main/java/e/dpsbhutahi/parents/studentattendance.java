package e.dpsbhutahi.parents;

import e.dpsbhutahi.R;
import e.dpsbhutahi.utility.extrasScreen;

/**
 * Attendance: shows what its caller hands it.
 */
public class studentattendance extends extrasScreen {

    public studentattendance() {
        super(R.layout.activity_studentattendance, R.id.backattendetails, R.id.attendance_school_name);
    }
}
