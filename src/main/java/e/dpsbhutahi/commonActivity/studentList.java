/*
 * Lists the students tied to a parent login and makes the chosen one current. onCreate takes the
 * mobile number and password from the intent and starts BindStudentList, which calls the
 * "GetStudentList" service method in the background. Each "Table1" row becomes a map of the FIELDS
 * keys plus a combined "classsec" label for a SimpleAdapter. Tapping a row copies that map into
 * the globalClasses application object and ModClass.RegNo, then starts StudentDashboard and
 * finishes this screen. The refresh button reruns the same load.
 */
package e.dpsbhutahi.commonActivity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import e.dpsbhutahi.R;
import e.dpsbhutahi.parents.StudentDashboard;
import e.dpsbhutahi.utility.ModClass;
import e.dpsbhutahi.utility.globalClasses;
import e.dpsbhutahi.webservices.eSmsWebService;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The students of a parent login. Picking one makes it the app's current student and opens its
 * dashboard in place of any dashboard already open.
 */
public class studentList extends AppCompatActivity {

    /**
     * Every key must exist in every row; getString throws on a missing one, and that stops the
     * whole list from binding.
     */
    static final String[] FIELDS = {"regno", "studentname", "classcode", "class", "secno", "section", "session",
            "spic", "dob", "phone", "busname", "drivername", "driverph1", "driverph2", "driverph3"};

    ListView list_view_student_list;
    /**
     * Replaced on each load; click positions match it because the adapter is built from this same
     * list.
     */
    ArrayList<HashMap<String, String>> arraylist_student = new ArrayList<HashMap<String, String>>();
    String School_ServiceNamespace = "", School_ServiceUrl = "", MobileNo = "", pass = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_list);

        School_ServiceNamespace = ModClass.ServiceNamespace;
        School_ServiceUrl = ModClass.ServiceUrl;
        // Both come from the login screen's extras and are sent again as the service credentials.
        MobileNo = getIntent().getStringExtra("MobileNo");
        pass = getIntent().getStringExtra("pass");

        list_view_student_list = findViewById(R.id.list_view_student_list);
        list_view_student_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                HashMap<String, String> student = arraylist_student.get(position);
                // The cast only works if the app's application class is globalClasses; otherwise
                // it throws ClassCastException.
                globalClasses globalVariable = (globalClasses) getApplicationContext();
                globalVariable.setRegno(student.get("regno"));
                globalVariable.setStudentname(student.get("studentname"));
                globalVariable.setClasscode(student.get("classcode"));
                globalVariable.setClassname(student.get("class"));
                globalVariable.setSecno(student.get("secno"));
                globalVariable.setSession(student.get("session"));
                globalVariable.setsPic(student.get("spic"));
                // The dashboard reads the day and month from the first five characters.
                globalVariable.setDob(student.get("dob").length() < 5 ? "N/A" : student.get("dob"));
                globalVariable.setPhone(student.get("phone"));
                globalVariable.setBusName(student.get("busname"));
                globalVariable.setDriverName(student.get("drivername"));
                globalVariable.setDriverph1(student.get("driverph1"));
                globalVariable.setDriverph2(student.get("driverph2"));
                globalVariable.setDriverph3(student.get("driverph3"));
                // The registration number is also kept in ModClass for code that reads it
                // statically.
                ModClass.RegNo = student.get("regno");

                Intent intent = new Intent(studentList.this, StudentDashboard.class);
                // CLEAR_TOP clears the activities above an existing StudentDashboard in the task
                // and brings it forward instead of stacking a second one.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                // Finished so that Back from the dashboard does not return to this list.
                finish();
            }
        });
        findViewById(R.id.refreshstdlist).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap starts a new task; the list and adapter are rebuilt when its reply
                // comes in.
                new BindStudentList().execute();
            }
        });
        new BindStudentList().execute();
    }

    private class BindStudentList extends AsyncTask<String, String, String> {
        private ProgressDialog pDialog;

        @Override
        protected void onPreExecute() {
            pDialog = new ProgressDialog(studentList.this);
            pDialog.setMessage("Loading Student List ...");
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            return eSmsWebService.StudentDashboard(School_ServiceNamespace, School_ServiceUrl, "GetStudentList", MobileNo, pass);
        }

        @Override
        protected void onPostExecute(String result) {
            if (pDialog.isShowing())
                pDialog.dismiss();
            if (result.equals("")) {
                Toast.makeText(studentList.this, "Cannot connect to Internet...Please check your connection!", Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                JSONArray jsonArray = new JSONObject(result).getJSONArray("Table1");
                // A new list per load, so a refresh replaces rows rather than appending them.
                arraylist_student = new ArrayList<HashMap<String, String>>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject row = jsonArray.getJSONObject(i);
                    HashMap<String, String> map = new HashMap<String, String>();
                    for (String field : FIELDS) {
                        map.put(field, row.getString(field));
                    }
                    // Class "V" and section "A" give "V - A", which fills the third text view of
                    // each row.
                    map.put("classsec", row.getString("class") + " - " + row.getString("section"));
                    arraylist_student.add(map);
                }
                // Only three keys are shown; the other fields stay in each map for the click
                // handler.
                list_view_student_list.setAdapter(new SimpleAdapter(studentList.this, arraylist_student, R.layout.itemlist_student_list,
                        new String[]{"studentname", "regno", "classsec"}, new int[]{R.id.txt_studentName, R.id.txt_regno, R.id.txt_class}));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
