package e.dpsbhutahi.admin;

import e.dpsbhutahi.R;
import e.dpsbhutahi.utility.extrasScreen;

/**
 * Attendance Summary: shows what its caller hands it.
 */
public class sattendancesummary extends extrasScreen {

    public sattendancesummary() {
        super(R.layout.activity_sattendancesummary, R.id.backattensummary, R.id.sattenRH);
    }
}
