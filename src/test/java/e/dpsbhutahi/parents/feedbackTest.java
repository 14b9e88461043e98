/*
 * Walks a parent through the feedback screen from the dashboard menu. Submission is refused until
 * a type is selected and the text is non-blank. A good submission stores one row with today's
 * date, the child's RegNo, the type position and the text, then clears the field. With the
 * database closed, the connection toast shows and the typed text stays.
 */
package e.dpsbhutahi.parents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.sql.ResultSet;

import e.dpsbhutahi.AppTest;
import e.dpsbhutahi.R;

public class feedbackTest extends AppTest {

    @Test
    public void storesTheFeedbackOnceTypeAndTextAreGiven() throws Exception {
        StudentDashboard d = parentDashboard(1);
        d.findViewById(R.id.parent_menu_feedback).performClick();
        feedback f = next(d, feedback.class);
        Spinner types = f.findViewById(R.id.spinnerfeedback);
        EditText text = f.findViewById(R.id.txtfeedback);
        // At the default selection the type check fails, so an unselected spinner counts as no
        // type.
        assertEquals(4, types.getCount());

        f.findViewById(R.id.btn_feedback).performClick();
        assertEquals("Select Feedback Type !!!", ShadowToast.getTextOfLatestToast());
        // Idling lets the spinner's selection callback run before the next click.
        types.setSelection(2);
        idle();
        // Only spaces count as no feedback, so the text check looks past whitespace.
        text.setText("  ");
        f.findViewById(R.id.btn_feedback).performClick();
        assertEquals("Please Enter Your Feedback or Suggestion !!!", ShadowToast.getTextOfLatestToast());

        text.setText("Please add a bus stop at the bazar.");
        f.findViewById(R.id.btn_feedback).performClick();
        idle();
        assertEquals("Feedback Submitted Successfully !!!", ShadowToast.getTextOfLatestToast());
        assertEquals("", text.getText().toString());
        try (ResultSet rs = service.database().createStatement().executeQuery(
                "SELECT fdate = CURRENT_DATE, regno, ftype, feedback FROM feedbacks")) {
            assertTrue(rs.next() && rs.getBoolean(1));
            // ftype is stored as 2, the spinner position selected above.
            assertEquals("1002 2 Please add a bus stop at the bazar.", rs.getInt(2) + " " + rs.getInt(3) + " " + rs.getString(4));
        }

        // A service that fails stores nothing: that is said, and the text stays.
        service.database().close();
        // The failed save must leave this text in place for another try.
        text.setText("And a shade at the stop.");
        f.findViewById(R.id.btn_feedback).performClick();
        idle();
        assertEquals("Cannot connect to Internet...Please check your connection!", ShadowToast.getTextOfLatestToast());
        assertEquals("And a shade at the stop.", text.getText().toString());
    }
}
