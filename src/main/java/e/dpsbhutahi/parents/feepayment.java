package e.dpsbhutahi.parents;

import e.dpsbhutahi.R;
import e.dpsbhutahi.utility.extrasScreen;

/**
 * Fee Payment: shows what its caller hands it.
 */
public class feepayment extends extrasScreen {

    public feepayment() {
        super(R.layout.activity_feepayment, R.id.img_back_feepay, R.id.txt_payablefee);
    }
}
