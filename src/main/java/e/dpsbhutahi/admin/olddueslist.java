package e.dpsbhutahi.admin;

import e.dpsbhutahi.R;
import e.dpsbhutahi.utility.extrasScreen;

/**
 * Old Dues List: shows what its caller hands it.
 */
public class olddueslist extends extrasScreen {

    public olddueslist() {
        super(R.layout.activity_olddueslist, R.id.backolddues, R.id.txtoldues);
    }
}
