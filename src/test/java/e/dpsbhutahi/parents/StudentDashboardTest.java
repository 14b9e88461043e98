/*
 * Drives the parent's StudentDashboard against the test database. The first test checks the
 * header, next installment, exams, today's attendance and homework counts, the slider and the
 * notice board. It then taps every tile and side-menu row, checking which activity each starts and
 * the exact string extras it passes. It also covers share, refresh, and logout, after which the
 * dashboard finishes only once a second of looper time passes. The second test shows that the
 * birthday greeting and the driver link take turns, and that the driver popup lists a repeated
 * phone number once.
 */
package e.dpsbhutahi.parents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;
import java.util.TreeSet;

import e.dpsbhutahi.AppTest;
import e.dpsbhutahi.R;
import e.dpsbhutahi.commonActivity.changepassword;
import e.dpsbhutahi.commonActivity.notification;
import e.dpsbhutahi.commonActivity.studentList;

public class StudentDashboardTest extends AppTest {

    @Test
    public void showsTheChildsDayAndOpensEveryScreen() throws Exception {
        // Nothing marked for 1001 today: opening the dashboard records the day as present.
        service.database().createStatement().execute("DELETE FROM attendance WHERE regno = 1001");
        // Index 0 opens the first child listed for the parent.
        StudentDashboard d = parentDashboard(0);
        View v = d.getWindow().getDecorView();
        assertEquals("Model Public School", text(v, R.id.school_name));
        assertEquals("AARAV KUMAR - V (2026-27)", text(v, R.id.dtxtstudentinfo));
        // Joining the three text views into one sentence makes a change in any of them fail this
        // line.
        assertEquals("Next Installment Rs. 2000 NOVEMBER", text(v, R.id.txtview_nextinst) + " "
                + text(v, R.id.txtview_nextinst1) + " " + text(v, R.id.txtview_nextinst2));
        assertEquals("Exams Total : 3 Upcoming : 2", text(v, R.id.txtview_examstatus) + " "
                + text(v, R.id.txtview_totalexam) + " " + text(v, R.id.txtview_remainexam));
        assertEquals("Attendance Present", text(v, R.id.txtview_todayattenance) + " " + text(v, R.id.txtview_todayattenance1));
        assertEquals("Homework 2", text(v, R.id.txtview_homework) + " " + text(v, R.id.txtview_totalhomework));
        // Opening the dashboard must have inserted exactly one row for today with present set to
        // 1.
        try (ResultSet rs = service.database().createStatement().executeQuery(
                "SELECT COUNT(*) FROM attendance WHERE regno = 1001 AND adate = CURRENT_DATE AND present = 1")) {
            rs.next();
            assertEquals(1, rs.getInt(1));
        }
        assertEquals(2, ((RecyclerView) d.findViewById(R.id.recyclerViewsilder)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, d.findViewById(R.id.lnrnoticeboard).getVisibility());
        assertEquals("Annual sports day on Saturday: parents are welcome.", text(v, R.id.txtnoticeboard));

        // The menu is closed first, so only the button click can have opened it.
        d.getSlidingMenu().showContent();
        d.findViewById(R.id.dashboard_btnMenu).performClick();
        assertTrue(d.getSlidingMenu().isMenuShowing());

        // reg is the extra most screens get; day adds today's date in yyyy-MM-dd, giving
        // "NDate=<date> RegNo=1001" once keys are sorted.
        String reg = "RegNo=1001", day = "NDate=" + new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date()) + " " + reg;
        // Each entry holds a view id, the activity it must start, and its extras as key=value
        // strings joined by spaces in key order, or "" when there are none.
        Object[][] screens = {
                {R.id.linearbox1, feedetailsnew.class, ""}, {R.id.linearbox2, studentresult.class, reg},
                {R.id.linearbox3, studentattendance.class, reg}, {R.id.linearbox4, homework.class, day},
                {R.id.leave_application, examschedule.class, reg}, {R.id.reportcard, studentresult.class, reg},
                {R.id.timetable, timetable.class, reg}, {R.id.event, events.class, ""}, {R.id.gallery, gallery.class, ""},
                {R.id.relcs, classsyllabus.class, ""}, {R.id.onlinexam, onlineExam.class, ""},
                {R.id.digitalclass, onlineclass.class, ""}, {R.id.lnrliveclass, liveclass.class, ""},
                {R.id.img_notifi, notification.class, day}, {R.id.myprofile, viewstudentprofile.class, ""},
                {R.id.parent_menu_notification, notification.class, day}, {R.id.parent_menu_feedetails, feedetailsnew.class, ""},
                {R.id.parent_menu_attendance, studentattendance.class, reg}, {R.id.parent_menu_homework, homework.class, day},
                {R.id.parent_menu_assignment, assignment.class, day}, {R.id.parent_menu_examschedule, examschedule.class, reg},
                {R.id.parent_menu_timetable, timetable.class, reg}, {R.id.parent_menu_event, events.class, ""},
                {R.id.parent_menu_cs, classsyllabus.class, ""}, {R.id.parent_menu_digitalclass, onlineclass.class, ""},
                {R.id.parent_menu_livevideo, liveclass.class, ""}, {R.id.parent_menu_onlineexam, onlineExam.class, ""},
                {R.id.parent_menu_remarks, teacherRemarks.class, reg}, {R.id.std_menu_leaveapp, leaveapplication.class, ""},
                {R.id.parent_menu_feedback, feedback.class, ""}, {R.id.parent_menu_changedpass, changepassword.class, ""},
                {R.id.parent_menu_studentlist, studentList.class, "MobileNo=9800000001 UserRole=PARENTS pass=1234"}};
        for (Object[] screen : screens) {
            d.findViewById((Integer) screen[0]).performClick();
            @SuppressWarnings("unchecked")
            Activity opened = next(d, (Class<? extends Activity>) screen[1]);
            // A TreeSet sorts the keys, so the order in which the dashboard put the extras does
            // not matter.
            TreeSet<String> extras = new TreeSet<>();
            if (opened.getIntent().getExtras() != null) {
                for (String key : opened.getIntent().getExtras().keySet()) {
                    // getStringExtra gives null for an extra that is not a String, so such an
                    // extra shows as "key=null" and fails the match.
                    extras.add(key + "=" + opened.getIntent().getStringExtra(key));
                }
            }
            // The class name as message tells which tile or row failed.
            assertEquals(screen[1].toString(), screen[2], String.join(" ", extras));
        }
        d.findViewById(R.id.shareapp).performClick();
        Intent share = shadowOf(d).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // The shared text must end with the app's package id.
        assertTrue(share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT).endsWith("=e.dpsbhutahi"));

