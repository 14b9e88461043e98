package e.dpsbhutahi.teachers;

import e.dpsbhutahi.R;
import e.dpsbhutahi.utility.extrasScreen;

/**
 * Time Table: shows what its caller hands it.
 */
public class teachertimetable extends extrasScreen {

    public teachertimetable() {
        super(R.layout.activity_teachertimetable, R.id.backtimetable, R.id.txtemp_name);
    }
}
