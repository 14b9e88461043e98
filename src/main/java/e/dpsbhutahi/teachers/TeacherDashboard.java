/*
 * Teacher home screen: a sliding-menu activity whose front layout shows dashboard tiles and whose
 * behind layout holds the side menu, where most tiles and menu rows open another screen through an
 * Intent. onCreate does all setup in one pass: it drops a duplicate launcher start, sizes and
 * configures the sliding menu, wires every click listener, hides rows according to ModClass flags,
 * runs the app-version check and then opens the timetable on top. Shared state lives in ModClass
 * static fields, which this screen reads for the school name, employee code and name, role and
 * access, and writes to choose the mode of the remarks-entry screen. The screen closes through
 * finish(), either from the logout row or from the back-key handling, which differs for the ADMIN
 * role.
 */
package e.dpsbhutahi.teachers;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;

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

import java.util.Objects;

/**
 * Extends SlidingFragmentActivity, so setContentView supplies the front view and
 * setBehindContentView supplies the menu that slides out from behind it.
 */
public class TeacherDashboard extends SlidingFragmentActivity
{
    ImageButton teacher_dbord_slider_imgbtn ;
    TextView teacher_menu_schoolname  ;
    LinearLayout teachersalary  ;
    LinearLayout teacherprofile  ;
    LinearLayout teacherattendance  ;
    LinearLayout teacherhomework  ;
    LinearLayout teacheresultentry  ;
    LinearLayout teacherremarksentry  ;
    LinearLayout teachernotification  ;
    LinearLayout teacherscalender  ;
    /**
     * Dashboard tiles in the front layout; several of them open the same screen as a side-menu
     * row, but a few handlers differ in the extras or ModClass flags they set.
     */
    LinearLayout teacherleaveapp  ,teachercheckhw  ;
    RelativeLayout teacher_menu_profile, teacher_menu_salaryreceived  ,teacher_menu_attendance  ,teacher_menu_homework  ;
    RelativeLayout teacher_menu_assignment  ,teacher_menu_resultentry  ,teacher_menu_leaveapp  ,teacher_menu_event
            ,teacher_menu_notification  ,teacher_menu_gallery  ,teacher_menu_changedpass  ,teacher_menu_shareapp  ;
    RelativeLayout teacher_menu_logout  ;
    RelativeLayout teacher_menu_remarksentry  ;
    RelativeLayout teacher_menu_homeworkans ,teacher_menu_timetable  ,teacher_menu_syllabus,teacher_menu_liveclass  ,teacher_menu_attendancerepot;
    RelativeLayout teacher_menu_stdduelist,teacher_menu_bookcopycheck,teacher_menu_sattendancerepot,teacher_menu_hattendance
            ,teacher_menu_coschentry,teacher_menu_stdenq,teacher_dashboard_slider;
    /**
     * Display size in pixels, written in onCreate; being static, they hold the values from the
     * most recently created dashboard and can be read without an instance.
     */
    public static int    width, height;
    /**
     * Holds this activity once onCreate has run.
     */
    TeacherDashboard Teacher_Dashboard ;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // The front and behind layouts must both be set before any findViewById call, because the
        // views below come from both layouts.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_dashboard);
        setBehindContentView(R.layout.activity_teacher_menu);
        teacher_dashboard_slider =findViewById(R.id.teacher_dashboard_slider);
        teacher_dbord_slider_imgbtn =findViewById(R.id.teacher_dbord_slider_imgbtn);
        // When the app is already running and the launcher icon is tapped again, a second copy of
        // this activity can be started on top of the existing task; finishing it here and
        // returning leaves the running copy in front, with none of the setup below done for the
        // duplicate.
        if (!isTaskRoot()) {
            final Intent intent = getIntent();
            final String intentAction = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && intentAction != null && intentAction.equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }
        View decorView=getWindow().getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        Display display = getWindowManager().getDefaultDisplay();
        // This local width shadows the static width field; only the local value is used for the
        // menu offset, and the static fields are assigned separately below.
        int width = display.getWidth();

