package e.dpsbhutahi.parents;

import e.dpsbhutahi.R;
import e.dpsbhutahi.utility.extrasScreen;

/**
 * Events: shows what its caller hands it.
 */
public class events extends extrasScreen {

    public events() {
        super(R.layout.activity_events, R.id.backevent, R.id.txt_eventtitle);
    }
}
