/*
 * Lets a user record, reload, change or delete one grade per student for a chosen session, class,
 * section, exam type and co-scholastic item, exchanging JSON and delimited strings with a web
 * service through eSmsWebService. onCreate starts background tasks that fill the selection
 * spinners and the grade list, and picking an exam type loads the co-scholastic items for that
 * exam. The spinner listeners copy the chosen codes into shared fields, and the later tasks read
 * those fields. Show loads a blank grade sheet, Show List loads saved grades and switches the
 * screen into modify mode, and Accept or Delete send one request through CoScholsaticSync. Once a
 * sheet has loaded, the selections stay locked until coschreset re-enables them.
 */
package e.dpsbhutahi.teachers;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import e.dpsbhutahi.R;
import e.dpsbhutahi.models.studentlistModel;
import e.dpsbhutahi.teachers.teacher_adapter.coschAdp;
import e.dpsbhutahi.utility.ModClass;
import e.dpsbhutahi.webservices.eSmsWebService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All request state lives in fields rather than being passed to the tasks, so each AsyncTask reads
 * whatever the listeners and click handlers last wrote when its doInBackground runs.
 */
public class coscholastic extends AppCompatActivity {

    /**
     * Grade-entry list with one row per student, filled by BindStudent or BindStudent_List.
     */
    RecyclerView recyclerviewcshentry;
    /**
     * Holds a coschAdp once a sheet has loaded; the Accept handler casts it back to read the
     * grades, so Accept relies on a sheet having been shown first.
     */
    private RecyclerView.Adapter mAdapter;
    /**
     * Rebuilt from scratch on every sheet load and handed to the new adapter.
     */
    private List<studentlistModel> studentList;

    /**
     * Text views used as buttons; RbtnAccept's label, "Accept" or "Modify", doubles as the mode
     * flag that the Accept handler and CoScholsaticSync test.
     */
    TextView Rbtnshow, RbtnAccept, RbtnDelete, Rbtnshowlist,Rtxt_no_std,cosbtnreset;
    /**
     * Container that is visible only while a student sheet is loaded.
     */
    LinearLayout lnrcosch;
    /**
     * The service location is copied from ModClass in onCreate; SqlCurrentdate is the yyyy-MM-dd
     * date that goes into the header insert.
     */
    String School_ServiceNamespace = "", School_ServiceUrl = "", SqlCurrentdate = "";
    /**
     * Each selection spinner stores its code in a field below; all of them are disabled while a
     * sheet is open.
     */
    Spinner Tspinnerclass, Tspinnersection, Tspinnerorderby, Tspinnerexamtype, cosschtp, Tspinnersession, cosfilterstudent;
    /**
     * Rows parsed from the service, one map per spinner item in the same order, so a spinner
     * position indexes straight into its list.
     */
    ArrayList<HashMap<String, String>> arraylist_section, arraylist_class,
            arraylist_ExamType, arraylist_cosch, arraylist_session;
    /**
     * Grade choices given to each sheet's adapter; starts empty so coschAdp never receives null
     * before BindCoSchoolGrade replaces it.
     */
    List<String> gradelist = new ArrayList<>();

    RelativeLayout backcosch;

    /**
     * "0" means nothing chosen yet. order_by and filterstd hold the spinner text itself, for
     * example "ORDER BY STUDENT ROLL" and "ALL".
     */
    String classcode = "0", sectioncode = "0", order_by = "",filterstd="";
    /**
     * Query is the batch of insert statements built by Accept. ExCode "0" blocks Show and Show
     * List through validateEntry. EntryType is ACCEPT, MODIFY or DELETE and is set just before
     * each sync.
     */
    String Query = "", ExCode = "0", EntryType = "";

    /**
     * Co-scholastic item code; it stays "0" until cosschtp reports a selection.
     */
    String  cosch_code = "0";
    /**
     * Comma-joined key sent to the service; its shape depends on the caller, with five fields for
     * Show List and eight for save and delete.
     */
    String EntryDesc = "";

    /**
     * Set to 1 only when a delete is confirmed, so CoScholsaticSync can tell a delete reply from a
     * save reply; the Accept handler clears it.
     */
    int delFlag = 0;
    String sessioncode = "0";

