/*
 * Drives TeacherDashboard for several roles: which tiles and menu rows show, which screen each
 * starts, and how logout and back end the screen. The first test follows a teacher whose dashboard
 * starts the timetable by itself once, but not again when re-created. It then taps every tile and
 * row, checks the extras and ModClass statics some of them set, and ends with a delayed logout.
 * The second test shows that rows hide by role, that back needs a confirming dialog for a teacher
 * but finishes an admin after a delay, and that a raised app_version brings the update dialog.
 */
package e.dpsbhutahi.teachers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import e.dpsbhutahi.AppTest;
import e.dpsbhutahi.R;
import e.dpsbhutahi.admin.duelist;
import e.dpsbhutahi.admin.sattendancesummary;
import e.dpsbhutahi.admin.studentenquiry;
import e.dpsbhutahi.commonActivity.changepassword;
import e.dpsbhutahi.commonActivity.notification;
import e.dpsbhutahi.parents.events;
import e.dpsbhutahi.parents.gallery;
import e.dpsbhutahi.parents.leaveapplication;
import e.dpsbhutahi.utility.ModClass;

public class TeacherDashboardTest extends AppTest {

    /** Taps the tile or menu row and asserts the screen it starts. */
    private static Intent open(TeacherDashboard dashboard, int id, Class<?> screen) {
        dashboard.findViewById(id).performClick();
        Intent intent = shadowOf(dashboard).getNextStartedActivity();
        // Only the started intent's target class is compared; the screen itself is never launched.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static AlertDialog latestDialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void teacherOpensEveryScreenFromTheDashboardAndLogsOut() {
        TeacherDashboard dashboard = teacherDashboard("teacher");
        assertEquals("Model Public School", text(dashboard, R.id.teacher_menu_schoolname));
        // The stored version raises no update dialog here; the second test raises app_version to
        // get one.
        assertFalse("Update Available ?".equals(shadowOf(latestDialog()).getTitle()));
        // Opening the dashboard starts the teacher's timetable without any tap.
        teachertimetable timetable = next(dashboard, teachertimetable.class);
        assertEquals("Emp_Name : SUNITA VERMA", text(timetable, R.id.txtemp_name));
        // Re-created, as when the device turns, the dashboard opens no second timetable.
        ActivityController<TeacherDashboard> turned = Robolectric.buildActivity(TeacherDashboard.class).setup();
        assertEquals(teachertimetable.class.getName(), shadowOf(turned.get()).getNextStartedActivity().getComponent().getClassName());
        turned.recreate();
        assertNull(shadowOf(turned.get()).getNextStartedActivity());

        // The menu is closed first, so only the image button can have opened it.
        dashboard.getSlidingMenu().showContent();
        dashboard.findViewById(R.id.teacher_dbord_slider_imgbtn).performClick();
        assertTrue(dashboard.getSlidingMenu().isMenuShowing());

        // Each entry pairs a view id with the activity it must start; every view must be visible
        // for this role.
        Object[][] screens = {
                {R.id.teacherprofile, empProfile.class}, {R.id.teachersalary, salaryReceived.class},
                {R.id.teacherattendance, student_attendense.class}, {R.id.teacherhomework, homeworkEntry.class},
                {R.id.teacheresultentry, resultentry.class}, {R.id.teacherscalender, events.class},
                {R.id.teachernotification, notification.class}, {R.id.teacherleaveapp, leaveapplication.class},
                {R.id.teacher_menu_profile, empProfile.class}, {R.id.teacher_menu_salaryreceived, salaryReceived.class},
                {R.id.teacher_menu_attendance, student_attendense.class}, {R.id.teacher_menu_homework, homeworkEntry.class},
                {R.id.teacher_menu_resultentry, resultentry.class}, {R.id.teacher_menu_leaveapp, leaveapplication.class},
                {R.id.teacher_menu_event, events.class}, {R.id.teachermenu_notification, notification.class},
                {R.id.teacher_menu_gallery, gallery.class}, {R.id.teacher_menu_changedpass, changepassword.class},
                {R.id.teacher_menu_timetable, teachertimetable.class}, {R.id.teacher_menu_attendancerepot, teacherattendancesummary.class},
                {R.id.teacher_menu_stdduelist, duelist.class}, {R.id.teacher_menu_bookcopycheck, bookcopycheck.class},
                {R.id.teacher_menu_hattendance, hostelattendance.class}, {R.id.teacher_menu_coschentry, coscholastic.class},
                {R.id.teacher_menu_stdenq, studentenquiry.class}};
        for (Object[] screen : screens) {
            assertEquals(View.VISIBLE, dashboard.findViewById((Integer) screen[0]).getVisibility());
            open(dashboard, (Integer) screen[0], (Class<?>) screen[1]);
        }
        // The student attendance report row passes the employee code as aEmp_Code, "1" for this
        // teacher.
        assertEquals("1", open(dashboard, R.id.teacher_menu_sattendancerepot, sattendancesummary.class).getStringExtra("aEmp_Code"));

        // remarksentry serves homework checking and remarks entry, told apart by ModClass.
        for (int id : new int[]{R.id.teachercheckhw, R.id.teacher_menu_homeworkans, R.id.teacherremarksentry, R.id.teacher_menu_remarksentry}) {
            open(dashboard, id, remarksentry.class);
            boolean homework = id == R.id.teachercheckhw || id == R.id.teacher_menu_homeworkans;
            assertEquals(homework ? "HOMEWORK" : "", ModClass.hwslist);
            assertEquals(homework ? 0 : 1, ModClass.remarksentry);
        }

        // Syllabus and live class both open webviewliveclasslink; the live class page loads a link
        // carrying the teacher's code.
        open(dashboard, R.id.teacher_menu_syllabus, webviewliveclasslink.class);
        dashboard.findViewById(R.id.teacher_menu_liveclass).performClick();
        webviewliveclasslink live = next(dashboard, webviewliveclasslink.class);
        assertEquals("http://school.example/DigitalSMS/App/liveclass.aspx?techercode=1",
                shadowOf((WebView) live.findViewById(R.id.webview)).getLastLoadedUrl());

        // The assignment row only shows a toast.
        dashboard.findViewById(R.id.teacher_menu_assignment).performClick();
        assertEquals("Coming Soon !!!", ShadowToast.getTextOfLatestToast());
        dashboard.findViewById(R.id.teacher_menu_shareapp).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(dashboard).getNextStartedActivity().getAction());

