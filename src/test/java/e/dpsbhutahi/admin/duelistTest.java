/*
 * Exercises the dues report screen, reached from the teacher dashboard as admin or as teacher. Its
 * month spinners start on the current month, and the search button reloads per-class totals plus
 * an Old Dues row. Tapping a class row opens the student dues list with the filter packed into its
 * extras, while the Old Dues row opens a separate list. The second test varies the dues-type
 * radio, the opening balance box and the month range, then removes the teacher's classes to show
 * that a failed reload keeps the rows already shown. The last test closes the database first, so
 * the button only answers with the connection toast.
 */
package e.dpsbhutahi.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import e.dpsbhutahi.R;
import e.dpsbhutahi.teachers.TeacherDashboard;

public class duelistTest extends AdminTest {

    @Test
    public void theAdminSeesTheDuesOfEachClassAndOpensThem() {
        // Both spinners hold twelve months and start on the current month in upper case.
        duelist screen = open("admin", R.id.teacher_menu_stdduelist, duelist.class);
        Spinner from = screen.findViewById(R.id.spinnerfrmnt), to = screen.findViewById(R.id.spinnertomnt);
        String month = new SimpleDateFormat("MMMM").format(new Date());
        assertEquals(12, from.getCount());
        assertEquals(month.toUpperCase(), from.getSelectedItem());
        assertEquals(month.toUpperCase(), to.getSelectedItem());
        // Before any search the heading uses "Till" with the month as SimpleDateFormat gives it,
        // not in upper case.
        assertEquals("FEES DUES REPORT Till : " + month, text(screen, R.id.duelistRH));

        // Index 0 to index 11 spans the whole list, which the heading shows runs from APRIL to
        // MARCH.
        from.setSelection(0);
        to.setSelection(11);
        screen.findViewById(R.id.btndlist).performClick();
        idle();
        assertEquals("FEES DUES REPORT FOR THE MONTH OF : APRIL-MARCH", text(screen, R.id.duelistRH));
        assertRows(screen, "V", "10750.00", "VI", "6800.00", "Old Dues", "1950.00");
        // The total adds only the class rows, 10750 + 6800 = 17550; the 1950 of Old Dues is left
        // out.
        assertEquals("17550", text(screen, R.id.txttotdue));

        // The opened screen's title shows the extras it was handed, one "key : value" line each,
        // so the packed filter can be checked there.
        tap(screen, R.id.recyclerviewduelist, 1);
        String handed = text(next(screen, studentduelist.class), R.id.sduelistrtitle);
        // month_name packs from month, to month and two more fields with @; here APRIL@MARCH@0@1,
        // with no opening balance ticked and the last field equal to duestype 1.
        assertTrue(handed, handed.contains("class_code : 6\nclass_name : VI\nduestype : 1\nmonth_name : APRIL@MARCH@0@1"));
        tap(screen, R.id.recyclerviewduelist, 2);
        // The Old Dues row opens another screen and hands it only the dues type.
        assertEquals("duestype : 1", text(next(screen, olddueslist.class), R.id.txtoldues));
    }

    @Test
    public void theFilterPacksMonthsOpeningBalanceAndTypeAndTheTotalLeavesOldDuesOut() throws Exception {
        // Opened as a teacher, the rows name class and section instead of class alone.
        duelist screen = open("teacher", R.id.teacher_menu_stdduelist, duelist.class);
        Spinner from = screen.findViewById(R.id.spinnerfrmnt), to = screen.findViewById(R.id.spinnertomnt);
        // With APRIL at index 0, index 8 is DECEMBER, as the heading below shows.
        from.setSelection(8);
        to.setSelection(8);
        ((RadioButton) screen.findViewById(R.id.dlonlytrans)).performClick();
        screen.findViewById(R.id.btndlist).performClick();
        idle();
        assertRows(screen, "V - A", "4250.00", "VI - B", "2200.00", "Old Dues", "750.00");
        // 4250 + 2200 = 6450, again without the 750 of Old Dues.
        assertEquals("6450", text(screen, R.id.txttotdue));
        assertEquals("FEES DUES REPORT FOR THE MONTH OF : DECEMBER", text(screen, R.id.duelistRH));

        ((CheckBox) screen.findViewById(R.id.chkopbal)).setChecked(true);
        screen.findViewById(R.id.btndlist).performClick();
        idle();
        assertRows(screen, "V - A", "6250.00", "VI - B", "2200.00", "Old Dues", "750.00");
        assertEquals("8450", text(screen, R.id.txttotdue));
        assertEquals("FEES DUES REPORT Till : DECEMBER", text(screen, R.id.duelistRH));

        ((RadioButton) screen.findViewById(R.id.dlonlyhostel)).performClick();
        from.setSelection(0);
        to.setSelection(11);
        screen.findViewById(R.id.btndlist).performClick();
        idle();
        assertRows(screen, "VI - B", "4600.00");
        assertEquals("4600", text(screen, R.id.txttotdue));

        // A reload that brings nothing leaves the rows shown, and they still open their class.
        service.database().createStatement().executeUpdate("DELETE FROM teacher_classes");
        screen.findViewById(R.id.btndlist).performClick();
        idle();
        assertEquals("Please assign class first !!!", ShadowToast.getTextOfLatestToast());
        // Row 0 still opens with the last loaded filter: whole year, opening balance ticked, dues
        // type 2.
        tap(screen, R.id.recyclerviewduelist, 0);
        String handed = text(next(screen, studentduelist.class), R.id.sduelistrtitle);
        assertTrue(handed, handed.contains("duestype : 2\nmonth_name : APRIL@MARCH@1@2\nreporttitle : FEES DUES REPORT Till : MARCH\nsec_code : 2"));
    }

    @Test
    public void withNoMonthsLoadedTheButtonAsksForTheConnection() throws Exception {
        TeacherDashboard dashboard = teacherDashboard("admin");
        // Closing the database before the screen opens keeps the month data from ever loading.
        service.database().close();
        dashboard.findViewById(R.id.teacher_menu_stdduelist).performClick();
        duelist screen = next(dashboard, duelist.class);
        screen.findViewById(R.id.btndlist).performClick();
        assertEquals("Cannot connect to Internet...Please check your connection!", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Cells come in pairs of class label and amount, so the adapter must hold cells.length / 2
     * rows.
     */
    private static void assertRows(duelist screen, String... cells) {
        RecyclerView rows = screen.findViewById(R.id.recyclerviewduelist);
        assertEquals(cells.length / 2, rows.getAdapter().getItemCount());
        for (int i = 0; i < cells.length / 2; i++) {
            assertEquals(cells[2 * i], text(row(screen, R.id.recyclerviewduelist, i), R.id.duelistclass));
            assertEquals(cells[2 * i + 1], text(row(screen, R.id.recyclerviewduelist, i), R.id.duelistamt));
        }
    }
}
