/*
 * Loads today's attendance summary for the employee code passed in the "aEmp_Code" extra and lists
 * it. onCreate reads the service namespace and URL from ModClass, sets the dated heading and
 * starts AttendanceSummary. That task shows a blocking progress dialog, calls the
 * "GetAttendance_Summary" method through the web service helper off the main thread, and on return
 * parses the "Table1" array into string maps that feed attendanceAdp. An empty reply only shows a
 * connection toast; an empty array shows the no-data text.
 */
package e.dpsbhutahi.admin;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import e.dpsbhutahi.R;
import e.dpsbhutahi.adapters.attendanceAdp;
import e.dpsbhutahi.utility.ModClass;
import e.dpsbhutahi.webservices.eSmsWebService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Today's attendance summary of the employee handed in "aEmp_Code": present and absent counts per
 * class and section, and of the employees. A count opens its name list.
 */
public class sattendancesummary extends AppCompatActivity {

    /**
     * Filled in onCreate before the task starts, so doInBackground reads set values; empcode is
     * null if the extra was not passed.
     */
    String School_ServiceNamespace = "", School_ServiceUrl = "", empcode = "";
    RecyclerView recyclerviewsatten;
    ArrayList<HashMap<String, String>> arraylist_atten;
    attendanceAdp attendance_Adp;
    RelativeLayout backattensummary;
    TextView sattenRH, txt_no_asummary;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sattendancesummary);

        School_ServiceNamespace = ModClass.ServiceNamespace;
        School_ServiceUrl = ModClass.ServiceUrl;
        empcode = getIntent().getStringExtra("aEmp_Code");

        backattensummary = findViewById(R.id.backattensummary);
        sattenRH = findViewById(R.id.sattenRH);
        txt_no_asummary = findViewById(R.id.txt_no_asummary);
        recyclerviewsatten = findViewById(R.id.recyclerviewsatten);
        recyclerviewsatten.setLayoutManager(new LinearLayoutManager(this));

        // The date comes from the device clock, formatted as two-digit day, two-digit month and
        // four-digit year.
        sattenRH.setText("Attendance of " + new SimpleDateFormat("dd/MM/yyyy").format(new Date()));
        backattensummary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Started only after every view is bound, because onPostExecute writes to
        // recyclerviewsatten and txt_no_asummary.
        new AttendanceSummary().execute();
    }

    private class AttendanceSummary extends AsyncTask<String, String, String> {
        private ProgressDialog pDialog;

        @Override
        protected void onPreExecute() {
            pDialog = new ProgressDialog(sattendancesummary.this);
            pDialog.setMessage("Loading Attendance ...");
            // Not cancelable, so it stays up for the whole request; onPostExecute closes it.
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            // Runs on a background thread and passes the employee code as the single argument of
            // the summary method; an empty string return is treated as a failed call below.
            return eSmsWebService.GetStudentPaymentDuesDetail(School_ServiceNamespace, School_ServiceUrl, "GetAttendance_Summary", empcode);
        }

        @Override
        protected void onPostExecute(String result) {
            if (pDialog.isShowing())
                pDialog.dismiss();
            // An empty reply returns before parsing, so the list and the no-data text are left as
            // they were.
            if (result.equals("")) {
                Toast.makeText(sattendancesummary.this, "Cannot connect to Internet...Please check your connection!", Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                // A new list on each run, so rows from an earlier run are never appended twice.
                arraylist_atten = new ArrayList<HashMap<String, String>>();
                JSONArray jsonArray = new JSONObject(result).getJSONArray("Table1");
                // Every row must carry all ten keys; getString throws JSONException on a missing
                // key, which ends the parse before a new adapter is set.
                String[] keys = {"CLASS", "SEC", "P", "A", "clscode", "seccode", "sqldate", "flg", "attentype", "empno"};
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject report = jsonArray.getJSONObject(i);
                    HashMap<String, String> map = new HashMap<>();
                    for (String key : keys)
                        map.put(key, report.getString(key));
                    arraylist_atten.add(map);
                }
                attendance_Adp = new attendanceAdp(sattendancesummary.this, arraylist_atten);
                recyclerviewsatten.setAdapter(attendance_Adp);
                // The no-data text shows only when the array had zero rows; after a JSON error
                // this line is skipped and the text keeps its earlier state.
                txt_no_asummary.setVisibility(arraylist_atten.size() > 0 ? View.GONE : View.VISIBLE);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
