/*
 * Runs the dashboard screen of the parents' side of the school app, with a sliding side menu
 * behind it. onCreate copies the logged-in student's data from the globalClasses application
 * object into fields, binds each menu entry and dashboard tile to the screen it opens, and fills
 * the header with the name, photo and birthday greeting. It then starts AsyncTasks that call
 * eSmsWebService for the image slider, the four summary boxes, the notice-board line and, for
 * PARENTS, a smart-attendance call. The tasks read Regno, the service URL and the prepared date
 * and argument strings, and write back into views found earlier. That is why every findViewById
 * and field assignment in onCreate comes before the execute calls. The call-driver link opens a
 * popup whose rows dial the driver's numbers.
 */
package e.dpsbhutahi.parents;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;
import com.squareup.picasso.Picasso;

import e.dpsbhutahi.R;
import e.dpsbhutahi.commonActivity.changepassword;
import e.dpsbhutahi.commonActivity.notification;
import e.dpsbhutahi.commonActivity.studentList;
import e.dpsbhutahi.parents.adapters.dashboardsliderAdapter;
import e.dpsbhutahi.utility.ModClass;
import e.dpsbhutahi.utility.globalClasses;
import e.dpsbhutahi.webservices.eSmsWebService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends the sliding-menu library's fragment activity, which provides setBehindContentView and
 * getSlidingMenu. The dashboard is the front view and the menu is the view behind it.
 */
public class StudentDashboard extends SlidingFragmentActivity {

    RecyclerView recyclerViewsilder;
    dashboardsliderAdapter DashboardSliderAdapter;
    /**
     * Holds the slider rows, one map per record with keys slider_pic and pic_title.
     * Dashboard_Slider_List assigns a fresh list here, fills it and hands it to the adapter.
     * NoticeBoard also assigns a fresh empty list.
     */
    ArrayList<HashMap<String, String>> ArrayListSlider = new ArrayList<HashMap<String, String>>();
    /**
     * Holds the screen size in pixels, set from the default display in onCreate. Because it is
     * public and static, other classes can read it, but it is zero until this activity has been
     * created once.
     */
    static public int width;
    static public int height;

    StudentDashboard Student_Dashboard;
    /**
     * Holds the dashboard tiles and side-menu entries. Most screens can be reached from both a
     * tile and a menu entry, and both views of a pair open the same target.
     */
    LinearLayout linearbox1,linearbox2,digitalclass,linearbox3,linearbox4,lnrnoticeboard,lnrliveclass;
    RelativeLayout parent_menu_feedback,std_menu_leaveapp,timetable,event,leave_application,gallery,reportcard,relcs;
    RelativeLayout parent_menu_feedetails,parent_menu_attendance,shareapp,parent_menu_digitalclass,parent_menu_event;
    RelativeLayout parent_menu_changedpass,parent_menu_timetable,parent_menu_studentlist,dashboard_RelativeLayout;
    RelativeLayout parent_menu_cs,parent_menu_livevideo,parent_menu_assignment,parent_menu_remarks,parent_menu_onlineexam;
    RelativeLayout parent_menu_examschedule,parent_menu_homework,school_logout;
    LinearLayout img_notifi,onlinexam ;
    TextView myprofile,txtnoticeboard;
    TextView txtview_examstatus,txtview_totalexam,txtview_remainexam,calldriver;
    TextView txtview_nextinst,txtview_nextinst1,txtview_nextinst2,school_name;
    TextView txtview_todayattenance,txtview_todayattenance1,txtview_homework,txtview_totalhomework;
    TextView dtxtstudentinfo,happybirthday;
    RelativeLayout parent_menu_notification;
    /**
     * Holds the labels and values of the four summary boxes. Dashboard.onPostExecute fills them
     * from rows 0 to 3 of the GetDashboardDetails response.
     */
    String Box1Name,Box2Name,Box3Name,Box4Name,Box1Value1,Box1Value2,Box2Value1,Box2Value2,Box3Value1,Box4Value1;
    /**
     * Holds the raw values of boxes 1 and 2 before they are split on '@' into their two parts.
     */
    String  Box1Array,Box2Array;
    /**
     * mobno is rebuilt on each call-driver tap as the three driver numbers joined by '@'.
     * attendance_retval is the '@'-joined argument that fillsmartattendance prepares for
     * SmartAttendance.
     */
    String mobno="",attendance_retval="";
    /**
     * SqlCurrentdate is today's date as a four-digit year, month and day joined by hyphens.
     * Several screens receive it as NDate, and the service calls use it as their date.
     */
    String School_ServiceNamespace="", School_ServiceUrl="", Regno="",SqlCurrentdate="",Admin_sname="",Admin_spic="";
    ImageButton dashboard_btnMenu;
    /**
     * Holds the pieces of today's dd/MM/yyyy date set by fillsmartattendance. AClass and ASection
     * are the class code and section taken from the application object.
     */
    String CurrentDate="",AClass="",ASection="",CurrentYear="",CurrentMonth="",CurrentDay="";
    /**
     * Holds the arguments for Dashboard.execute: index 0 is SqlCurrentdate and index 1 is the
     * registration number with ':' removed.
     */
    String[] param = new String[2];
    ImageView studentimg;
    LinearLayout refresh_btn;
    /**
     * Holds the driver popup that is currently shown, if any. It is kept so that a new popup, or
     * onDestroy, can dismiss it first.
     */
    PopupWindow pwindo;

