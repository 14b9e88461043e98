package e.dpsbhutahi.teachers;

import e.dpsbhutahi.R;
import e.dpsbhutahi.utility.extrasScreen;

/**
 * Book Copy Check: shows what its caller hands it.
 */
public class bookcopycheck extends extrasScreen {

    public bookcopycheck() {
        super(R.layout.activity_bookcopycheck, R.id.backhwanswer, R.id.txthwhead);
    }
}
