package e.dpsbhutahi.teachers;

import e.dpsbhutahi.R;
import e.dpsbhutahi.utility.extrasScreen;

/**
 * Hostel Attendance: shows what its caller hands it.
 */
public class hostelattendance extends extrasScreen {

    public hostelattendance() {
        super(R.layout.activity_hostelattendance, R.id.backsattendance, R.id.txtattenhead);
    }
}