    /**
     * Builds the whole screen in one pass: session data, sliding-menu geometry, click targets,
     * header content, and finally the network tasks.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_dashboard);

        // The side-menu layout sits behind the dashboard and becomes visible when the sliding menu
        // opens.
        setBehindContentView(R.layout.activity_student_menu);
        School_ServiceNamespace = ModClass.ServiceNamespace;
        School_ServiceUrl = ModClass.ServiceUrl;
        // The application object is cast to globalClasses. It carries the logged-in student's
        // details, and the rest of onCreate and several listeners read them.
        final globalClasses globalVariable = (globalClasses) getApplicationContext();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        // This date string is computed before any task or listener uses it, so every request made
        // from this screen shares the same day.
        SqlCurrentdate = simpleDateFormat.format(new Date());

        Regno = globalVariable.getRegno();
        AClass=globalVariable.getClasscode();
        ASection=globalVariable.getSecno();


        school_name=findViewById(R.id.school_name);
        school_name.setText(ModClass.CompanyName);

        dashboard_RelativeLayout=findViewById(R.id.dashboard_RelativeLayout);
        dashboard_btnMenu=findViewById(R.id.dashboard_btnMenu);
        leave_application=findViewById(R.id.leave_application);

        // If the activity was started from the launcher as ACTION_MAIN but is not the root of its
        // task, the task already holds other activities below it. Finishing here drops the user
        // back onto that existing stack instead of adding a second dashboard on top, and the
        // return skips the rest of the setup.
        if (!isTaskRoot()
                && getIntent().hasCategory(Intent.CATEGORY_LAUNCHER)
                && getIntent().getAction() != null
                && getIntent().getAction().equals(Intent.ACTION_MAIN)) {

            finish();
            return;
        }
        // Lets the layout draw in the area the navigation bar would otherwise reserve.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);

        Display display = getWindowManager().getDefaultDisplay();
        int widths = display.getWidth();
        // Computes the menu offset. For a width of 1080: 1080/4.9 ≈ 220.41, so value ≈ 859.59.
        // newoffset is (int)859.59 + 23 = 882, and finaloffset is 1080 - 882 = 198 px of dashboard
        // left visible beside the open menu.
        double value = widths-(widths/4.9);
        int newoffset= (int)value + 23;
        // Math.max keeps the offset from going negative on very narrow widths. For a width of 100,
        // newoffset is 79 + 23 = 102, so the difference is -2 and is clamped to 0.
        int finaloffset=Math.max(0, widths - newoffset);

        // Applies the offset, then toggle flips the menu's open state once during creation. The
        // settings that follow place the menu on the left and fade it at degree 0.80 while it
        // slides.
        getSlidingMenu().setBehindOffset(finaloffset);
        getSlidingMenu().toggle();
        getSlidingMenu().isVerticalFadingEdgeEnabled();
        getSlidingMenu().isHorizontalFadingEdgeEnabled();
        getSlidingMenu().setMode(SlidingMenu.LEFT);
        getSlidingMenu().setFadeEnabled(true);
        getSlidingMenu().setFadeDegree(0.80F);
        getSlidingMenu().setFadingEdgeLength(13);
        getSlidingMenu().setEnabled(false);

        // Stores the display size in the static fields for readers outside this class.
        width = display.getWidth();
        height = display.getHeight();

        Student_Dashboard=this;

        // Tapping the header opens the side menu and then hides the soft keyboard. getCurrentFocus
        // may be null, in which case requireNonNull throws. The empty catch absorbs that, and
        // because showMenu has already run, the menu still opens.
        dashboard_RelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    showMenu();
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    if (inputMethodManager != null) {
                        inputMethodManager.hideSoftInputFromWindow(Objects.requireNonNull(getCurrentFocus()).getWindowToken(), 0);
                    }
                }catch(NullPointerException e){}
            }
        });
        // Does the same as the header click but calls the input manager without a null test. Any
        // null along the way likewise ends in the NullPointerException catch after showMenu has
        // run.
        dashboard_btnMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    showMenu();
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(Objects.requireNonNull(getCurrentFocus()).getWindowToken(), 0);
                }catch(NullPointerException e){}
            }
        });
        /////////////////////////////// Menu Option Start /////////////////////////////////////
        parent_menu_onlineexam=findViewById(R.id.parent_menu_onlineexam);
        gallery = findViewById(R.id.gallery);
        onlinexam = findViewById(R.id.onlinexam);
        parent_menu_feedback=findViewById(R.id.parent_menu_feedback);
        refresh_btn=findViewById(R.id.refresh_btn);
        reportcard=findViewById(R.id.reportcard);
        parent_menu_studentlist=findViewById(R.id.parent_menu_studentlist);
        parent_menu_feedetails=findViewById(R.id.parent_menu_feedetails);
        parent_menu_attendance=findViewById(R.id.parent_menu_attendance);
        school_logout=findViewById(R.id.school_logout);
        img_notifi=findViewById(R.id.img_notifi);
        linearbox4=findViewById(R.id.linearbox4);
        linearbox2=findViewById(R.id.linearbox2);
        txtnoticeboard=findViewById(R.id.txtnoticeboard);
        calldriver=findViewById(R.id.calldriver);
        parent_menu_homework=findViewById(R.id.parent_menu_homework);
        parent_menu_assignment=findViewById(R.id.parent_menu_assignment);
        parent_menu_examschedule=findViewById(R.id.parent_menu_examschedule);
        parent_menu_timetable=findViewById(R.id.parent_menu_timetable);
        parent_menu_event=findViewById(R.id.parent_menu_event);
        timetable=findViewById(R.id.timetable);
        event=findViewById(R.id.event);
        parent_menu_changedpass=findViewById(R.id.parent_menu_changedpass);
        shareapp=findViewById(R.id.shareapp);
        parent_menu_remarks=findViewById(R.id.parent_menu_remarks);
        parent_menu_digitalclass=findViewById(R.id.parent_menu_digitalclass);
        digitalclass=findViewById(R.id.digitalclass);
        lnrliveclass=findViewById(R.id.lnrliveclass);
        parent_menu_livevideo=findViewById(R.id.parent_menu_livevideo);

        lnrnoticeboard=findViewById(R.id.lnrnoticeboard);
        relcs=findViewById(R.id.relcs);
        parent_menu_cs=findViewById(R.id.parent_menu_cs);
        std_menu_leaveapp=findViewById(R.id.std_menu_leaveapp);
        std_menu_leaveapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(StudentDashboard.this,leaveapplication.class);
                startActivity(intent);
            }
        });
        // The syllabus screen opens from both the menu entry and the relcs tile. The same pairing
        // of a menu entry and a tile recurs below for live class, online exam, digital class,
        // events, timetable, homework, attendance, result, notifications and fee details.
        parent_menu_cs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(StudentDashboard.this,classsyllabus.class );
                startActivity(intent);
            }
        });
        relcs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(StudentDashboard.this,classsyllabus.class );
                startActivity(intent);
            }
        });
        parent_menu_livevideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(StudentDashboard.this,liveclass.class );
                startActivity(intent);
            }
        });
        lnrliveclass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(StudentDashboard.this,liveclass.class );
                startActivity(intent);
            }
        });

        parent_menu_onlineexam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(StudentDashboard.this,onlineExam.class );
                startActivity(intent);
            }
        });
        digitalclass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(StudentDashboard.this,onlineclass.class );
                startActivity(intent);
            }
        });
        parent_menu_digitalclass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(StudentDashboard.this,onlineclass.class );
                startActivity(intent);
            }
        });
        // Shares a plain-text store page address built from this app's package name, with the app
        // name as the subject. The system chooser lets the user pick the target app.
        shareapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String app_url = getPackageName();
                String app_name = getString(R.string.app_name);
                Intent share_intent = new Intent();
                share_intent.setAction(Intent.ACTION_SEND);
                share_intent.setType("text/plain");
                String app_botom_url="https://play.google.com/store/apps/details?id="+app_url;
                share_intent.putExtra(Intent.EXTRA_SUBJECT,app_name);
                share_intent.putExtra(Intent.EXTRA_TEXT,app_botom_url);
                startActivity(Intent.createChooser(share_intent, "Share With"));
            }
        });

        onlinexam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(StudentDashboard.this,onlineExam.class );
                startActivity(intent);
            }
        });

        // The registration number travels under the extra key RegNo. Every student-specific launch
        // in this class uses that same key: remarks, exam schedule, result, timetable,
        // notification, homework, assignment and attendance.
        parent_menu_remarks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(StudentDashboard.this,teacherRemarks.class );
                intent.putExtra("RegNo",Regno);
                startActivity(intent);
            }
        });
        parent_menu_feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(StudentDashboard.this,feedback.class );
                startActivity(intent);
            }
        });

        // The view bound from R.id.leave_application opens examschedule with the registration
        // number, the same target as parent_menu_examschedule.
        leave_application.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(StudentDashboard.this,examschedule.class );
                intent.putExtra("RegNo",Regno);
                startActivity(intent);
            }
        });

        gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(StudentDashboard.this,gallery.class );
                startActivity(intent);
            }
        });
        reportcard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(StudentDashboard.this,studentresult.class );
                intent.putExtra("RegNo",Regno);
                startActivity(intent);
            }
        });
        linearbox2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(StudentDashboard.this,studentresult.class );
                intent.putExtra("RegNo",Regno);
                startActivity(intent);
            }
        });
        // Reloads the dashboard by finishing this instance and starting it again with the same
        // intent. onCreate then runs from the start and every network task repeats.
        refresh_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                startActivity(getIntent());
            }
        });
        // When ModClass.hidestduentlist is 1, the entry for switching students is hidden. Its
        // click listener is still attached below, but a hidden view receives no taps.
        if(ModClass.hidestduentlist==1){
            parent_menu_studentlist.setVisibility(View.GONE);
        }

        parent_menu_changedpass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(StudentDashboard.this,changepassword.class );
                startActivity(intent);
            }
        });

        event.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(StudentDashboard.this,events.class );
                startActivity(intent);
            }
        });
        parent_menu_event.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(StudentDashboard.this,events.class );
                startActivity(intent);
            }
        });
        parent_menu_timetable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(StudentDashboard.this,timetable.class );
                intent.putExtra("RegNo",Regno);
                startActivity(intent);
            }
        });
        timetable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(StudentDashboard.this,timetable.class );
                intent.putExtra("RegNo",Regno);
                startActivity(intent);
            }
        });

        // The notification screen receives the registration number plus today's date as NDate.
        // Homework and assignment pass the same pair.
        img_notifi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(StudentDashboard.this, notification.class);
                intent.putExtra("RegNo", Regno);
                intent.putExtra("NDate", SqlCurrentdate);
                startActivity(intent);
            }
        });
        parent_menu_notification =findViewById(R.id.parent_menu_notification);
        parent_menu_notification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(StudentDashboard.this, notification.class);
                intent.putExtra("RegNo", Regno);
                intent.putExtra("NDate", SqlCurrentdate);
                startActivity(intent);
            }
        });

        parent_menu_homework.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(StudentDashboard.this, homework.class);
                intent.putExtra("RegNo", Regno);
                intent.putExtra("NDate", SqlCurrentdate);
                startActivity(intent);
            }
        });
        linearbox4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(StudentDashboard.this, homework.class);
                intent.putExtra("RegNo", Regno);
                intent.putExtra("NDate", SqlCurrentdate);
                startActivity(intent);
            }
        });

        parent_menu_assignment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(StudentDashboard.this, assignment.class);
                intent.putExtra("RegNo",Regno);
                intent.putExtra("NDate",SqlCurrentdate);
                startActivity(intent);
            }
        });
        parent_menu_examschedule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(StudentDashboard.this,examschedule.class );
                intent.putExtra("RegNo",Regno);
                startActivity(intent);
            }
        });

        myprofile=findViewById(R.id.myprofile);
        myprofile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(StudentDashboard.this, viewstudentprofile.class);
                startActivity(intent);
            }
        });

        parent_menu_attendance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(StudentDashboard.this, studentattendance.class);
                intent.putExtra("RegNo",Regno);
                startActivity(intent);
            }
        });
        linearbox3=findViewById(R.id.linearbox3);
        linearbox3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(StudentDashboard.this, studentattendance.class);
                intent.putExtra("RegNo",Regno);
                startActivity(intent);
            }
        });


        // For the ADMIN role, the mobile number sent to the student list comes from the
        // application object's phone. Every other role sends ModClass.UserID instead. The stored
        // password and the role are passed along as well.
        parent_menu_studentlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(StudentDashboard.this, studentList.class);
                if(ModClass.UserRole.equals("ADMIN")){
                    intent.putExtra("MobileNo",globalVariable.getPhone());
                }else {
                    intent.putExtra("MobileNo", ModClass.UserID);
                }
                intent.putExtra("pass", ModClass.Password);
                intent.putExtra("UserRole", ModClass.UserRole);
                startActivity(intent);
            }
        });
        parent_menu_feedetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(StudentDashboard.this, feedetailsnew.class);
                startActivity(intent);
            }
        });


        linearbox1=findViewById(R.id.linearbox1);
        linearbox1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent=new Intent(StudentDashboard.this,feedetailsnew.class );
                startActivity(intent);
            }
        });



        // Logout asks for confirmation, shows "Logout Successfully" for one second, then finishes
        // this activity. No session state is cleared in this class.
        school_logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(StudentDashboard.this)
                        .setIcon(R.mipmap.ic_launcher)
                        .setTitle("Logout")
                        .setMessage("Are You sure want to logout?")
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            public void onClick(
                                    DialogInterface dialog, int which) {
                                final ProgressDialog pdLoading = ProgressDialog.show(StudentDashboard.this, "", "Logout Successfully", true);
                                pdLoading.show();
                                // A Handler created here on the main thread runs the Runnable on
                                // that thread 1000 ms later, so dismiss and finish happen on the
                                // UI thread.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // stopping progress dialog
                                        pdLoading.dismiss();
                                        finish();

                                    }
                                }, 1000);

                            }

                        }).setNegativeButton("No", null);

                builder.show();

            }
        });
        /////////////////////////////// Menu Option End /////////////////////////////////////
        dtxtstudentinfo=findViewById(R.id.dtxtstudentinfo);
        txtview_nextinst=findViewById(R.id.txtview_nextinst);
        txtview_nextinst1=findViewById(R.id.txtview_nextinst1);
        txtview_nextinst2=findViewById(R.id.txtview_nextinst2);
        txtview_examstatus=findViewById(R.id.txtview_examstatus);
        txtview_totalexam=findViewById(R.id.txtview_totalexam);
        txtview_remainexam=findViewById(R.id.txtview_remainexam);
        txtview_todayattenance=findViewById(R.id.txtview_todayattenance);
        txtview_todayattenance1=findViewById(R.id.txtview_todayattenance1);
        txtview_homework=findViewById(R.id.txtview_homework);
        txtview_totalhomework=findViewById(R.id.txtview_totalhomework);
        happybirthday=findViewById(R.id.happybirthday);

        // Builds the header line as "name - class (session)" from the application object's values.
        dtxtstudentinfo.setText(globalVariable.getStudentname()+ " - "+globalVariable.getClassname()+" ("+globalVariable.getSession()+")");

        // The call-driver link stays hidden unless a bus name is set. The birthday branch below
        // may hide it again.
        calldriver.setVisibility(View.GONE);
        if(!globalVariable.getBusName().equals("")){
            calldriver.setVisibility(View.VISIBLE);
        }
        calldriver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If all three driver numbers are empty, the joined string is exactly "@@" and a
                // toast says so. The popup still opens, but it shows no dial rows because no entry
                // is ten characters long.
                mobno = globalVariable.getDriverph1()+"@"+ globalVariable.getDriverph2()+"@"+ globalVariable.getDriverph3();
                if (mobno.equals("@@")) {
                    Toast.makeText(StudentDashboard.this, "Driver Mobile No. not available, please contact principal !!!", Toast.LENGTH_LONG).show();
                }
                onButtonShowPopupWindowClick(view,mobno);
            }
        });

        // Today's date as dd/MM, for comparison with the first five characters of the date of
        // birth.
        SimpleDateFormat formater = new SimpleDateFormat("dd/MM", Locale.getDefault());
        String loggedindate=formater.format(new Date());
        // "N/A" marks a missing date of birth and hides the greeting.
        if(globalVariable.getDob().equals("N/A")){
            happybirthday.setVisibility(View.GONE);
        }else {
            // globalVariable.getDob() must start with a "dd/MM" pattern and be at least five
            // characters long. Only those first five characters are compared with today's "dd/MM",
            // so the year is ignored.
            String dob=globalVariable.getDob().substring(0,5).trim();
            // On a match, the greeting blinks by fading alpha from 0 to 1 over 500 ms after a 200
            // ms start offset, reversing without end. The greeting takes the place of the
            // call-driver link, which is hidden.
            if (loggedindate.trim().equals(dob)) {
                happybirthday.setText("Happy Birthday : "+globalVariable.getStudentname());
                Animation anim = new AlphaAnimation(0.0f, 1.0f);
                anim.setDuration(500); //You can manage the blinking time with this parameter
                anim.setStartOffset(200);
                anim.setRepeatMode(Animation.REVERSE);
                anim.setRepeatCount(Animation.INFINITE);
                happybirthday.startAnimation(anim);
                happybirthday.setVisibility(View.VISIBLE);
                calldriver.setVisibility(View.GONE);
            }else {
                happybirthday.setVisibility(View.GONE);
            }
        }

        // The photo address is the base image URL followed by the student's picture name. Picasso
        // loads it in the background and places it into studentimg when it arrives.
        String Link=ModClass.Base_Image_Url+ globalVariable.getsPic();
        studentimg = findViewById(R.id.studentimg);

        Picasso.with(this).load(Link).into(studentimg);

        param[0] = SqlCurrentdate;
        // Strips every ':' from the registration number and trims it. For example, "AB:12 "
        // becomes "AB12".
        param[1]=globalVariable.getRegno().replace(":","").trim();

        recyclerViewsilder = findViewById(R.id.recyclerViewsilder);
        // Fixed size tells RecyclerView that adapter changes don't alter its own size, so it can
        // skip re-measuring. The layout manager lays the slider out horizontally in normal order.
        recyclerViewsilder.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(StudentDashboard.this,LinearLayoutManager.HORIZONTAL,false);
        recyclerViewsilder.setLayoutManager(layoutManager);

        // Tasks start in this order: slider, smart attendance (PARENTS only), dashboard boxes,
        // notice board. AsyncTask.execute runs them one after another on its serial executor. Each
        // task shows its own progress dialog while it works.
        new Dashboard_Slider_List().execute();

        if (ModClass.UserRole.equals("PARENTS")) {
            // fillsmartattendance must run before SmartAttendance because it prepares
            // attendance_retval, which the task sends.
            fillsmartattendance();
        }
        new Dashboard().execute(param);
        // Checks the installed version against ModClass.ServerAppVer and may show the update
        // dialog on top of the loading dialogs.
        checkfornewversion();
        Admin_sname=globalVariable.getStudentname();
        Admin_spic=globalVariable.getsPic();

        // ADMIN users get no change-password entry; every other role gets it.
        if(ModClass.UserRole.equals("ADMIN")){
            parent_menu_changedpass.setVisibility(View.GONE);
        }else {
            parent_menu_changedpass.setVisibility(View.VISIBLE);
        }
        new NoticeBoard().execute();
        // Selecting the notice-board text lets it run as a scrolling marquee when its layout
        // requests ellipsizing by marquee.
        txtnoticeboard.setSelected(true);
    }
    /**
     * Builds the smart-attendance argument as seven '@'-separated fields: the hyphenated date,
     * class code, section, year, month, day and registration number. Today's dd/MM/yyyy string
     * splits on '/' into exactly three parts, which supply the day, month and year.
     */
    void fillsmartattendance(){
        SimpleDateFormat formater = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        CurrentDate=formater.format(new Date());
        String temp[]=CurrentDate.split("/");
        CurrentDay=temp[0];
        CurrentMonth=temp[1];
        CurrentYear=temp[2];
        attendance_retval =  SqlCurrentdate + "@" + AClass + "@" + ASection + "@" + CurrentYear + "@" + CurrentMonth + "@" +CurrentDay+ "@" + Regno;
        new SmartAttendance().execute();
    }

