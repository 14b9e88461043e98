package e.dpsbhutahi.teachers;

import e.dpsbhutahi.R;
import e.dpsbhutahi.utility.extrasScreen;

/**
 * Attendance Summary: shows what its caller hands it.
 */
public class teacherattendancesummary extends extrasScreen {

    public teacherattendancesummary() {
        super(R.layout.activity_teacherattendancesummary, R.id.backtchattendetails, R.id.tchattendance_school_name);
    }
}
