package e.dpsbhutahi.commonActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import e.dpsbhutahi.AppTest;

public class loginTest extends AppTest {

    @Test
    public void refusesAWrongPasswordAndABlankField() {
        login screen = login("teacher", "wrong");
        assertEquals("Invalid User ID or Password !!!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());

        login("teacher", "");
        assertEquals("Please Enter Password !!!", ShadowToast.getTextOfLatestToast());
    }
}
