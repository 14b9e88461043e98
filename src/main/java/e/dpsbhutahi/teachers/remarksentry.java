package e.dpsbhutahi.teachers;

import e.dpsbhutahi.R;
import e.dpsbhutahi.utility.extrasScreen;

/**
 * Remarks Entry: shows what its caller hands it.
 */
public class remarksentry extends extrasScreen {

    public remarksentry() {
        super(R.layout.activity_remarksentry, R.id.backremarksentry, R.id.txtrtitle);
    }
}
