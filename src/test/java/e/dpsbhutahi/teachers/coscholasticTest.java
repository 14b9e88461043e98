/*
 * Exercises the co-scholastic grade entry screen, opened from the teacher dashboard, by driving
 * its spinners and buttons and then reading back the list rows, dialogs, toasts and the rows saved
 * in the service's database. open() must run first because it sets the screen that every other
 * helper reads. pick() and tap() act on a widget and then call idle(). items() and rows() flatten
 * the widgets into "|"-separated text, answer() reads or confirms the latest dialog, and stored()
 * queries the saved entries. The first test goes through accept, reset, list, modify and delete in
 * that order, and the second checks the messages shown for missing choices.
 */
package e.dpsbhutahi.teachers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.sql.ResultSet;

import e.dpsbhutahi.AppTest;
import e.dpsbhutahi.R;

public class coscholasticTest extends AppTest {

    /**
     * Assigned only by open(), so every helper that calls screen.findViewById needs open() to have
     * run first.
     */
    private coscholastic screen;

    private void open() {
        TeacherDashboard dashboard = teacherDashboard("teacher");
        dashboard.findViewById(R.id.teacher_menu_coschentry).performClick();
        screen = next(dashboard, coscholastic.class);
    }

    /** The picker's entries, "|" between them. */
    private String items(int id) {
        Spinner spinner = screen.findViewById(id);
        StringBuilder items = new StringBuilder();
        for (int i = 0; i < spinner.getCount(); i++) {
            // No separator goes before the first entry, so a spinner holding "V" and "VI" gives
            // "V|VI".
            items.append(i == 0 ? "" : "|").append(spinner.getItemAtPosition(i));
        }
        return items.toString();
    }

    private void pick(Spinner spinner, int position) {
        spinner.setSelection(position);
        idle();
    }

    private void pick(int id, int position) {
        pick((Spinner) screen.findViewById(id), position);
    }

    private void tap(int id) {
        screen.findViewById(id).performClick();
        idle();
    }

