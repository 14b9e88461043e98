package e.dpsbhutahi.teachers;

import e.dpsbhutahi.R;
import e.dpsbhutahi.utility.extrasScreen;

/**
 * Result Entry: shows what its caller hands it.
 */
public class resultentry extends extrasScreen {

    public resultentry() {
        super(R.layout.activity_resultentry, R.id.backresultentry, R.id.reporthead);
    }
}