        // Refresh finishes this dashboard and starts a fresh one, which the logout below uses.
        d.findViewById(R.id.refresh_btn).performClick();
        assertTrue(d.isFinishing());
        StudentDashboard again = next(d, StudentDashboard.class);
        again.findViewById(R.id.school_logout).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are You sure want to logout?", shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Confirming logout does not finish the screen at once; it finishes only after the looper
        // runs one more second.
        assertFalse(again.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(again.isFinishing());
    }

    @Test
    public void greetsOnTheBirthdayElseListsEachDriverNumberOnce() throws Exception {
        // 1001's birthday is today: the greeting takes the driver link's place.
        StudentDashboard d = parentDashboard(0);
        // On the birthday the greeting shows and the driver link stays hidden.
        assertEquals(View.VISIBLE, d.findViewById(R.id.happybirthday).getVisibility());
        assertEquals("Happy Birthday : AARAV KUMAR", text(d.getWindow().getDecorView(), R.id.happybirthday));
        assertEquals(View.GONE, d.findViewById(R.id.calldriver).getVisibility());

        // 1002 has no bus and no birthday today.
        d = parentDashboard(1);
        assertEquals(View.GONE, d.findViewById(R.id.happybirthday).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.calldriver).getVisibility());

        // Another day for 1001: the driver link, and its popup lists 9822222222 (given twice) once.
        service.database().createStatement().execute("UPDATE students SET dob = DATEADD('DAY', 1, dob) WHERE regno = 1001");
        d = parentDashboard(0);
        assertEquals(View.GONE, d.findViewById(R.id.happybirthday).getVisibility());
        View link = d.findViewById(R.id.calldriver);
        assertEquals(View.VISIBLE, link.getVisibility());
        link.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View p = popup.getContentView();
        assertEquals("Bus Name : BUS 1", text(p, R.id.txtbusno));
        assertEquals("Driver : RAMESH YADAV", text(p, R.id.txtdriver));
        // The number given twice fills only the first slot, the second slot gets the other number
        // and the third field stays hidden.
        assertEquals("Phone No. 1 : 9822222222", text(p, R.id.popupph1));
        assertEquals("Phone No. 2 : 9822222223", text(p, R.id.popupph2));
        assertEquals(View.GONE, p.findViewById(R.id.dues_pph1).getVisibility());
        // Cancel dismisses the popup.
        p.findViewById(R.id.popupcancle).performClick();
        assertFalse(popup.isShowing());
    }
}
