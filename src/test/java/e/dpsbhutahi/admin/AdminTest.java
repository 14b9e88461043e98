package e.dpsbhutahi.admin;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import e.dpsbhutahi.AppTest;
import e.dpsbhutahi.teachers.TeacherDashboard;
import e.dpsbhutahi.teachers.teachertimetable;

/**
 * The admin screens after a real login: opened from the teacher dashboard's menu row, or, for the
 * collection report that no row opens, started by intent.
 */
abstract class AdminTest extends AppTest {

    protected <T extends Activity> T open(String user, int menuRow, Class<T> screen) {
        TeacherDashboard dashboard = teacherDashboard(user);
        next(dashboard, teachertimetable.class);
        dashboard.findViewById(menuRow).performClick();
        return next(dashboard, screen);
    }

    protected dcr collectionReport() {
        teacherDashboard("admin");
        dcr started = Robolectric.buildActivity(dcr.class, new Intent(RuntimeEnvironment.getApplication(), dcr.class)).setup().get();
        idle();
        return started;
    }

    protected static View row(Activity screen, int list, int position) {
        RecyclerView rows = screen.findViewById(list);
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 2000);
        return rows.getLayoutManager().findViewByPosition(position);
    }

    /** Taps a row the way a finger does, for the lists that watch touches (RecyclerTouchListener). */
    protected static void tap(Activity screen, int list, int position) {
        View row = row(screen, list, position);
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        RecyclerView rows = screen.findViewById(list);
        rows.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        rows.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }
}