    /**
     * Wires the views and listeners, then starts the master-data loads that fill the spinners.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_coscholastic);

        backcosch = findViewById(R.id.backcosch);
        backcosch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        School_ServiceNamespace = ModClass.ServiceNamespace;
        School_ServiceUrl = ModClass.ServiceUrl;
        // Taken once when the screen is created, so a save made after midnight on a screen opened
        // the day before carries the earlier date.
        SqlCurrentdate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());

        Tspinnerclass = findViewById(R.id.cosspinnerclass);
        Tspinnersection = findViewById(R.id.cosspinnersection);
        Tspinnerexamtype = findViewById(R.id.cosspinnerexamtype);
        cosschtp = findViewById(R.id.cosschtp);
        cosfilterstudent = findViewById(R.id.cosfilterstudent);
        Tspinnerorderby = findViewById(R.id.cosspinnerorderby);

        Rbtnshow = findViewById(R.id.cosbtnshow);
        Rbtnshowlist = findViewById(R.id.cosbtnshowlist);

        RbtnAccept = findViewById(R.id.cosbtnAccept);
        RbtnDelete = findViewById(R.id.cosbtnDelete);

        lnrcosch = findViewById(R.id.lnrcosch);
        Rtxt_no_std = findViewById(R.id.costxt_no_std);
        Tspinnersession = findViewById(R.id.cosspinnersession);

        cosbtnreset=findViewById(R.id.cosbtnreset);

        // Delete stays off until Show List loads saved grades or a save reply arrives.
        RbtnDelete.setEnabled(false);

        recyclerviewcshentry = findViewById(R.id.recyclerviewcshentry);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(coscholastic.this);
        recyclerviewcshentry.setLayoutManager(mLayoutManager);
        recyclerviewcshentry.setHasFixedSize(true);
        recyclerviewcshentry.addItemDecoration(new DividerItemDecoration(coscholastic.this,
                DividerItemDecoration.VERTICAL));

        // The chosen text itself, not its position, is sent as order_by.
        String[] arraySpinner_orderby = new String[]{
                "ORDER BY STUDENT NAME","ORDER BY STUDENT ROLL"
        };
        ArrayAdapter<String> aAdapter = new ArrayAdapter<>(coscholastic.this,
                R.layout.spinner_small, arraySpinner_orderby);
        aAdapter.setDropDownViewResource(R.layout.spinner_small);
        Tspinnerorderby.setAdapter(aAdapter);
        Tspinnerorderby.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {

                order_by = Tspinnerorderby.getSelectedItem().toString();
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


        // The chosen text, a count or "ALL", is sent unchanged as the last field of the
        // BindStudent request.
        String[] arraySpinner_filter = new String[]{
                "10","20","30","40","50", "ALL"
        };

        ArrayAdapter<String> bAdapter = new ArrayAdapter<>(coscholastic.this,
                R.layout.spinner_small, arraySpinner_filter);
        bAdapter.setDropDownViewResource(R.layout.spinner_small);
        cosfilterstudent.setAdapter(bAdapter);
        cosfilterstudent.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {

                filterstd = cosfilterstudent.getSelectedItem().toString();
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // execute() queues these tasks on AsyncTask's default serial executor, so the requests run
        // one after another in this order. Each task shows its own progress dialog until its
        // result is handled.
        new BindSession().execute();
        new BindClass().execute();
        new BindSection().execute();
        new BindExamType().execute();
        new BindCoSchoolGrade().execute();

        // This spinner gets its items only in BindSession.onPostExecute, where they are built from
        // arraylist_session in the same order, so position is a valid index into that list here.
        Tspinnersession.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                HashMap<String, String> page = arraylist_session.get(position);
                sessioncode = page.get("sesscode");
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        Tspinnerclass.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // ClassCode was copied from the JSON field classcode when the list was built.
                HashMap<String, String> page = arraylist_class.get(position);
                classcode = page.get("ClassCode");
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        Tspinnersection.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                HashMap<String, String> page = arraylist_section.get(position);
                // SectionCode holds the service's SNO column.
                sectioncode = page.get("SectionCode");
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The co-scholastic items are fetched per exam code, so changing the exam type reloads
        // them.
        Tspinnerexamtype.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                HashMap<String, String> page = arraylist_ExamType.get(position);
                ExCode = page.get("ExamCode");
                // A spinner reports its first selection once its adapter is set. This also runs
                // for the first exam type right after BindExamType finishes, loading that exam's
                // items without a tap.
                new BindCoscholastic().execute();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        cosschtp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                HashMap<String, String> page = arraylist_cosch.get(position);
                // Sno holds the item's sno field. The code fills the fourth field of EntryDesc and
                // goes into every detail insert.
                cosch_code = page.get("Sno");
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Show loads the students with blank grades, for a first entry.
        Rbtnshow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (validateEntry() == 0)
                    return;

                new BindStudent().execute();
            }
        });

        // Show List loads the grades already saved for the same selection.
        Rbtnshowlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (validateEntry() == 0)
                    return;

                // Five fields only. For example, class 5, section 2, exam 3, item 7 and session 4
                // give "5,2,3,7,4"; order_by travels as a separate argument.
                EntryDesc = classcode + "," + sectioncode + "," + ExCode + ","
                         + cosch_code + "," +sessioncode;
                new BindStudent_List().execute();
            }
        });

        // Builds one batch from the entered grades, then saves it at once in Accept mode or after
        // a confirmation in Modify mode.
        RbtnAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
                String formattedDate = df.format(new Date());

                // "hh" with "a" gives a 12-hour time with an AM/PM marker, which is upper-cased
                // when it is joined into EntryDesc.
                SimpleDateFormat df1 = new SimpleDateFormat("hh:mm a", Locale.getDefault());
                String formattedTime = df1.format(new Date());
                // Clears a delete mark that a failed delete could leave behind, so this reply is
                // read as a save.
                delFlag = 0;

                // The rows held by the adapter; each row's ObtMrk carries that student's grade.
                List<studentlistModel> list = ((coschAdp) mAdapter)
                        .getStudentist();

                // A statement a line, with ? for each value and the values after it, a tab before each.
                Query = "insert into AchivegradeEntry (sno,sdate,classcode,sectioncode,examtp) values (@,?,?,?,?)\t" + SqlCurrentdate + "\t"
                        + classcode + "\t" + sectioncode + "\t" + ExCode;
                // Counts detail lines. For example, with three students whose grades are "A", ""
                // and "B", two detail lines are appended and updateRows ends at 2.
                int updateRows = 0;

                for (int i = 0; i < list.size(); i++) {
                    studentlistModel model = list.get(i);

                    // Only non-blank grades are sent, so a row whose grade is cleared is left out
                    // of the batch.
                    if ((model.getObtMrk().trim().length()) > 0) {
                        updateRows++;
                        Query = Query
                                +"\ninsert into AchievegradeEntryDetail(sno,regno,gradeskillno,gradeno) values (@,?,?,?)\t"+ model.getRegNo()+"\t"+ cosch_code +"\t"+model.getObtMrk();
                    }
                }

                // A batch holding only the header line is never sent.
                if (updateRows == 0) {

                    Toast.makeText(coscholastic.this, "Please Enter Co-Scholastic Details !!!",
                            Toast.LENGTH_LONG).show();
                    return;
                }

                // The label is the mode. It reads "Modify" after Show List or after a successful
                // save, and "Accept" after Show or Reset.
                if (RbtnAccept.getText().equals("Modify")) {

                    EntryType = "MODIFY";
                    // Eight fields: class, section, exam, item, the employee number from ModClass,
                    // session, then the date and time joined by a space.
                    EntryDesc = classcode + "," + sectioncode + ","  + ExCode+ "," + cosch_code
                            + "," + ModClass.empsno + "," +sessioncode+"," + formattedDate + " " + formattedTime.toUpperCase();


                    final AlertDialog alertDialog = new AlertDialog.Builder(coscholastic.this).create();
                    alertDialog.setTitle("Co-Scholastic Entry");
                    alertDialog.setCancelable(false);
                    alertDialog.setIcon(R.drawable.slogo);
                    alertDialog.setMessage("Modify Co-Scholastic Entry, Are You Sure ?");

                    alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "YES", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // Runs only on YES; NO leaves the built Query unsent.
                            new CoScholsaticSync().execute();
                        }
                    });

                    alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "NO", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    alertDialog.show();
                } else {

                    EntryType = "ACCEPT";
                    EntryDesc = classcode + "," + sectioncode + ","  + ExCode+ "," +  cosch_code
                            + "," + ModClass.empsno + ","+sessioncode+"," + formattedDate + " " + formattedTime.toUpperCase();

                    // A first save goes out straight away, without a confirmation.
                    new CoScholsaticSync().execute();
                }
            }
        });

        // Delete sets only EntryType, EntryDesc and, after confirmation, delFlag; Query is not
        // rebuilt here.
        RbtnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                EntryType = "DELETE";

                SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
                String formattedDate = df.format(new Date());

                SimpleDateFormat df1 = new SimpleDateFormat("hh:mm a", Locale.getDefault());
                String formattedTime = df1.format(new Date());

                // Same eight-field layout as a save, so the service receives the same key for a
                // delete.
                EntryDesc = classcode + "," + sectioncode + "," + ExCode + ","
                         + cosch_code+ "," +ModClass.empsno+","+sessioncode+"," + formattedDate + " " +formattedTime.toUpperCase();

                final AlertDialog alertDialog = new AlertDialog.Builder(coscholastic.this).create();
                alertDialog.setTitle("Co-Scholastic Entry");
                alertDialog.setCancelable(false);
                alertDialog.setIcon(R.drawable.slogo);
                alertDialog.setMessage("Delete Co-Scholastic Entry, Are You Sure ?");

                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "YES", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // The flag is set only on YES, so a cancelled delete changes nothing.
                        delFlag = 1;
                        new CoScholsaticSync().execute();
                    }
                });

                alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "NO", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                alertDialog.show();
            }
        });


        cosbtnreset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                coschreset();
            }
        });
    }

    /**
     * Returns the screen to selection mode: hides the sheet and the no-student text, unlocks every
     * selector and both load buttons, and puts Accept back to its first-save label with Delete
     * off. It does not clear the selected codes or the adapter.
     */
    void coschreset(){

        RbtnAccept.setText("Accept");
        RbtnDelete.setEnabled(false);

        lnrcosch.setVisibility(View.GONE);
        Rtxt_no_std.setVisibility(View.GONE);

        cosfilterstudent.setEnabled(true);
        Tspinnerorderby.setEnabled(true);
        Tspinnerclass.setEnabled(true);
        Tspinnersection.setEnabled(true);
        Tspinnersession.setEnabled(true);
        Tspinnerexamtype.setEnabled(true);
        cosschtp.setEnabled(true);

        Rbtnshowlist.setEnabled(true);
        Rbtnshow.setEnabled(true);
    }

