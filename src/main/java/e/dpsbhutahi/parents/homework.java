package e.dpsbhutahi.parents;

import e.dpsbhutahi.R;
import e.dpsbhutahi.utility.extrasScreen;

/**
 * Homework: shows what its caller hands it.
 */
public class homework extends extrasScreen {

    public homework() {
        super(R.layout.activity_homework, R.id.backhomework, R.id.homework_school_name);
    }
}
