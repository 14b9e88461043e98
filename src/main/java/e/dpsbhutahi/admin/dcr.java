/*
 * Shows a daily fee collection report for a date range, fetched from the school web service.
 * onCreate reads the service namespace and URL from ModClass, sets both SQL dates to today and
 * starts a DCR_Report load at once, so the screen opens on today's collection. Both date fields
 * share one picker listener, and the flag field tells it which field to fill. showcashbook checks
 * and converts the picked dates into SqlCurrentdate1 and SqlCurrentdate2, which DCR_Report reads
 * in the background. DCR_Report then turns the JSON reply into row maps for dcrAdapter, sums the
 * Gross column and shows either the list or the empty-state text.
 */
package e.dpsbhutahi.admin;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import e.dpsbhutahi.R;
import e.dpsbhutahi.adapters.dcrAdapter;
import e.dpsbhutahi.utility.ModClass;
import e.dpsbhutahi.webservices.eSmsWebService;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class dcr extends AppCompatActivity {

    /**
     * SqlCurrentdate1 and SqlCurrentdate2 hold the range start and end in yyyy-MM-dd, the form
     * sent to the service. A load reads whatever they hold when it runs, not when it was created.
     */
    String School_ServiceNamespace = "", School_ServiceUrl = "", SqlCurrentdate1 = "", SqlCurrentdate2 = "";
    /**
     * 1 means the picker was opened from the from-date field and 2 from the to-date field. The
     * shared listener reads it to know which field to fill.
     */
    int flag;
    /**
     * Both pickers share this calendar. After the first pick, either picker opens on the last date
     * chosen in either field, not on today.
     */
    final Calendar myCalendar = Calendar.getInstance();
    RecyclerView recyclerviewdcr;
    ArrayList<HashMap<String, String>> arraylist_dcr;
    dcrAdapter dcr_Adapter;
    RelativeLayout backdcr;
    LinearLayout dcrreporthead, dcrleanearbox, top_layout_dcr;
    TextView btndcr, dcrrporthead, txt_no_dcr, txtdcrgross, dcrnoitem;
    EditText dcrfromdate, dcrtodate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dcr);

        School_ServiceNamespace = ModClass.ServiceNamespace;
        School_ServiceUrl = ModClass.ServiceUrl;
        // Both ends start as today, so the first load covers a single day.
        SqlCurrentdate1 = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        SqlCurrentdate2 = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());

        recyclerviewdcr = findViewById(R.id.recyclerviewdcr);
        backdcr = findViewById(R.id.backdcr);
        dcrreporthead = findViewById(R.id.dcrreporthead);
        dcrleanearbox = findViewById(R.id.dcrleanearbox);
        btndcr = findViewById(R.id.btndcr);
        dcrrporthead = findViewById(R.id.dcrrporthead);
        dcrfromdate = findViewById(R.id.dcrfromdate);
        dcrtodate = findViewById(R.id.dcrtodate);
        txt_no_dcr = findViewById(R.id.txt_no_dcr);
        top_layout_dcr = findViewById(R.id.top_layout_dcr);
        txtdcrgross = findViewById(R.id.txtdcrgross);
        dcrnoitem = findViewById(R.id.dcrnoitem);

        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this);
        recyclerviewdcr.setLayoutManager(layoutManager1);

        dcrleanearbox.setVisibility(View.VISIBLE);
        new DCR_Report().execute();
        dcrrporthead.setText("Today's Collection");

        // The picker's month is zero-based, like Calendar.MONTH, so it is stored unchanged. The
        // dd/MM/yyyy text matches the pattern showcashbook parses. Any flag value other than 1,
        // including the initial 0, fills the to-date field.
        final DatePickerDialog.OnDateSetListener date = (view, year, month, day) -> {
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, month);
            myCalendar.set(Calendar.DAY_OF_MONTH, day);
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
            if (flag == 1) {
                dcrfromdate.setText(sdf.format(myCalendar.getTime()));
                dcrtodate.requestFocus();
            } else
                dcrtodate.setText(sdf.format(myCalendar.getTime()));
        };
        dcrfromdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new DatePickerDialog(dcr.this,
                        date, myCalendar.get(Calendar.YEAR),
                        myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
                // Setting flag after show() still works, because the listener fires only once the
                // user confirms a date, later on the main thread.
                flag = 1;
            }
        });
        dcrtodate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new DatePickerDialog(dcr.this,
                        date, myCalendar.get(Calendar.YEAR),
                        myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
                flag = 2;
            }
        });

        btndcr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showcashbook();
            }
        });
        backdcr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * The empty checks trim the text, so a field holding only spaces counts as missing. The parse
     * below uses the untrimmed text.
     */
    void showcashbook() {
        if (dcrfromdate.getText().toString().trim().equals("")) {
            Toast.makeText(this, "From Date is required !!!", Toast.LENGTH_SHORT).show();
            dcrfromdate.requestFocus();
        } else if (dcrtodate.getText().toString().trim().equals("")) {
            Toast.makeText(this, "To Date is required !!!", Toast.LENGTH_SHORT).show();
            dcrtodate.requestFocus();
        } else {
            String frmdate = dcrfromdate.getText().toString();
            String todate = dcrtodate.getText().toString();

            Date date1 = null;
            Date date2 = null;
            // The default lenient parsing rolls an out-of-range day forward: 32/01/yyyy becomes
            // 01/02/yyyy before it is formatted.
            SimpleDateFormat dateForm = new SimpleDateFormat("dd/MM/yyyy");
            // This converts dd/MM/yyyy to yyyy-MM-dd: day 5 of March shows as 05/03/yyyy and is
            // sent as yyyy-03-05. When either field does not parse, a toast says so and no
            // request is sent.
            try {

                date1 = dateForm.parse(frmdate);
                SqlCurrentdate1 = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date1);

                date2 = dateForm.parse(todate);
                SqlCurrentdate2 = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date2);

            } catch (ParseException e) {
                Toast.makeText(this, "Please enter the dates as dd/mm/yyyy !!!", Toast.LENGTH_SHORT).show();
                return;
            }
            // A new load starts only after both dates parse. The header shows the dates as the
            // user entered them, in dd/MM/yyyy.
            new DCR_Report().execute();
            dcrrporthead.setText("Daily Collection Report From " + frmdate + " To " + todate);
        }
    }

    /**
     * Nothing is passed to execute(); the dates come from the activity's fields. An AsyncTask runs
     * only once, so each load creates a new instance.
     */
    private class DCR_Report extends AsyncTask<String, String, String> {
        private ProgressDialog pDialog;

        @Override
        protected void onPreExecute() {
            pDialog = new ProgressDialog(dcr.this);
            pDialog.setMessage("Loading DCR Report ...");
            // The dialog cannot be cancelled, so it blocks input until onPostExecute dismisses it.
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            // Calls the RG_DailyCollectionReport procedure with the start and end dates. The reply
            // is JSON text, and an empty reply is treated below as a lost connection.
            return eSmsWebService.StudentDashboard(School_ServiceNamespace, School_ServiceUrl, "RG_DailyCollectionReport", SqlCurrentdate1, SqlCurrentdate2);
        }

        @Override
        protected void onPostExecute(String result) {
            if (pDialog.isShowing())
                pDialog.dismiss();
            // The list is rebuilt before the reply is checked. It reaches the RecyclerView only
            // after a full parse, so on any failure the previous rows stay on screen.
            arraylist_dcr = new ArrayList<HashMap<String, String>>();
            Log.d("check", result);
            if (result.equals("")) {
                Toast.makeText(dcr.this, "Cannot connect to Internet...Please check your connection!", Toast.LENGTH_SHORT).show();
            } else {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // The reply must be an object with an array "Table1". Each element needs Mno,
                    // MDate, Student and Gross, or a JSONException is thrown.
                    JSONArray jsonArray = jsonObject.getJSONArray("Table1");
                    double TotAmt = 0.00;
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject report = jsonArray.getJSONObject(i);
                        HashMap<String, String> map = new HashMap<>();

                        // adding each child node to HashMap key => value

                        map.put("Mno", report.getString("Mno"));
                        map.put("MDate", report.getString("MDate"));
                        map.put("Student", report.getString("Student"));
                        map.put("Gross", report.getString("Gross"));
                        // A Gross value that is not numeric throws NumberFormatException, which
                        // the catch below handles. In that case the adapter is not replaced and
                        // the total is not shown.
                        TotAmt += Double.parseDouble(report.getString("Gross"));
                        arraylist_dcr.add(map);
                    }
                    dcr_Adapter = new dcrAdapter(dcr.this, arraylist_dcr);
                    recyclerviewdcr.setAdapter(dcr_Adapter);

                    // The "0.#" pattern keeps at most one decimal and no grouping: 1250.0 shows as
                    // 1250 and 1250.75 as 1250.8.
                    NumberFormat formatter = new DecimalFormat("0.#");
                    txtdcrgross.setText(formatter.format(TotAmt));
                    dcrnoitem.setText("Total : " + arraylist_dcr.size());

                    // With no rows, the header and totals bar are hidden and only the no-data text
                    // shows.
                    if (arraylist_dcr.size() > 0) {
                        top_layout_dcr.setVisibility(View.VISIBLE);
                        txt_no_dcr.setVisibility(View.GONE);
                        dcrreporthead.setVisibility(View.VISIBLE);
                    } else {
                        top_layout_dcr.setVisibility(View.GONE);
                        txt_no_dcr.setVisibility(View.VISIBLE);
                        dcrreporthead.setVisibility(View.GONE);
                    }
                } catch (JSONException | NumberFormatException e) {
                    e.printStackTrace();
                    Toast.makeText(dcr.this, "!!! Sorry something went wrong please try after some time !!!", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
