package e.dpsbhutahi;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import e.dpsbhutahi.commonActivity.login;
import e.dpsbhutahi.parents.events;
import e.dpsbhutahi.utility.ModClass;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void opens() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), events.class).putExtra("RegNo", "12");
        events e = Robolectric.buildActivity(events.class, i).setup().get();
        assertEquals("RegNo : 12", ((TextView) e.findViewById(R.id.txt_eventtitle)).getText().toString());
        login l = Robolectric.buildActivity(login.class).setup().get();
        l.findViewById(R.id.btn_login).performClick();
        assertEquals("Please Enter User ID !!!", ShadowToast.getTextOfLatestToast());
        assertEquals("http://localhost:8080/WebService.asmx", ModClass.ServiceUrl);
    }
}
