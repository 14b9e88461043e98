package e.dpsbhutahi.parents;

import e.dpsbhutahi.R;
import e.dpsbhutahi.utility.extrasScreen;

/**
 * Class Syllabus: shows what its caller hands it.
 */
public class classsyllabus extends extrasScreen {

    public classsyllabus() {
        super(R.layout.activity_classsyllabus, R.id.csback1, R.id.txt_no_ssyllabus);
    }
}
