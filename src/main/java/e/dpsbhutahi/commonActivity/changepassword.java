package e.dpsbhutahi.commonActivity;

import e.dpsbhutahi.R;
import e.dpsbhutahi.utility.extrasScreen;

/**
 * Change Password: shows what its caller hands it.
 */
public class changepassword extends extrasScreen {

    public changepassword() {
        super(R.layout.activity_changepassword, R.id.img_back_change_pwd, R.id.title);
    }
}
