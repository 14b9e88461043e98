package e.dpsbhutahi.commonActivity;

import e.dpsbhutahi.R;
import e.dpsbhutahi.utility.extrasScreen;

/**
 * Notification: shows what its caller hands it.
 */
public class notification extends extrasScreen {

    public notification() {
        super(R.layout.activity_notification, R.id.backnotification, R.id.Notificationtitle);
    }
}