    /**
     * Back never calls the superclass, so the activity closes only through the finish calls here.
     * ADMIN gets the same one-second "Logout Successfully" exit as the logout menu. Other roles
     * get a non-cancelable yes/no confirmation.
     */
    @Override
    public void onBackPressed() {
        if (ModClass.UserRole.equals("ADMIN")) {
            final ProgressDialog pdLoading = ProgressDialog.show(StudentDashboard.this, "", "Logout Successfully", true);
            pdLoading.show();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // stopping progress dialog
                    pdLoading.dismiss();
                    finish();

                }
            }, 1000);
        }else {
                new AlertDialog.Builder(this)
                        .setMessage("Are you sure you want to exit?")
                        .setIcon(R.drawable.slogo)
                        .setTitle("Dashboard")
                        .setCancelable(false)
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                finish();
                            }
                        })
                        .setNegativeButton("No", null)
                        .show();

        }
    }

    /**
     * Loads the slider rows with the GetDSlider master-record call and binds them to the
     * horizontal list. A non-cancelable progress dialog covers the screen while the call runs.
     */
    private class Dashboard_Slider_List extends AsyncTask<String, String, String> {
        private ProgressDialog pDialog;
        @Override
        protected void onPreExecute() {

            pDialog = new ProgressDialog(StudentDashboard.this);
            pDialog.setMessage("Loading Dashboard Images...");
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... param) {
            return eSmsWebService.GetMasterRecord(School_ServiceNamespace, School_ServiceUrl, "GetDSlider");
        }

        @Override
        protected void onPostExecute(String result){
            // Creates a fresh list on each run, so a repeated load replaces the earlier rows
            // instead of appending to them.
            ArrayListSlider = new ArrayList<HashMap<String, String>>();
            HashMap<String, String> map;
            Log.d("check", result);
            if( pDialog.isShowing() )
            {
                pDialog.dismiss();

            }
            // An empty response is treated as a lost connection, and no adapter is set.
            if (result.equals("")) {
                Toast.makeText(StudentDashboard.this, "Cannot connect to Internet...Please check your connection!", Toast.LENGTH_SHORT).show();
            }else {
                try {
                    // Expects an object whose Table1 array holds items with slider_pic and
                    // pic_title. A missing key throws JSONException before the adapter is created,
                    // so the slider keeps whatever adapter it had.
                    JSONObject json_obj = new JSONObject(result);
                    JSONArray jsonarray = json_obj.getJSONArray("Table1");
                    for (int i = 0; i < jsonarray.length(); i++) {
                        JSONObject Jsontemp = jsonarray.getJSONObject(i);
                        map = new HashMap<String, String>();
                        map.put("slider_pic", Jsontemp.getString("slider_pic"));
                        map.put("pic_title", Jsontemp.getString("pic_title"));

                        ArrayListSlider.add(map);

                    }

                    DashboardSliderAdapter = new dashboardsliderAdapter(StudentDashboard.this, ArrayListSlider);
                    recyclerViewsilder.setAdapter(DashboardSliderAdapter);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    /**
     * Compares this install's versionName with ModClass.ServerAppVer by plain string equality, so
     * any difference, older or newer, opens the update dialog. If the package lookup fails,
     * currentVersion keeps the value it started with. The dialog can't be dismissed by tapping
     * outside or with back; only its two buttons close it.
     */
    void checkfornewversion() {
        String currentVersion = "";
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            currentVersion = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        if (!ModClass.ServerAppVer.equals(currentVersion)) {
            AlertDialog dialog = new AlertDialog.Builder(StudentDashboard.this).create();
            dialog.setTitle("Update Available ?");
            dialog.setCancelable(false);
            dialog.setIcon(R.drawable.slogo);
            dialog.setMessage("We recommends that you update to the latest version !!!");
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, "UPDATE NOW", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface popup, int id) {
                    String url = getPackageName();
                    try {
                        // The market scheme opens the installed store app. If no activity handles
                        // it, the catch opens the store's web page for the same package name
                        // instead.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + url)));
                    } catch (ActivityNotFoundException ee) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + url)));
                    }
                }
            });
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "NO THANKS", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface popup, int id) {
                    popup.dismiss();
                }
            });
            dialog.show();

        }
    }

    /**
     * Loads the four summary boxes by sending param[0] (the date) and param[1] (the cleaned
     * registration number) to GetDashboardDetails. The dialog can't be closed by tapping outside
     * it.
     */
    private class Dashboard extends AsyncTask<String, String, String> {
        private final ProgressDialog dialog = new ProgressDialog (StudentDashboard.this);
        @Override
        protected void onPreExecute() {
            dialog.setCanceledOnTouchOutside(false);
            dialog.setMessage("Preparing Dashboard Info ...");
            dialog.show();

        }
        // Call after onPreExecute method
        protected String doInBackground(String... param) {
            return eSmsWebService.StudentDashboard(School_ServiceNamespace, School_ServiceUrl, "GetDashboardDetails", param[0].trim(), param[1].trim());

        }
        @Override
        protected void onPostExecute(String result){
            if( dialog.isShowing() )
            {
                dialog.dismiss();

            }
            // An empty response is reported as a connection failure, and the boxes keep their
            // layout text.
            if (result.equals("") || result.equals(null) ) {
                Toast.makeText(StudentDashboard.this, "Cannot connect to Internet...Please check your connection!", Toast.LENGTH_SHORT).show();
            }else {
                try {
                    JSONObject json_obj = new JSONObject(result);
                    JSONArray jsonarray = json_obj.getJSONArray("Table1");

                    ArrayList<HashMap<String, String>> Dashboard_List = new ArrayList<HashMap<String, String>>();
                    HashMap<String, String> map;
                    // Copies each row's BoxType into column1 and BoxValue into column2, keeping
                    // the server's row order.
                    for (int i = 0; i < jsonarray.length(); i++) {
                        JSONObject Jsontemp = jsonarray.getJSONObject(i);
                        map = new HashMap<String, String>();
                        map.put("column1", Jsontemp.getString("BoxType"));
                        map.put("column2", Jsontemp.getString("BoxValue"));
                        Dashboard_List.add(map);
                    }
                    // An empty Table1 shows the same connection message as an empty response.
                    if(jsonarray.length()==0) {
                        Toast.makeText(StudentDashboard.this, "Cannot connect to Internet...Please check your connection!", Toast.LENGTH_SHORT).show();
                    }else {

                        // Rows are read by position, so the response must have at least four rows
                        // in this order. The values of rows 0 and 1 must each contain '@'. For
                        // example, "3@10" splits into value1 "3" and value2 "10". Rows 2 and 3
                        // carry single values.
                        Box1Name = Dashboard_List.get(0).get("column1").trim();
                        Box1Array = Dashboard_List.get(0).get("column2").trim();
                        String temp[] = Box1Array.split("@");
                        Box1Value1 = temp[0].trim();
                        Box1Value2 = temp[1].trim();
                        Box2Name = Dashboard_List.get(1).get("column1").trim();
                        Box2Array = Dashboard_List.get(1).get("column2").trim();
                        String temp1[] = Box2Array.split("@");
                        Box2Value1 = temp1[0].trim();
                        Box2Value2 = temp1[1].trim();
                        Box3Name = Dashboard_List.get(2).get("column1").trim();
                        Box3Value1 = Dashboard_List.get(2).get("column2").trim();
                        Box4Name = Dashboard_List.get(3).get("column1").trim();
                        Box4Value1 = Dashboard_List.get(3).get("column2").trim();
                        
                        // Box 1's parts are shown in swapped order: Box1Value2 goes to
                        // txtview_nextinst1 and Box1Value1 to txtview_nextinst2. Box 2's parts
                        // keep their split order.
                        txtview_nextinst.setText(Box1Name);
                        txtview_nextinst1.setText(Box1Value2);
                        txtview_nextinst2.setText(Box1Value1);
                        txtview_examstatus.setText(Box2Name);
                        txtview_totalexam.setText(Box2Value1);
                        txtview_remainexam.setText(Box2Value2);
                        txtview_todayattenance.setText(Box3Name);
                        txtview_todayattenance1.setText(Box3Value1);
                        txtview_homework.setText(Box4Name);
                        txtview_totalhomework.setText(Box4Value1);

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    /**
     * Places a direct call with ACTION_CALL. Without the CALL_PHONE permission it returns
     * silently, and no permission request is made here. Any exception from starting the call is
     * shown as a long toast carrying its message.
     */
    void DialCall_Driver(String mobno) {
        try {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            Intent callIntent = new Intent(Intent.ACTION_CALL);
            callIntent.setData(Uri.parse("tel:" + mobno));
            startActivity(callIntent);
        } catch (Exception e) {
            Toast.makeText(StudentDashboard.this, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Sends attendance_retval to the smartattendance operation through
     * GetStudentPaymentDuesDetail, then closes its progress dialog. fillsmartattendance must have
     * set the argument first.
     */
    private class SmartAttendance extends AsyncTask<String, String, String> {
        private final ProgressDialog dialog = new ProgressDialog (StudentDashboard.this);
        @Override
        protected void onPreExecute() {
            dialog.setCanceledOnTouchOutside(false);
            dialog.setMessage("Preparing Dashboard Info ...");
            dialog.show();

        }
        // Call after onPreExecute method
        @Override
        protected String doInBackground(String... param) {
            return eSmsWebService.GetStudentPaymentDuesDetail(School_ServiceNamespace, School_ServiceUrl, "smartattendance", attendance_retval);

        }

        @Override
        protected void onPostExecute(String result){

            try {
                if( dialog.isShowing() )
                {
                    dialog.dismiss();

                }
            }catch(NullPointerException e) { }

        }

    }

    /**
     * Dismisses any open driver popup before the activity is destroyed, so the popup window does
     * not outlive it.
     */
    @Override
    protected void onDestroy() {
        if (pwindo != null)
            pwindo.dismiss();
        super.onDestroy();
    }

    /**
     * Shows a centred, non-focusable popup with the bus name, the driver and up to three dial rows
     * built from the "@"-joined numbers in mbno. It is closed through popupcancle, by the next
     * popup, or with the screen.
     */
    public void onButtonShowPopupWindowClick(View view,String mbno) {

        // The dial layout is inflated with no parent because the PopupWindow becomes its
        // container.
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.dialphone,null);
        TextView popupph1=layout.findViewById(R.id.popupph1);
        TextView popupph2=layout.findViewById(R.id.popupph2);
        TextView popupph3=layout.findViewById(R.id.popupph3);
        TextView txtbusno=layout.findViewById(R.id.txtbusno);
        TextView txtdriver=layout.findViewById(R.id.txtdriver);
        TextView popupcancle=layout.findViewById(R.id.popupcancle);
        RelativeLayout dues_lph1 = layout.findViewById(R.id.dues_lph1);
        RelativeLayout dues_lph2 = layout.findViewById(R.id.dues_lph2);
        RelativeLayout dues_pph1 = layout.findViewById(R.id.dues_pph1);
        RelativeLayout relbusno = layout.findViewById(R.id.relbusno);
        RelativeLayout reldriver = layout.findViewById(R.id.reldriver);

        relbusno.setVisibility(View.VISIBLE);
        reldriver.setVisibility(View.VISIBLE);
        // The bus and driver rows are always made visible and filled from the application object.
        // The three dial rows are only ever switched to visible below.
        final globalClasses globalVariable = (globalClasses) getApplicationContext();

        txtbusno.setText("Bus Name : " + globalVariable.getBusName());
        txtdriver.setText("Driver : " + globalVariable.getDriverName());


        // Closes any earlier popup first, so only one is open at a time and pwindo always refers
        // to the one on screen.
        if (pwindo != null)
            pwindo.dismiss();
        // The popup wraps its content and is not focusable. It appears centred over the window
        // that holds the tapped view.
        pwindo = new PopupWindow(layout,ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,false);
        pwindo.showAtLocation(view, Gravity.CENTER, 0, 0);
        // mbno must split into at most three parts, the capacity of distinct. Trailing empty parts
        // are dropped by split: "A@B@" gives ["A","B"].
        final String[] phones = mbno.split("@");
        final String[] distinct = new String[3];

        // keep each distinct phone number once, in order
        int size=0;
        // Each part is compared with all earlier parts and kept only on its first appearance. For
        // example, ["A","A","B"] gives distinct ["A","B"] with size 2.
        for (int i=0; i<phones.length; i++) {
            boolean found = false;
            for (int j=0; j<i; j++) {
                if (phones[i].equals(phones[j])) {
                    found = true;
                    break;
                }
            }

            if (!found) {
                distinct[size++] = phones[i];
            }
        }
        // Copies the kept parts into an array of exactly size elements, so its length tells how
        // many distinct numbers exist.
        final String[] uniqueArr = new String[size];
        for( int i = 0; i < size; i++ ) {
            uniqueArr[i] = distinct[i];
        }
        // Only an entry of exactly ten characters becomes a visible dial row. Empty or
        // other-length entries leave their row hidden: "A@@B" yields an empty second entry, so row
        // 2 stays hidden.
        if (uniqueArr.length>0)
        {
            if(uniqueArr[0].length()==10) {
                dues_lph1.setVisibility(View.VISIBLE);
                popupph1.setText("Phone No. 1 : " + uniqueArr[0]);
            }
            if(uniqueArr.length>1) {
                if (uniqueArr[1].length() == 10) {
                    dues_lph2.setVisibility(View.VISIBLE);
                    popupph2.setText("Phone No. 2 : " + uniqueArr[1]);
                }
            }
            if(uniqueArr.length>2) {
                if (uniqueArr[2].length() == 10) {
                    dues_pph1.setVisibility(View.VISIBLE);
                    popupph3.setText("Phone No. 3 : " + uniqueArr[2]);
                }
            }
        }
        // Each row dials the entry at its own index in uniqueArr. A row is switched to visible
        // only when that index exists.
        dues_lph1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialCall_Driver(uniqueArr[0]);

            }
        });
        dues_lph2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialCall_Driver(uniqueArr[1]);
            }
        });
        dues_pph1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialCall_Driver(uniqueArr[2]);
            }
        });

        popupcancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pwindo.dismiss();
            }
        });

    }
    /**
     * Fetches news with the loadnewsevents call and puts the first row's news text into the
     * scrolling notice-board line, then shows lnrnoticeboard. An empty response returns early,
     * leaving the panel as the layout set it.
     */
    private class NoticeBoard extends AsyncTask<String, String, String> {
        private ProgressDialog pDialog;
        @Override
        protected void onPreExecute() {

            pDialog = new ProgressDialog(StudentDashboard.this);
            pDialog.setMessage("Loading Dashboard ...");
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... param) {
            return eSmsWebService.GetMasterRecord(School_ServiceNamespace, School_ServiceUrl, "loadnewsevents");
        }

        @Override
        protected void onPostExecute(String result){
            // Replaces ArrayListSlider with a new empty list. Dashboard_Slider_List gave the
            // slider adapter the list it had built before this reassignment.
            ArrayListSlider = new ArrayList<HashMap<String, String>>();
            Log.d("check", result);
            if( pDialog.isShowing() )
            {
                pDialog.dismiss();

            }
            if (result.equals("")) {
                return;
            }
            try {
                JSONObject json_obj = new JSONObject(result);
                JSONArray jsonarray = json_obj.getJSONArray("Table1");
                // Only row 0 is displayed, even when Table1 holds more rows. An empty array leaves
                // the panel untouched.
                if(jsonarray.length()>0) {
                    JSONObject Jsontemp = jsonarray.getJSONObject(0);
                    txtnoticeboard.setText(Jsontemp.getString("news"));
                    lnrnoticeboard.setVisibility(View.VISIBLE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
