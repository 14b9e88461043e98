package e.dpsbhutahi.parents;

import e.dpsbhutahi.R;
import e.dpsbhutahi.utility.extrasScreen;

/**
 * Time Table: shows what its caller hands it.
 */
public class timetable extends extrasScreen {

    public timetable() {
        super(R.layout.activity_timetable, R.id.backtimetable, R.id.timetable_school_name);
    }
}