        // Worked example for a 1080-pixel wide display: 1080 / 4.9 is about 220.41, so d is about
        // 1080 - 220.41 + 23 = 882.59.
        double d = width - (width / 4.9)+23;

        // Continuing the example, (int) d truncates to 882 and the offset becomes 1080 - 882 = 198
        // pixels; on a very narrow display the subtraction would go negative, so Math.max clamps
        // it to 0.
        int finalValue = Math.max(0, width - (int) d);
        getSlidingMenu().setBehindOffset(finalValue);
        // toggle() flips the menu between open and closed, which runs after the offset has been
        // applied.
        getSlidingMenu().toggle();
        getSlidingMenu().isVerticalFadingEdgeEnabled();
        getSlidingMenu().isHorizontalFadingEdgeEnabled();
        getSlidingMenu().setMode(SlidingMenu.LEFT);
        getSlidingMenu().setFadeEnabled(true);
        getSlidingMenu().setFadeDegree(0.8f);
        getSlidingMenu().setFadingEdgeLength(13);
        // The remaining settings configure the menu as a left-side menu that fades the front view
        // by 0.8 while it slides; showMenu() from the slider and image-button listeners is used to
        // open it.
        getSlidingMenu().setEnabled(false);
        TeacherDashboard.width = display.getWidth(); // deprecated
        TeacherDashboard.height = display.getHeight();
        Teacher_Dashboard=this;