        dashboard.findViewById(R.id.teacher_menu_logout).performClick();
        assertEquals("Are You sure want to logout?", shadowOf(latestDialog()).getMessage().toString());
        // After confirming logout the dashboard finishes only once the looper moves on a second.
        latestDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(dashboard.isFinishing());
    }

    @Test
    public void rowsHideByFlagAndRoleAndBackLeavesByRole() throws Exception {
        // This teacher gets neither the enquiry row nor the dues row, yet keeps change password.
        TeacherDashboard teacher = teacherDashboard("teacher2");
        assertEquals(View.GONE, teacher.findViewById(R.id.teacher_menu_stdenq).getVisibility());
        assertEquals(View.GONE, teacher.findViewById(R.id.teacher_menu_stdduelist).getVisibility());
        assertEquals(View.VISIBLE, teacher.findViewById(R.id.teacher_menu_changedpass).getVisibility());
        // For a teacher, back asks to exit and finishes as soon as the answer is yes.
        teacher.onBackPressed();
        assertEquals("Are you sure you want to exit?", shadowOf(latestDialog()).getMessage().toString());
        latestDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(teacher.isFinishing());

        // A stored app_version above the app's own makes the next dashboard ask for an update.
        service.database().createStatement().executeUpdate("UPDATE school SET app_version = '2.0'");
        TeacherDashboard admin = teacherDashboard("admin");
        assertEquals("Update Available ?", shadowOf(latestDialog()).getTitle().toString());
        assertEquals(View.VISIBLE, admin.findViewById(R.id.teacher_menu_stdenq).getVisibility());
        assertEquals(View.VISIBLE, admin.findViewById(R.id.teacher_menu_stdduelist).getVisibility());
        assertEquals(View.GONE, admin.findViewById(R.id.teacher_menu_changedpass).getVisibility());
        // For an admin, back finishes with no confirm click, but only after a second of looper
        // time.
        admin.onBackPressed();
        assertFalse(admin.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(admin.isFinishing());
    }
}
