/*
 * Opens the student attendance summary from the dashboard menu, against the stub service's seed
 * data. The tests then check the rows, open the present and absent lists, and tap a student to
 * bring up the parent phone popup. The teacher sees two classes plus an Employees row, and the
 * admin sees four classes plus that row.
 */
package e.dpsbhutahi.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import e.dpsbhutahi.R;

public class attendanceTest extends AdminTest {

    @Test
    public void theTeacherOpensTheSummaryTheNamesAndDialsAParent() {
        sattendancesummary summary = summary("teacher");
        // The cells come four to a row: class, section, present, absent. The Employees row has an
        // empty section.
        assertSummary(summary, "V", "A", "1", "1", "VI", "B", "1", "1", "Employees", "", "1", "1");

        // The present control of row 0, V-A, opens that class's present list.
        row(summary, R.id.recyclerviewsatten, 0).findViewById(R.id.showp).performClick();
        sattendancelist present = next(summary, sattendancelist.class);
        assertEquals("Present Student List", text(present, R.id.stdpa));
        assertEquals("Total Present : 1, Class : V-A", text(present, R.id.sattenlistRH));
        assertEquals("AARAV KUMAR", text(row(present, R.id.recyclerviewsattenlist, 0), R.id.tstudentName));

        View popup = popup(present, 0);
        assertEquals("Phone No. 1 : 9800000001", text(popup, R.id.popupph1));
        assertEquals("Phone No. 2 : 9811111111", text(popup, R.id.popupph2));
        assertEquals(View.GONE, popup.findViewById(R.id.dues_pph1).getVisibility());
        // The permission is granted before the click so that tapping the second number starts an
        // ACTION_CALL intent with that number's tel: URI.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        popup.findViewById(R.id.dues_lph2).performClick();
        Intent call = shadowOf(present).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:9811111111", call.getDataString());

        row(summary, R.id.recyclerviewsatten, 2).findViewById(R.id.showa).performClick();
        // The expected header lists the screen's intent extras as sorted "key : value" lines. The
        // regex removes the sqldate line so the comparison does not depend on its value.
        assertEquals("cls_code : 0\nflag : 0\nrhead : Total Absent Employees : 1",
                text(next(summary, eattendancelist.class), R.id.eattenlistRH).replaceAll("\nsqldate : .*", ""));
    }

    @Test
    public void thePopupShowsEachTenDigitNumberOnceOrSaysThereIsNone() {
        sattendancesummary summary = summary("admin");
        assertSummary(summary, "V", "A", "1", "1", "V", "B", "1", "0", "VI", "A", "1", "0", "VI", "B", "1", "1",
                "Employees", "", "1", "1");

        row(summary, R.id.recyclerviewsatten, 2).findViewById(R.id.showp).performClick();
        sattendancelist list = next(summary, sattendancelist.class);
        assertEquals("KABIR DAS", text(row(list, R.id.recyclerviewsattenlist, 0), R.id.tstudentName));
        // KABIR DAS has no parent number in the seed data, so tapping the row shows the toast and
        // opens no popup.
        tap(list, R.id.recyclerviewsattenlist, 0);
        assertEquals("Parents Mobile No. not found !!!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());

        row(summary, R.id.recyclerviewsatten, 3).findViewById(R.id.showp).performClick();
        View popup = popup(next(summary, sattendancelist.class), 0);
        assertEquals("Phone No. 1 : 9877777777", text(popup, R.id.popupph1));
        // In this popup the second slot is hidden while the first and third numbers are shown.
        assertEquals(View.GONE, popup.findViewById(R.id.dues_lph2).getVisibility());
        assertEquals("Phone No. 3 : 9888888888", text(popup, R.id.popupph3));
        assertEquals(View.GONE, popup.findViewById(R.id.dues_pph2).getVisibility());

        row(summary, R.id.recyclerviewsatten, 3).findViewById(R.id.showa).performClick();
        list = next(summary, sattendancelist.class);
        assertEquals("Absent Student List", text(list, R.id.stdpa));
        assertEquals("DIYA KUMARI", text(row(list, R.id.recyclerviewsattenlist, 0), R.id.tstudentName));
        // The absent list of VI-B opens its own popup, with the student's two numbers in the first
        // and second slots.
        popup = popup(list, 0);
        assertEquals("Phone No. 1 : 9800000001", text(popup, R.id.popupph1));
        assertEquals("Phone No. 2 : 9833333333", text(popup, R.id.popupph2));
        assertEquals(View.GONE, popup.findViewById(R.id.dues_pph1).getVisibility());
    }

    private sattendancesummary summary(String user) {
        return open(user, R.id.teacher_menu_sattendancerepot, sattendancesummary.class);
    }

    /**
     * The row is tapped the way a finger would, and the newest popup window's view is returned.
     * This fails if the tap opened no popup.
     */
    private static View popup(sattendancelist list, int position) {
        tap(list, R.id.recyclerviewsattenlist, position);
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    private static void assertSummary(sattendancesummary summary, String... cells) {
        // The row count is cells.length / 4. For example, 12 cells give 3 rows, and cell 5 maps to
        // row 1 (5 / 4), column 1 (5 % 4), which is the section.
        assertEquals(cells.length / 4, ((RecyclerView) summary.findViewById(R.id.recyclerviewsatten)).getAdapter().getItemCount());
        int[] ids = {R.id.sattenclass, R.id.sattensec, R.id.sattenp, R.id.sattena};
        for (int i = 0; i < cells.length; i++) {
            assertEquals(cells[i], text(row(summary, R.id.recyclerviewsatten, i / 4), ids[i % 4]));
        }
    }
}
