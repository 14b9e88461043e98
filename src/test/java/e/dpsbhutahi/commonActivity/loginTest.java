/*
 * Checks where login leads a parent with two children, and how a wrong or blank password is
 * refused. On a good login the chosen child's dashboard shows, with the ModClass statics and the
 * application's globalClasses fields filled. The parent can then switch to the other child from
 * the student list. A refused login shows a toast and starts no screen.
 */
package e.dpsbhutahi.commonActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import e.dpsbhutahi.AppTest;
import e.dpsbhutahi.R;
import e.dpsbhutahi.parents.StudentDashboard;
import e.dpsbhutahi.utility.ModClass;
import e.dpsbhutahi.utility.globalClasses;

public class loginTest extends AppTest {

    @Test
    public void theParentPicksAChildAndSwitchesToTheOther() {
        StudentDashboard dashboard = parentDashboard(1);
        assertEquals("DIYA KUMARI - VI (2026-27)", text(dashboard, R.id.dtxtstudentinfo));
        globalClasses student = (globalClasses) dashboard.getApplication();
        // RegNo is a ModClass static, while class code, section and birth date sit on the
        // application object, so both places are checked.
        assertEquals("1002", ModClass.RegNo);
        assertEquals("6@2@15/08/2014", student.getClasscode() + "@" + student.getSecno() + "@" + student.getDob());
        assertEquals("PARENTS@Model Public School@1", ModClass.UserRole + "@" + ModClass.CompanyName + "@" + ModClass.payment_flag);

        dashboard.findViewById(R.id.parent_menu_studentlist).performClick();
        studentList list = next(dashboard, studentList.class);
        // Picking the first child starts the next screen with CLEAR_TOP, and the click itself has
        // already moved RegNo, name and bus to that child.
        shadowOf((ListView) list.findViewById(R.id.list_view_student_list)).performItemClick(0);
        Intent chosen = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, chosen.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
        assertEquals("1001@AARAV KUMAR@BUS 1", ModClass.RegNo + "@" + student.getStudentname() + "@" + student.getBusName());
    }

    @Test
    public void refusesAWrongPasswordAndABlankField() {
        login screen = login("teacher", "wrong");
        assertEquals("Invalid User ID or Password !!!", ShadowToast.getTextOfLatestToast());
        // A refused login must start no activity at all.
        assertNull(shadowOf(screen).getNextStartedActivity());

        // A blank password gets its own message instead of the invalid-credentials one.
        login("teacher", "");
        assertEquals("Please Enter Password !!!", ShadowToast.getTextOfLatestToast());
    }
}