    /**
     * Asks before leaving; the back arrow in the layout also calls this method.
     */
    @Override
    public void onBackPressed() {
        new AlertDialog.Builder(coscholastic.this)
                .setMessage("Are you sure you want to exit?")
                .setIcon(R.drawable.slogo)
                .setTitle("Co-Scholastic Entry")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {

                        finish();
                    }
                }).setNegativeButton("No", null).show();
    }

    /**
     * Returns 1 when both an exam type and a co-scholastic item are chosen. Otherwise it shows a
     * toast naming the first missing one and returns 0. Class, section and session are not checked
     * here.
     */
    int validateEntry() {

        if (ExCode.equals("0")) {

            Toast.makeText(coscholastic.this, "Please Select Exam Type !!!",
                    Toast.LENGTH_LONG).show();
            return 0;
        }

        if (cosch_code.equals("0")) {

            Toast.makeText(coscholastic.this, "Please Select Co-Scholastic !!!",
                    Toast.LENGTH_LONG).show();
            return 0;
        }
        return 1;
    }

    /**
     * Loads the session list into Tspinnersession. Like the other loaders, it treats an empty
     * reply as a lost connection and reads its rows from the JSON array "Table1".
     */
    private class BindSession extends AsyncTask<String, String, String> {

        private ProgressDialog pDialog;

        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(coscholastic.this);
            pDialog.setMessage("Loading Session ...");
            pDialog.setCancelable(false);
            pDialog.show();
        }

        /**
         * Runs on the background thread, so it only makes the network call and returns the raw
         * reply.
         */
        protected String doInBackground(String... params) {

            return eSmsWebService.GetMasterRecord( School_ServiceNamespace, School_ServiceUrl,"Getsesionmaster");
        }

        @Override
        protected void onPostExecute(String result) {

            // The dialog is dismissed before the reply is checked, so it closes on both success
            // and failure.
            if (pDialog.isShowing())
                pDialog.dismiss();

            // Replaced on every load; the spinner gets a new adapter only when parsing succeeds.
            arraylist_session = new ArrayList<HashMap<String, String>>();
            if (result.equals("")) {

                Toast.makeText(coscholastic.this,
                        "Cannot connect to Internet...Please check your connection!", Toast.LENGTH_SHORT)
                        .show();

            }
            else {
                try {

                    JSONObject jsonObject = new JSONObject(result);
                    JSONArray arr = jsonObject.getJSONArray("Table1");
                    for (int i = 0; i < arr.length(); i++) {
                        JSONObject jb = arr.getJSONObject(i);
                        HashMap<String, String> map = new HashMap<String, String>();
                        map.put("sesscode",
                                jb.getString("sesscode"));
                        map.put("sessname",
                                jb.getString("sessname"));

                        arraylist_session.add(map);


                    }

                    List<String> spinnerArraySession = new ArrayList<String>();

                    for (int i = 0; i < arraylist_session.size(); i++) {
                        HashMap<String, String> pagesession = arraylist_session
                                .get(i);
                        spinnerArraySession.add(pagesession.get("sessname"));

                    }

                    // spinnerAdapter's constructor ignores this list, so the addAll below is what
                    // actually fills the spinner.
                    spinnerAdapter sessionAdapter = new spinnerAdapter(coscholastic.this,
                            R.layout.spinner_small, spinnerArraySession);

                    sessionAdapter.setDropDownViewResource(R.layout.spinner_small);

                    sessionAdapter.addAll(spinnerArraySession);
                    Tspinnersession.setAdapter(sessionAdapter);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Loads classes. For the TEACHER role the request carries the employee number and asks for
     * GetResult_classmaster; other roles ask for Getclassmaster without it.
     */
    private class BindClass extends AsyncTask<String, String, String> {

        private ProgressDialog pDialog;

        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(coscholastic.this);
            pDialog.setMessage("Loading Class ...");
            pDialog.setCancelable(false);
            pDialog.show();
        }

        protected String doInBackground(String... params) {

            // UserRole decides which request is made, so the same screen can show a different
            // class list for a teacher.
            if (ModClass.UserRole.equals("TEACHER")) {
                return eSmsWebService.GetStudentPaymentDuesDetail(School_ServiceNamespace,
                        School_ServiceUrl, "GetResult_classmaster", ModClass.empsno);
            } else {
                return eSmsWebService.GetMasterRecord(
                        School_ServiceNamespace, School_ServiceUrl, "Getclassmaster");
            }
        }

        @Override
        protected void onPostExecute(String result) {

            if (pDialog.isShowing())
                pDialog.dismiss();

            arraylist_class = new ArrayList<HashMap<String, String>>();
            if (result.equals("")) {

                Toast.makeText(coscholastic.this,
                        "Cannot connect to Internet...Please check your connection!", Toast.LENGTH_SHORT)
                        .show();

            }
            else {
                try {

                    JSONObject jsonObject = new JSONObject(result);
                    JSONArray arr = jsonObject.getJSONArray("Table1");
                    for (int i = 0; i < arr.length(); i++) {
                        JSONObject jb = arr.getJSONObject(i);
                        HashMap<String, String> map = new HashMap<String, String>();
                        // The JSON keys differ from the map keys: classcode becomes ClassCode and
                        // class becomes ClassName. The class listener reads ClassCode.
                        map.put("ClassCode",
                                jb.getString("classcode"));
                        map.put("ClassName",
                                jb.getString("class"));

                        arraylist_class.add(map);
                    }

                    List<String> spinnerArrayClass = new ArrayList<String>();

                    for (int i = 0; i < arraylist_class.size(); i++) {
                        HashMap<String, String> pageClass = arraylist_class
                                .get(i);
                        spinnerArrayClass.add(pageClass.get("ClassName"));

                    }

                    spinnerAdapter classAdapter = new spinnerAdapter(coscholastic.this,
                            R.layout.spinner_small, spinnerArrayClass);

                    classAdapter.setDropDownViewResource(R.layout.spinner_small);

                    classAdapter.addAll(spinnerArrayClass);
                    Tspinnerclass.setAdapter(classAdapter);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Loads sections, using the same role split as BindClass with GetResult_sectionmaster or
     * Getsectionmaster.
     */
    private class BindSection extends AsyncTask<String, String, String> {

        private ProgressDialog pDialog;

        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(coscholastic.this);
            pDialog.setMessage("Loading Section ...");
            pDialog.setCancelable(false);
            pDialog.show();
        }

        protected String doInBackground(String... params) {

            if (ModClass.UserRole.equals("TEACHER")) {
                return eSmsWebService.GetStudentPaymentDuesDetail(School_ServiceNamespace,
                        School_ServiceUrl, "GetResult_sectionmaster", ModClass.empsno);
            } else {
                return eSmsWebService.GetMasterRecord(School_ServiceNamespace, School_ServiceUrl,"Getsectionmaster");
            }
        }

        @Override
        protected void onPostExecute(String result) {

            if (pDialog.isShowing())
                pDialog.dismiss();

            arraylist_section = new ArrayList<HashMap<String, String>>();
            if (result.equals("")) {

                Toast.makeText(coscholastic.this,
                        "Cannot connect to Internet...Please check your connection!", Toast.LENGTH_SHORT)
                        .show();

            }
            else {
                try {

                    JSONObject jsonObject = new JSONObject(result);
                    JSONArray arr = jsonObject.getJSONArray("Table1");
                    for (int i = 0; i < arr.length(); i++) {
                        JSONObject jb = arr.getJSONObject(i);
                        HashMap<String, String> map = new HashMap<String, String>();
                        // SNO and SECTION become SectionCode and SectionName.
                        map.put("SectionCode",
                                jb.getString("SNO"));
                        map.put("SectionName",
                                jb.getString("SECTION"));

                        arraylist_section.add(map);


                    }

                    List<String> spinnerArraySection = new ArrayList<String>();

                    for (int i = 0; i < arraylist_section.size(); i++) {
                        HashMap<String, String> pageSection = arraylist_section
                                .get(i);
                        spinnerArraySection.add(pageSection.get("SectionName"));

                    }

                    spinnerAdapter sectionAdapter = new spinnerAdapter(coscholastic.this,
                            R.layout.spinner_small, spinnerArraySection);

                    sectionAdapter.setDropDownViewResource(R.layout.spinner_small);

                    sectionAdapter.addAll(spinnerArraySection);
                    Tspinnersection.setAdapter(sectionAdapter);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Loads exam types. Setting its adapter leads, through the exam-type listener, to
     * BindCoscholastic.
     */
    private class BindExamType extends AsyncTask<String, String, String> {

        private ProgressDialog pDialog;

        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(coscholastic.this);
            pDialog.setMessage("Loading Exam Type...");
            pDialog.setCancelable(false);
            pDialog.show();
        }

        protected String doInBackground(String... params) {

            return eSmsWebService.GetMasterRecord(School_ServiceNamespace,
                    School_ServiceUrl, "GetExamType");
        }

        @Override
        protected void onPostExecute(String result) {

            if (pDialog.isShowing())
                pDialog.dismiss();

            arraylist_ExamType = new ArrayList<HashMap<String, String>>();

            if (result.equals("")) {

                Toast.makeText(coscholastic.this,
                        "Cannot connect to Internet...Please check your connection!", Toast.LENGTH_SHORT)
                        .show();

            }

            else {
                try {

                    JSONObject jsonObject = new JSONObject(result);
                    JSONArray arr = jsonObject.getJSONArray("Table1");
                    for (int i = 0; i < arr.length(); i++) {
                        JSONObject jb = arr.getJSONObject(i);
                        HashMap<String, String> map = new HashMap<String, String>();
                        map.put("ExamCode",
                                jb.getString("ExamCode"));
                        map.put("ExamName",
                                jb.getString("ExamName"));

                        arraylist_ExamType.add(map);
                    }

                    List<String> spinnerArrayExamType = new ArrayList<String>();

                    for (int i = 0; i < arraylist_ExamType.size(); i++) {

                        HashMap<String, String> pageexam = arraylist_ExamType
                                .get(i);
                        spinnerArrayExamType.add(pageexam.get("ExamName"));
                    }

                    spinnerAdapter examAdapter = new spinnerAdapter(coscholastic.this,
                            R.layout.spinner_small, spinnerArrayExamType);

                    examAdapter.setDropDownViewResource(R.layout.spinner_small);

                    examAdapter.addAll(spinnerArrayExamType);
                    Tspinnerexamtype.setAdapter(examAdapter);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Loads the grade labels from the field acgrade into gradelist; it fills no spinner.
     */
    private class BindCoSchoolGrade extends AsyncTask<String, String, String> {

        private ProgressDialog pDialog;

        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(coscholastic.this);
            pDialog.setMessage("Loading Exam Type...");
            pDialog.setCancelable(false);
            pDialog.show();
        }

        protected String doInBackground(String... params) {

            return eSmsWebService.GetMasterRecord(School_ServiceNamespace, School_ServiceUrl, "GetCoSchoolGrade");
        }

        @Override
        protected void onPostExecute(String result) {

            if (pDialog.isShowing())
                pDialog.dismiss();

            if (result.equals("")) {

                Toast.makeText(coscholastic.this,
                        "Cannot connect to Internet...Please check your connection!", Toast.LENGTH_SHORT)
                        .show();

            } else {
                try {

                    JSONObject jsonObject = new JSONObject(result);
                    JSONArray arr = jsonObject.getJSONArray("Table1");

                    // This is a new list object. An adapter built before this runs keeps the
                    // earlier, empty list, while sheets loaded afterwards get these grades.
                    gradelist = new ArrayList<>();
                    for (int i = 0; i < arr.length(); i++) {
                        JSONObject grade = arr.getJSONObject(i);
                        gradelist.add(grade.getString("acgrade"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Loads the co-scholastic items for ExCode as read when doInBackground runs; it runs again
     * each time the exam type changes.
     */
    private class BindCoscholastic extends AsyncTask<String, String, String> {

        private ProgressDialog pDialog;

        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(coscholastic.this);
            pDialog.setMessage("Loading Exam ...");
            pDialog.setCancelable(false);
            pDialog.show();
        }

        /**
         * The exam code is sent as the single parameter of GetCoschoList.
         */
        protected String doInBackground(String... params) {

            return eSmsWebService.GetStudentPaymentDuesDetail(School_ServiceNamespace,
                    School_ServiceUrl, "GetCoschoList", ExCode);
        }

        @Override
        protected void onPostExecute(String result) {

            if (pDialog.isShowing())
                pDialog.dismiss();

            arraylist_cosch = new ArrayList<HashMap<String, String>>();

            if (result.equals("")) {

                Toast.makeText(coscholastic.this,
                        "Cannot connect to Internet...Please check your connection!", Toast.LENGTH_SHORT)
                        .show();

            }

            else {
                try {

                    JSONObject jsonObject = new JSONObject(result);
                    JSONArray arr = jsonObject.getJSONArray("Table1");
                    for (int i = 0; i < arr.length(); i++) {
                        JSONObject jb = arr.getJSONObject(i);
                        HashMap<String, String> map = new HashMap<String, String>();
                        // sno becomes Sno and nam becomes sname; the cosschtp listener reads Sno.
                        map.put("Sno",jb.getString("sno"));
                        map.put("sname", jb.getString("nam"));

                        arraylist_cosch.add(map);
                    }

                    List<String> spinnerArrayCosch= new ArrayList<String>();

                    for (int i = 0; i < arraylist_cosch.size(); i++) {

                        HashMap<String, String> pagecosch = arraylist_cosch
                                .get(i);
                        spinnerArrayCosch.add(pagecosch.get("sname"));
                    }

                    spinnerAdapter coschAdapter = new spinnerAdapter(coscholastic.this,
                            R.layout.spinner_small, spinnerArrayCosch);

                    coschAdapter.setDropDownViewResource(R.layout.spinner_small);

                    coschAdapter.addAll(spinnerArrayCosch);
                    cosschtp.setAdapter(coschAdapter);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Loads the students for the current selection with blank grades, ready for a first entry.
     */
    private class BindStudent extends AsyncTask<String, String, String> {

        private ProgressDialog pDialog;

        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(coscholastic.this);
            pDialog.setMessage("Loading Student Record ...");
            pDialog.setCancelable(false);
            pDialog.show();
        }

        protected String doInBackground(String... params) {

            // Seven "@"-joined fields. For example, class 5, section 2, session 4, exam 3, item 7,
            // name order and the first 10 give "5@2@4@3@7@ORDER BY STUDENT NAME@10". Session is
            // the third field here but the last in EntryDesc.
            String str =classcode+"@"+sectioncode+"@" + sessioncode+"@"+ExCode+"@"
                    +cosch_code+ "@"+order_by+ "@"+filterstd;

            return eSmsWebService.GetStudentPaymentDuesDetail(School_ServiceNamespace,
                    School_ServiceUrl, "bind_CoSchool_student", str);
        }

        @Override
        protected void onPostExecute(String result) {

            if (pDialog.isShowing())
                pDialog.dismiss();

            // A fresh sheet is always a first save, so the mode is reset before the reply is
            // examined, even if the load then fails.
            RbtnAccept.setText("Accept");
            RbtnDelete.setEnabled(false);

            Rtxt_no_std.setVisibility(View.GONE);

            if (result.equals("")) {

                Toast.makeText(coscholastic.this,
                        "Cannot connect to Internet...Please check your connection!", Toast.LENGTH_SHORT)
                        .show();

            } else {
                try {

                    // A reply of exactly "0" means no students and is checked before JSON parsing;
                    // in that case the selectors stay unlocked.
                    if (result.equals("0")) {
                        lnrcosch.setVisibility(View.GONE);
                        Rtxt_no_std.setVisibility(View.VISIBLE);
                        return;
                    }

                    studentList = new ArrayList<>();
                    JSONObject jsonObject = new JSONObject(result);
                    JSONArray arr = jsonObject.getJSONArray("Table1");
                    for (int i = 0; i < arr.length(); i++) {

                        studentlistModel student = new studentlistModel();

                        JSONObject jb = arr.getJSONObject(i);

                        student.setRegNo(jb.getString("regno"));
                        student.setStudenName(jb.getString("studentname"));
                        student.setRoll(jb.getString("roll"));
                        // Starts blank, so rows left untouched are skipped by Accept.
                        student.setObtMrk("");

                        studentList.add(student);
                    }

                    // A new adapter on each load, built with the current gradelist.
                    mAdapter = new coschAdp(studentList, coscholastic.this,gradelist);
                    recyclerviewcshentry.setAdapter(mAdapter);

                    lnrcosch.setVisibility(View.VISIBLE);

                    // The selectors are locked so the codes used at save time match the students
                    // shown; Reset unlocks them.
                    cosfilterstudent.setEnabled(false);
                   Tspinnerorderby.setEnabled(false);
                    Tspinnerclass.setEnabled(false);
                    Tspinnersection.setEnabled(false);
                    Tspinnersession.setEnabled(false);
                    Tspinnerexamtype.setEnabled(false);
                    cosschtp.setEnabled(false);

                    Rbtnshowlist.setEnabled(false);
                    Rbtnshow.setEnabled(false);

                    // An empty Table1 also shows the no-student text, but unlike the "0" reply the
                    // selectors are already locked here, so Reset is needed before choosing again.
                    if (arr.length() == 0) {
                        lnrcosch.setVisibility(View.GONE);
                        Rtxt_no_std.setVisibility(View.VISIBLE);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Loads the saved grades for the selection and switches the screen into Modify mode with
     * Delete enabled.
     */
    private class BindStudent_List extends AsyncTask<String, String, String> {

        private ProgressDialog pDialog;

        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(coscholastic.this);
            pDialog.setMessage("Loading Student Record ...");
            pDialog.setCancelable(false);
            pDialog.show();
        }

        protected String doInBackground(String... params) {
            // Sends EntryDesc, which Show List sets just before execute, together with order_by.
            return eSmsWebService.StudentDashboard(
                    School_ServiceNamespace, School_ServiceUrl, "GetCoSchoolData", EntryDesc,order_by);
        }

        @Override
        protected void onPostExecute(String result) {

            if (pDialog.isShowing())
                pDialog.dismiss();

            // The label is reset first and becomes "Modify" only if rows come back.
            RbtnAccept.setText("Accept");

            Rtxt_no_std.setVisibility(View.GONE);

            // Unlike BindStudent, an empty reply here also shows the no-student text.
            if (result.equals("")) {

                Toast.makeText(coscholastic.this,
                        "Cannot connect to Internet...Please check your connection!", Toast.LENGTH_SHORT)
                        .show();

                lnrcosch.setVisibility(View.GONE);
                Rtxt_no_std.setVisibility(View.VISIBLE);

            } else {
                try {

                    studentList = new ArrayList<>();
                    JSONObject jsonObject = new JSONObject(result);
                    JSONArray arr = jsonObject.getJSONArray("Table1");

                    // Returns before anything is locked, so with no saved rows the user can change
                    // the selection straight away; Delete keeps its previous state.
                    if (arr.length() == 0) {
                        lnrcosch.setVisibility(View.GONE);
                        Rtxt_no_std.setVisibility(View.VISIBLE);
                        return;
                    }

                    for (int i = 0; i < arr.length(); i++) {

                        studentlistModel student = new studentlistModel();

                        JSONObject jb = arr.getJSONObject(i);

                        student.setRegNo(jb.getString("regno"));
                        student.setStudenName(jb.getString("studentname"));
                        student.setRoll(jb.getString("roll"));
                        // The saved grade is pre-filled, so Accept resends every saved grade that
                        // is still non-blank.
                        student.setObtMrk(jb.getString("gradeno"));

                        studentList.add(student);
                    }

                    mAdapter = new coschAdp(studentList, coscholastic.this,gradelist);
                    recyclerviewcshentry.setAdapter(mAdapter);

                    lnrcosch.setVisibility(View.VISIBLE);

                    RbtnAccept.setText("Modify");

                    RbtnDelete.setEnabled(true);

                    cosfilterstudent.setEnabled(false);
                    Tspinnerorderby.setEnabled(false);
                    Tspinnerclass.setEnabled(false);
                    Tspinnersection.setEnabled(false);
                    Tspinnersession.setEnabled(false);
                    Tspinnerexamtype.setEnabled(false);
                    cosschtp.setEnabled(false);
                    Rbtnshowlist.setEnabled(false);
                    Rbtnshow.setEnabled(false);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Sends EntryType, EntryDesc and Query in one call and turns the integer reply into a message
     * dialog.
     */
    private class CoScholsaticSync extends AsyncTask<String, String, String> {

        /**
         * Created with the task, so each sync has its own dialog. Only outside touches are
         * blocked; it stays cancellable.
         */
        private final ProgressDialog dialog = new ProgressDialog(coscholastic.this);

        @Override
        protected void onPreExecute() {

            dialog.setCanceledOnTouchOutside(false);
            dialog.setMessage("Processing Your Request ...");
            dialog.show();
        }

        @Override
        protected String doInBackground(String... args) {

            // The click handler sets EntryType fresh before each execute, so the role is appended
            // once per request, for example "MODIFY@TEACHER".
            EntryType = EntryType + "@" + ModClass.UserRole;

            return eSmsWebService.StudentResult(School_ServiceNamespace,
                    School_ServiceUrl, "SCoScholaticSync",
                    EntryType, EntryDesc, Query);
        }

        @Override
        protected void onPostExecute(String result) {

            if (dialog.isShowing())
                dialog.dismiss();

            // Enabled before the reply is checked, so after a successful delete the coschreset
            // call below turns it off again.
            RbtnDelete.setEnabled(true);

            String message;

            if (result.equals("")) {
                Toast.makeText(coscholastic.this,
                        "Cannot connect to Internet...Please check your connection!", Toast.LENGTH_LONG)
                        .show();
            } else {

                // The reply must be integer text: positive means success, negative means no
                // authority, and zero means failure. For example, "1" with delFlag 0 and the label
                // "Accept" shows "Accept Successfully !!!" and then switches the label to
                // "Modify".
                if (Integer.parseInt(result) > 0) {

                    if (delFlag > 0) {

                        // On a successful delete, the screen returns to selection mode and the
                        // mark is cleared so the next reply is read as a save.
                        coschreset();
                        delFlag = 0;

                        message = "Deleted Successfully !!!";
                    } else {

                        // The message uses the label before it changes. The next Accept click then
                        // goes through the Modify confirmation and sends MODIFY.
                        message = RbtnAccept.getText() + " Successfully !!!";
                        RbtnAccept.setText("Modify");
                    }

                } else if (Integer.parseInt(result) < 0) {
                    // A negative reply leaves the screen in its current mode; only the message
                    // differs.
                    message = "!!! Sorry you have no authority !!!";
                } else {
                    message = "!!! Sorry something went wrong please try after some time !!!";
                }

                final AlertDialog alertDialog = new AlertDialog.Builder(
                        coscholastic.this).create();
                alertDialog.setTitle("Student Result");
                alertDialog.setCancelable(false);
                alertDialog.setIcon(R.drawable.slogo);
                alertDialog.setMessage(message);

                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        });
                alertDialog.show();
            }
        }
    }

    /**
     * An ArrayAdapter whose constructor does not take the items, so callers add them afterwards.
     */
    public class spinnerAdapter extends ArrayAdapter<String> {

        // The list is not passed on; callers fill the adapter with addAll.
        private spinnerAdapter(Context context, int textViewResourceId,
                               List<String> strings) {
            super(context, textViewResourceId);
        }

        /**
         * Returns the number of items added through addAll.
         */
        @Override
        public int getCount() {
            return super.getCount();
        }
    }
}
