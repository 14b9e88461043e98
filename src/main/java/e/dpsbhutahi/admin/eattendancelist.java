package e.dpsbhutahi.admin;

import e.dpsbhutahi.R;
import e.dpsbhutahi.utility.extrasScreen;

/**
 * Employee Attendance: shows what its caller hands it.
 */
public class eattendancelist extends extrasScreen {

    public eattendancelist() {
        super(R.layout.activity_eattendancelist, R.id.ebackattenlist, R.id.eattenlistRH);
    }
}
