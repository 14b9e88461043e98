package e.dpsbhutahi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import e.dpsbhutahi.commonActivity.login;
import e.dpsbhutahi.commonActivity.studentList;
import e.dpsbhutahi.parents.StudentDashboard;
import e.dpsbhutahi.teachers.TeacherDashboard;
import e.dpsbhutahi.utility.ModClass;
import schoolservice.SchoolService;

/**
 * Runs the app under Robolectric against a fresh stub school web service; AsyncTasks run inline.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected SchoolService service;

    @Before
    public void startService() throws Exception {
        service = SchoolService.start(0);
        ModClass.ServiceUrl = service.url();
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
    }

    @After
    public void stopService() throws Exception {
        service.stop();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types the pair into the launcher's login screen and taps Login. */
    protected login login(String user, String password) {
        login screen = Robolectric.buildActivity(login.class).setup().get();
        ((EditText) screen.findViewById(R.id.txt_userid)).setText(user);
        ((EditText) screen.findViewById(R.id.txt_password)).setText(password);
        screen.findViewById(R.id.btn_login).performClick();
        idle();
        return screen;
    }

    /** Starts the activity that the given one started last, which must be of the given type. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T started = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return started;
    }

    /** Logs in as a teacher or the admin of the seed data (password 1234). */
    protected TeacherDashboard teacherDashboard(String user) {
        return next(login(user, "1234"), TeacherDashboard.class);
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    protected static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** Logs in as the seed data's parent and opens the dashboard of the child at that position. */
    protected StudentDashboard parentDashboard(int child) {
        studentList list = next(login("9800000001", "1234"), studentList.class);
        ListView students = list.findViewById(R.id.list_view_student_list);
        shadowOf(students).performItemClick(child);
        return next(list, StudentDashboard.class);
    }
}