    /** The students listed: "regno name roll grade" a row. */
    private String rows() {
        RecyclerView list = screen.findViewById(R.id.recyclerviewcshentry);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // findViewHolderForAdapterPosition gives null for a position with no bound holder, so
            // this only works while every row is laid out, as with the two students here.
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            // Each row is regno, name, roll and selected grade joined by spaces, so an ungraded
            // row ends in a space, as the assertion right after Show expects.
            rows.append(i == 0 ? "" : "|").append(((TextView) row.findViewById(R.id.Rtxtsregno)).getText()).append(' ')
                    .append(((TextView) row.findViewById(R.id.Rtxtstudentname)).getText()).append(' ')
                    .append(((TextView) row.findViewById(R.id.Rtxtroll)).getText()).append(' ')
                    .append(((Spinner) row.findViewById(R.id.cosgrade)).getSelectedItem());
        }
        return rows.toString();
    }

    private Spinner grade(int row) {
        RecyclerView list = screen.findViewById(R.id.recyclerviewcshentry);
        return list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.cosgrade);
    }

    private String answer(boolean confirm) {
        if (confirm) {
            ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            idle();
        }
        // Without confirm, this reads the latest dialog as it stands, such as the "Are You Sure"
        // question before it is answered.
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /** The entries of class V-A, half yearly, work education: "entry:regno grade,..." each. */
    private String stored() throws Exception {
        // Each saved entry of today becomes "sno:regno grade,..." with details sorted by regno,
        // for example "1:1001 A,1003 B"; an empty string means no entry is left.
        ResultSet rs = service.database().createStatement().executeQuery("SELECT e.sno || ':' || GROUP_CONCAT(d.regno || ' ' || d.gradeno"
                + " ORDER BY d.regno) FROM AchivegradeEntry e JOIN AchievegradeEntryDetail d ON d.sno = e.sno WHERE e.classcode = 5"
                + " AND e.sectioncode = 1 AND e.examtp = 1 AND d.gradeskillno = 1 AND e.sdate = CURRENT_DATE GROUP BY e.sno");
        StringBuilder entries = new StringBuilder();
        while (rs.next()) {
            entries.append(entries.length() == 0 ? "" : "|").append(rs.getString(1));
        }
        return entries.toString();
    }

    @Test
    public void teacherGradesAClassThenListsModifiesAndDeletesTheGrades() throws Exception {
        // A grade with a quote in its name is stored as picked.
        service.database().createStatement().executeUpdate("INSERT INTO cosch_grades VALUES ('A''', 4)");
        open();
        assertEquals("2026-27", items(R.id.cosspinnersession));
        assertEquals("V|VI", items(R.id.cosspinnerclass));
        assertEquals("A|B", items(R.id.cosspinnersection));
        assertEquals("-- Select Exam Type --|HALF YEARLY|ANNUAL", items(R.id.cosspinnerexamtype));
        // The co-scholastic choices depend on the exam type: HALF YEARLY lists ART EDUCATION here,
        // while ANNUAL lists HEALTH AND PHYSICAL EDUCATION in the second test.
        pick(R.id.cosspinnerexamtype, 1);
        assertEquals("-- Select Co-Scholastic --|WORK EDUCATION|ART EDUCATION", items(R.id.cosschtp));
        pick(R.id.cosschtp, 1);
        tap(R.id.cosbtnshow);
        assertEquals("1001 AARAV KUMAR 1 |1003 ROHAN SINGH 2 ", rows());
        // Positions 1 and 2 save as grades A and B, as stored() confirms below.
        pick(grade(0), 1);
        pick(grade(1), 2);
        tap(R.id.cosbtnAccept);
        assertEquals("Accept Successfully !!!", answer(false));
        assertEquals("1:1001 A,1003 B", stored());
        TextView accept = screen.findViewById(R.id.cosbtnAccept);
        assertEquals("Modify", accept.getText().toString());

        // Reset hides the panel, turns the button back to Accept and disables Delete. After that,
        // Show only displays the no-students text because the class already has an entry, so the
        // saved grades are reached through the list button.
        tap(R.id.cosbtnreset);
        assertEquals(View.GONE, screen.findViewById(R.id.lnrcosch).getVisibility());
        assertEquals("Accept", accept.getText().toString());
        assertFalse(screen.findViewById(R.id.cosbtnDelete).isEnabled());
        tap(R.id.cosbtnshow);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.costxt_no_std).getVisibility());

        // Listing reloads the saved grades into the rows and switches the screen into modify mode,
        // with Delete enabled.
        tap(R.id.cosbtnshowlist);
        assertEquals("1001 AARAV KUMAR 1 A|1003 ROHAN SINGH 2 B", rows());
        assertEquals("Modify", accept.getText().toString());
        assertTrue(screen.findViewById(R.id.cosbtnDelete).isEnabled());
        pick(grade(1), 4);
        tap(R.id.cosbtnAccept);
        // The first call reads the question without answering it, and the second confirms and
        // reads the result.
        assertEquals("Modify Co-Scholastic Entry, Are You Sure ?", answer(false));
        assertEquals("Modify Successfully !!!", answer(true));
        assertEquals("1:1001 A,1003 A'", stored());

        tap(R.id.cosbtnDelete);
        assertEquals("Delete Co-Scholastic Entry, Are You Sure ?", answer(false));
        assertEquals("Deleted Successfully !!!", answer(true));
        assertEquals("", stored());
        // A delete leaves no saved entry and hides the panel, as reset does.
        assertEquals(View.GONE, screen.findViewById(R.id.lnrcosch).getVisibility());
    }

    @Test
    public void showAndAcceptAskForWhatIsMissing() {
        // The checks run in screen order: exam type before Show, co-scholastic before list, and
        // grades before Accept.
        open();
        tap(R.id.cosbtnshow);
        assertEquals("Please Select Exam Type !!!", ShadowToast.getTextOfLatestToast());
        pick(R.id.cosspinnerexamtype, 2);
        assertEquals("-- Select Co-Scholastic --|WORK EDUCATION|HEALTH AND PHYSICAL EDUCATION", items(R.id.cosschtp));
        tap(R.id.cosbtnshowlist);
        assertEquals("Please Select Co-Scholastic !!!", ShadowToast.getTextOfLatestToast());
        pick(R.id.cosschtp, 2);
        tap(R.id.cosbtnshowlist);
        // Listing before anything is saved shows the no-students text instead of rows.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.costxt_no_std).getVisibility());
        tap(R.id.cosbtnshow);
        assertEquals("1001 AARAV KUMAR 1 |1003 ROHAN SINGH 2 ", rows());
        tap(R.id.cosbtnAccept);
        assertEquals("Please Enter Co-Scholastic Details !!!", ShadowToast.getTextOfLatestToast());
    }
}
