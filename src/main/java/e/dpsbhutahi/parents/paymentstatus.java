package e.dpsbhutahi.parents;

import e.dpsbhutahi.R;
import e.dpsbhutahi.utility.extrasScreen;

/**
 * Payment Status: shows what its caller hands it.
 */
public class paymentstatus extends extrasScreen {

    public paymentstatus() {
        super(R.layout.activity_paymentstatus, R.id.backsb, R.id.sbptamt);
    }
}
