package e.dpsbhutahi.parents;

import e.dpsbhutahi.R;
import e.dpsbhutahi.utility.extrasScreen;

/**
 * Online Exam: shows what its caller hands it.
 */
public class onlineExam extends extrasScreen {

    public onlineExam() {
        super(R.layout.activity_online_exam, R.id.img_back_oexam, R.id.stdname_oexam);
    }
}