        teacher_dashboard_slider.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v) {
                try {

                    // The menu is opened first so that it still opens if hiding the keyboard fails
                    // below.
                    showMenu();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        // getCurrentFocus() returns null when no view has focus; requireNonNull
                        // then throws a NullPointerException, which the catch below absorbs, so
                        // the tap just opens the menu.
                        imm.hideSoftInputFromWindow(Objects.requireNonNull(getCurrentFocus()).getWindowToken(), 0);
                    }
                }catch(NullPointerException e)
                {

                }
            }
        });

        teacher_dbord_slider_imgbtn.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v) {
                try {

                    showMenu();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    // This handler has no null check on imm, but any NullPointerException from imm
                    // or from a missing focused view is absorbed by the catch, so the result
                    // matches the handler above.
                    imm.hideSoftInputFromWindow(Objects.requireNonNull(getCurrentFocus()).getWindowToken(), 0);

                }catch(NullPointerException e)
                {

                }
            }
        });

        teacher_menu_schoolname  =findViewById(R.id.teacher_menu_schoolname);
        // The school name shown at the top of the menu is taken from the shared ModClass state,
        // not from a resource.
        teacher_menu_schoolname.setText(ModClass.CompanyName);

        teacherprofile  =findViewById(R.id.teacherprofile);
        teachersalary  =findViewById(R.id.teachersalary);
        teacherattendance  =findViewById(R.id.teacherattendance);
        teacherhomework  =findViewById(R.id.teacherhomework);
        teacheresultentry  =findViewById(R.id.teacheresultentry);
        teacherremarksentry  =findViewById(R.id.teacherremarksentry);
        teacherscalender  =findViewById(R.id.teacherscalender);
        teachernotification  =findViewById(R.id.teachernotification);
        teacherleaveapp  =findViewById(R.id.teacherleaveapp);
        teachercheckhw  =findViewById(R.id.teachercheckhw);

        teacher_menu_profile  =findViewById(R.id.teacher_menu_profile);
        teacher_menu_salaryreceived  =findViewById(R.id.teacher_menu_salaryreceived);
        teacher_menu_attendance  =findViewById(R.id.teacher_menu_attendance);
        teacher_menu_homework  =findViewById(R.id.teacher_menu_homework);
        teacher_menu_assignment  =findViewById(R.id.teacher_menu_assignment);
        teacher_menu_resultentry  =findViewById(R.id.teacher_menu_resultentry);
        teacher_menu_leaveapp  =findViewById(R.id.teacher_menu_leaveapp);
        teacher_menu_event  =findViewById(R.id.teacher_menu_event);
        teacher_menu_notification  =findViewById(R.id.teachermenu_notification);
        teacher_menu_gallery  =findViewById(R.id.teacher_menu_gallery);
        teacher_menu_changedpass  =findViewById(R.id.teacher_menu_changedpass);
        teacher_menu_shareapp  =findViewById(R.id.teacher_menu_shareapp);
        teacher_menu_logout  =findViewById(R.id.teacher_menu_logout);
        teacher_menu_remarksentry  =findViewById(R.id.teacher_menu_remarksentry);
        teacher_menu_homeworkans  =findViewById(R.id.teacher_menu_homeworkans);
        teacher_menu_timetable  =findViewById(R.id.teacher_menu_timetable);
        teacher_menu_liveclass  =findViewById(R.id.teacher_menu_liveclass);
        teacher_menu_syllabus  =findViewById(R.id.teacher_menu_syllabus);
        teacher_menu_attendancerepot  =findViewById(R.id.teacher_menu_attendancerepot);
        teacher_menu_stdduelist  =findViewById(R.id.teacher_menu_stdduelist);
        teacher_menu_bookcopycheck  =findViewById(R.id.teacher_menu_bookcopycheck);
        teacher_menu_sattendancerepot  =findViewById(R.id.teacher_menu_sattendancerepot);
        teacher_menu_hattendance  =findViewById(R.id.teacher_menu_hattendance);
        teacher_menu_coschentry  =findViewById(R.id.teacher_menu_coschentry);
        teacher_menu_stdenq  =findViewById(R.id.teacher_menu_stdenq);

        // Only the value 1 keeps the student enquiry and due-list rows visible; a row set to GONE
        // takes no space and receives no taps, so its listener below is never triggered.
        if(ModClass.access_enq_teacher!=1)
        {
            teacher_menu_stdenq.setVisibility(View.GONE);
            teacher_menu_stdduelist.setVisibility(View.GONE);
        }
        teacher_menu_stdenq.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent i = new Intent(TeacherDashboard.this, studentenquiry.class);
                startActivity(i);
            }
        });

        teacher_menu_coschentry.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent	i = new Intent(TeacherDashboard.this,coscholastic.class);
                startActivity(i);
            }
        });

        teacher_menu_hattendance.setOnClickListener(new OnClickListener(){
            @Override
            public void onClick(View v) {

                Intent	i = new Intent(TeacherDashboard.this,hostelattendance.class);
                startActivity(i);
            }
        });

        teacher_menu_sattendancerepot.setOnClickListener(new OnClickListener(){
            @Override
            public void onClick(View v) {
                Intent	i = new Intent(TeacherDashboard.this,sattendancesummary.class);
                // The summary screen is given the logged-in employee code under the key aEmp_Code.
                i.putExtra("aEmp_Code", ModClass.empsno);
                startActivity(i);
            }
        });

        teacher_menu_bookcopycheck.setOnClickListener(new OnClickListener(){
            @Override
            public void onClick(View v) {
                Intent	i = new Intent(TeacherDashboard.this,bookcopycheck.class);
                startActivity(i);
            }
        });

        teacher_menu_stdduelist.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent	i = new Intent(TeacherDashboard.this,duelist.class);
                startActivity(i);
            }
        });

        teacher_menu_attendancerepot.setOnClickListener(new OnClickListener(){
            @Override
            public void onClick(View v)
            {
                Intent i = new Intent(TeacherDashboard.this,teacherattendancesummary.class);
                startActivity(i);
            }
        });

        teacher_menu_syllabus.setOnClickListener(new OnClickListener(){
            @Override
            public void onClick(View v)
            {
                // The page address ends with the employee code from ModClass.empsno, appended as
                // is; the live-class row below follows the same pattern with a different page, and
                // both use one web-view screen, which reads the address from the liveclassurl
                // extra.
                String Liveclassurl ="http://school.example/DigitalSMS/App/ClassSylabus.aspx?techercode="+ModClass.empsno;
                Intent i = new Intent(TeacherDashboard.this,webviewliveclasslink.class);
                i.putExtra("liveclassurl", Liveclassurl);
                startActivity(i);
            }
        });

        teacher_menu_liveclass.setOnClickListener(new OnClickListener(){
            @Override
            public void onClick(View v)
            {
                String Liveclassurl ="http://school.example/DigitalSMS/App/liveclass.aspx?techercode="+ModClass.empsno;
                Intent i = new Intent(TeacherDashboard.this,webviewliveclasslink.class);
                i.putExtra("liveclassurl", Liveclassurl);
                startActivity(i);
            }
        });

        teacher_menu_timetable.setOnClickListener(new OnClickListener(){
            @Override
            public void onClick(View v)
            {
                Intent i = new Intent(TeacherDashboard.this,teachertimetable.class);
                // Passes the employee name under Emp_Name, the same extra the automatic timetable
                // launch at the end of onCreate uses.
                i.putExtra("Emp_Name", ModClass.empname);
                startActivity(i);
            }
        });
        teacher_menu_homeworkans.setOnClickListener(new OnClickListener(){
            @Override
            public void onClick(View v) {
                Intent	i = new Intent(TeacherDashboard.this,remarksentry.class);
                // Homework mode for the shared remarks-entry screen: hwslist is set to HOMEWORK
                // and remarksentry to 0, while the remarks handlers further down open the same
                // screen with hwslist empty and remarksentry 1. The flags are written before
                // startActivity, so they already hold these values when the new screen starts.
                ModClass.hwslist="HOMEWORK";
                ModClass.editstduentpic=0;
                ModClass.remarksentry=0;
                startActivity(i);
            }
        });

        teachercheckhw.setOnClickListener(new OnClickListener(){
            @Override
            public void onClick(View v) {
                Intent	i = new Intent(TeacherDashboard.this,remarksentry.class);
                // Same flag values as the homework-answer menu row, so the tile and that row open
                // the remarks-entry screen in the same mode.
                ModClass.hwslist="HOMEWORK";
                ModClass.editstduentpic=0;
                ModClass.remarksentry=0;
                startActivity(i);
            }
        });

        teacherprofile.setOnClickListener(new OnClickListener(){
            @Override
            public void onClick(View v) {
                Intent i = new Intent(TeacherDashboard.this,empProfile.class);
                // Only the tile passes Emp_Name; the profile row in the menu below starts the same
                // screen with no extras.
                i.putExtra("Emp_Name", ModClass.empname);
                startActivity(i);
            }
        });

        teacher_menu_profile.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(TeacherDashboard.this, empProfile.class);
                startActivity(i);
            }
        });

        teachersalary.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(TeacherDashboard.this, salaryReceived.class);
                startActivity(i);
            }
        });

        teacher_menu_salaryreceived.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(TeacherDashboard.this,salaryReceived.class);
                startActivity(i);
            }
        });

        teacherattendance.setOnClickListener(new OnClickListener(){
            @Override
            public void onClick(View v) {
                Intent	i = new Intent(TeacherDashboard.this,student_attendense.class);
                startActivity(i);
            }
        });

        teacher_menu_attendance.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(TeacherDashboard.this, student_attendense.class);
                startActivity(i);
            }
        });

        teacherhomework.setOnClickListener(new OnClickListener(){
            @Override
            public void onClick(View v) {
                Intent	i = new Intent(TeacherDashboard.this,homeworkEntry.class);
                startActivity(i);
            }
        });

        teacher_menu_homework.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(TeacherDashboard.this, homeworkEntry.class);
                startActivity(i);
            }
        });

        teacher_menu_assignment.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // This row opens no screen; it only shows a long toast.
                Toast.makeText(TeacherDashboard.this, "Coming Soon !!!", Toast.LENGTH_LONG).show();
            }
        });

        teacheresultentry.setOnClickListener(new OnClickListener(){
            @Override
            public void onClick(View v) {
                Intent	i = new Intent(TeacherDashboard.this,resultentry.class);
                startActivity(i);
            }
        });

        teacher_menu_resultentry.setOnClickListener(new OnClickListener(){
            @Override
            public void onClick(View v) {
                Intent	i = new Intent(TeacherDashboard.this,resultentry.class);
                startActivity(i);
            }
        });

        teacher_menu_remarksentry.setOnClickListener(new OnClickListener(){
            @Override
            public void onClick(View v) {
                // Remarks mode: editstduentpic and hwslist are reset and remarksentry is set to 1,
                // which is the opposite of the homework handlers; the tile handler below writes
                // identical values.
                ModClass.editstduentpic=0;
                ModClass.hwslist="";
                ModClass. remarksentry =1;
                Intent i = new Intent(TeacherDashboard.this, remarksentry.class);
                startActivity(i);
            }
        });

        teacherremarksentry.setOnClickListener(new OnClickListener(){
            @Override
            public void onClick(View v) {
                ModClass.editstduentpic=0;
                ModClass.hwslist="";
                ModClass. remarksentry =1;
                Intent i = new Intent(TeacherDashboard.this, remarksentry.class);
                startActivity(i);
            }
        });

        teacher_menu_leaveapp.setOnClickListener(new OnClickListener(){
            @Override
            public void onClick(View v)
            {
                Intent	i = new Intent(TeacherDashboard.this,leaveapplication.class);
                startActivity(i);
            }
        });

        teacherleaveapp.setOnClickListener(new OnClickListener(){
            @Override
            public void onClick(View v)
            {
                Intent	i = new Intent(TeacherDashboard.this,leaveapplication.class);
                startActivity(i);
            }
        });

        teacherscalender.setOnClickListener(new OnClickListener(){

            @Override
            public void onClick(View v) {
                Intent i = new Intent(TeacherDashboard.this, events.class);
                startActivity(i);
            }
        });

        teacher_menu_event.setOnClickListener(new OnClickListener(){

            @Override
            public void onClick(View v) {
                Intent i = new Intent(TeacherDashboard.this, events.class);
                startActivity(i);
            }
        });

        teachernotification.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v)
            {
                Intent i = new Intent(TeacherDashboard.this,notification.class);
                startActivity(i);
            }
        });

        teacher_menu_notification.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v)
            {
                Intent i = new Intent(TeacherDashboard.this,notification.class);
                startActivity(i);
            }
        });

        teacher_menu_gallery.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent	i = new Intent(TeacherDashboard.this,gallery.class);
                startActivity(i);
            }
        });

        teacher_menu_changedpass.setOnClickListener(new OnClickListener(){
            @Override
            public void onClick(View v)
            {
                Intent	i = new Intent(TeacherDashboard.this,changepassword.class);
                startActivity(i);
            }
        });

        teacher_menu_shareapp.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v)
            {

                // The store link is built from this app's own package name, so it follows the
                // package without any hard-coded id.
                final String AppName = getPackageName();
                final String shareAppName=getString(R.string.app_name);
                final  Intent i = new Intent(android.content.Intent.ACTION_SEND);
                i.setType("text/plain");
                final String shareBody = "https://play.google.com/store/apps/details?id="+AppName;
                i.putExtra(android.content.Intent.EXTRA_SUBJECT, shareAppName);
                i.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);

                // The chooser makes the system list every app that accepts plain-text ACTION_SEND
                // and lets the user pick one, instead of sending straight to a default app.
                startActivity(Intent.createChooser(i, "Share With"));
            }
        });

        teacher_menu_logout.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // A No tap only closes the dialog (null listener); logging out happens only on
                // Yes.
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(TeacherDashboard.this)
                        .setIcon(R.mipmap.ic_launcher)
                        .setTitle("Logout")
                        .setMessage("Are You sure want to logout?")
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                                // The progress dialog is shown at once with a fixed message and
                                // closed 1000 ms later by the handler below.
                                final ProgressDialog progressDialog =  ProgressDialog.show(TeacherDashboard.this, "", "Logout Successfully", true);
                                progressDialog.show();

                                // new Handler() binds to the looper of the calling thread; since
                                // this runs in a click callback, that is the main thread, which
                                // both dismiss() and finish() need.
                                final Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Dismissing before finish() closes the dialog while its
                                        // window still belongs to a live activity; finish() then
                                        // closes only this dashboard.
                                        progressDialog.dismiss();
                                        finish();
                                    }
                                }, 1000);
                            }
                        }).setNegativeButton("No", null);
                alertDialog.show();
            }
        });

        // ADMIN users do not see the change-password row, and every other role gets it back as
        // VISIBLE. UserRole is read with equals, so it has to be set before this screen starts.
        if(ModClass.UserRole.equals("ADMIN"))
        {
            teacher_menu_changedpass.setVisibility(View.GONE);
        }else
        {
            teacher_menu_changedpass.setVisibility(View.VISIBLE);
        }

        // The version check runs on every full creation, including re-creation, unlike the
        // timetable launch below.
        checkfornewversion();

        // The timetable screen opens on top of the dashboard when this activity is first created
        // (not when it is re-created), so back from the timetable lands on this screen.
        Intent i = new Intent(this,teachertimetable.class);
        // The Intent is built on every run, but the guard on the next line starts it only when
        // there is no saved state.
        i.putExtra("Emp_Name", ModClass.empname);
        if (savedInstanceState == null)
            startActivity(i);
    }

    /**
     * Compares the installed versionName with ModClass.ServerAppVer and, on any mismatch, shows a
     * dialog that cannot be cancelled. The test is plain string inequality, so an installed
     * version that is newer than the server value also shows the prompt.
     */
    void checkfornewversion()
    {
        String appversioncode="";
        PackageInfo pinfo = null;
        try {
            // getPackageInfo on this app's own package name throws NameNotFoundException only if
            // the package cannot be found; in that case the error is printed and appversioncode
            // stays at its initial value.
            pinfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            appversioncode= pinfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if(!ModClass.ServerAppVer.equals(appversioncode))
        {
            AlertDialog alertDialog = new AlertDialog.Builder(this).create();
            alertDialog.setTitle("Update Available ?");
            // With setCancelable(false), tapping outside or pressing back does not close the
            // dialog, so it can only be closed with one of its two buttons.
            alertDialog.setCancelable(false);
            alertDialog.setIcon(R.drawable.slogo);
            alertDialog.setMessage("We recommends that you update to the latest version !!!");
            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "UPDATE NOW",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface arg0, int arg1)
                        {
                            String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
                            try {
                                // The market scheme opens the store app directly; when no
                                // installed app handles that scheme, startActivity throws
                                // ActivityNotFoundException and the catch opens the same listing
                                // as a web page instead.
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                            } catch (ActivityNotFoundException anfe) {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                            }
                        }
                    });
            alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "NO THANKS",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int arg1) {
                            // Declining only closes the dialog; nothing is stored, so the prompt
                            // comes back the next time the dashboard is created while the versions
                            // still differ.
                            dialog.dismiss();
                        }
                    });
            alertDialog.show();
        }
    }

    /**
     * super.onBackPressed() is never called, so the back key does not close the sliding menu or
     * this activity by itself; the only exit is the finish() call in one of the two branches.
     */
    @Override
    public void onBackPressed()
    {
        // ADMIN users get no confirmation: back shows the logout message, and the activity
        // finishes after the same 1000 ms delay used by the logout row.
        if(ModClass.UserRole.equals("ADMIN"))
        {
            final ProgressDialog progressDialog =  ProgressDialog.show(TeacherDashboard.this, "", "Logout Successfully", true);
            progressDialog.show();

            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    progressDialog.dismiss();
                    finish();
                }
            }, 1000);
        }
        else
        {
            // Other roles are asked first; the dialog cannot be cancelled, No leaves the screen
            // open, and Yes finishes the dashboard.
            new AlertDialog.Builder(this)
                    .setMessage("Are you sure you want to exit?")
                    .setIcon(R.drawable.slogo)
                    .setTitle("Teacher Dashboard")
                    .setCancelable(false)
                    .setPositiveButton("Yes",new DialogInterface.OnClickListener()
                    {
                        public void onClick(DialogInterface dialog, int id)
                        {
                            finish();
                        }
                    })
                    .setNegativeButton("No",null)
                    .show();
        }
    }

}
