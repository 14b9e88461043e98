package e.dpsbhutahi.admin;

import e.dpsbhutahi.R;
import e.dpsbhutahi.utility.extrasScreen;

/**
 * Student Due List: shows what its caller hands it.
 */
public class studentduelist extends extrasScreen {

    public studentduelist() {
        super(R.layout.activity_studentduelist, R.id.backstdduelist, R.id.sduelistrtitle);
    }
}
