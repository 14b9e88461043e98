package e.dpsbhutahi.parents;

import e.dpsbhutahi.R;
import e.dpsbhutahi.utility.extrasScreen;

/**
 * Gallery: shows what its caller hands it.
 */
public class gallery extends extrasScreen {

    public gallery() {
        super(R.layout.activity_gallery, R.id.backgalery, R.id.galleryschool_name);
    }
}
