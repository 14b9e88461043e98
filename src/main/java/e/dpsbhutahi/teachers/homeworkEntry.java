package e.dpsbhutahi.teachers;

import e.dpsbhutahi.R;
import e.dpsbhutahi.utility.extrasScreen;

/**
 * Homework Entry: shows what its caller hands it.
 */
public class homeworkEntry extends extrasScreen {

    public homeworkEntry() {
        super(R.layout.activity_homework_entry, R.id.backhomewk, R.id.txthomework);
    }
}
