package e.dpsbhutahi.teachers;

import e.dpsbhutahi.R;
import e.dpsbhutahi.utility.extrasScreen;

/**
 * Live Class: shows what its caller hands it.
 */
public class webviewliveclasslink extends extrasScreen {

    public webviewliveclasslink() {
        super(R.layout.activity_webviewliveclasslink, R.id.backwv1, R.id.wv1compname);
    }
}
