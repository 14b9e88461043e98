/*
 * Shows fee dues grouped by class and lets the user open one class's dues or the old-dues list.
 * onCreate starts two separate loads. BindMonth fills both month spinners from the service's
 * installment months and selects the current month. ClassWiseDueList fetches dues for the current
 * month name alone. Pressing the button packs the chosen months, the opening-balance choice and
 * the due type into mnth, which ClassWiseDueList then sends. The fields mnth, reporttitle,
 * smsMonth and Duetype are shared state that a row tap passes on to the next screen. ADMIN users
 * and other users call different service procedures, and only the non-admin reply supplies section
 * fields.
 */
package e.dpsbhutahi.admin;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import e.dpsbhutahi.R;
import e.dpsbhutahi.adapters.classduelistAdp;
import e.dpsbhutahi.utility.ModClass;
import e.dpsbhutahi.utility.RecyclerTouchListener;
import e.dpsbhutahi.webservices.eSmsWebService;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class duelist extends AppCompatActivity {

    /**
     * mnth holds a plain month name until the button is pressed, then the packed
     * "from@to@opbal@type" string. reporttitle heads the list and is passed on with each row tap.
     * smsMonth is the month label, either one month or "from-to".
     */
    String School_ServiceNamespace = "", School_ServiceUrl = "", mnth = "", reporttitle = "", smsMonth = "";
    /**
     * Per the radio buttons: 1 means all students, 2 hostel only and 3 transport only. It starts
     * at 1, so a row tap before any button press passes 1.
     */
    int Duetype = 1;
    spinnerAdapter dAdapter1;
    ArrayList<HashMap<String, String>> arraylist_month;
    ArrayList<HashMap<String, String>> arraylist_duelist;
    RecyclerView recyclerviewduelist;
    classduelistAdp classduelist_Adp;
    TextView btndlist, txttotdue, txt_no_duelist, duelistRH;
    RadioButton dlallstd, dlonlyhostel, dlonlytrans;
    RelativeLayout backduelist;
    CheckBox chkopbal;
    LinearLayout duelistreporthead, top_layout_duelist;
    Spinner spinnerfrmnt, spinnertomnt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_duelist);

        School_ServiceNamespace = ModClass.ServiceNamespace;
        School_ServiceUrl = ModClass.ServiceUrl;

        dlallstd = findViewById(R.id.dlallstd);
        dlonlyhostel = findViewById(R.id.dlonlyhostel);
        dlonlytrans = findViewById(R.id.dlonlytrans);

        chkopbal = findViewById(R.id.chkopbal);

        btndlist = findViewById(R.id.btndlist);
        spinnerfrmnt = findViewById(R.id.spinnerfrmnt);
        spinnertomnt = findViewById(R.id.spinnertomnt);
        backduelist = findViewById(R.id.backduelist);
        top_layout_duelist = findViewById(R.id.top_layout_duelist);
        duelistreporthead = findViewById(R.id.duelistreporthead);
        txttotdue = findViewById(R.id.txttotdue);
        txt_no_duelist = findViewById(R.id.txt_no_duelist);
        duelistRH = findViewById(R.id.duelistRH);
        recyclerviewduelist = findViewById(R.id.recyclerviewduelist);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this);
        recyclerviewduelist.setLayoutManager(layoutManager1);

        Calendar calendar = Calendar.getInstance();
        // This is the full month name in English, as the service names its months. It is sent as
        // is on the first load, and BindMonth uppercases it to find the matching spinner entry.
        mnth = new SimpleDateFormat("MMMM", Locale.ENGLISH).format(calendar.getTime());
        // Both tasks use AsyncTask.execute, which runs tasks one after another on its serial
        // executor. Each task shows its own dialog.
        new BindMonth().execute();
        reporttitle = "FEES DUES REPORT Till : " + mnth;
        smsMonth = mnth;
        // The first load sends only the month name, without the @-separated fields.
        new ClassWiseDueList().execute();

        backduelist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        recyclerviewduelist.addOnItemTouchListener(new RecyclerTouchListener(this, recyclerviewduelist, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                // The row's own map, kept on its view by the adapter: the list shown may be an
                // earlier load's when a reload failed.
                HashMap<String, String> row = (HashMap<String, String>) view.getTag();
                // The service marks the Old Dues row with classcode "0". That row opens
                // olddueslist and passes only the due type.
                if (!row.get("classcode").equals("0")) { //Normal class clicked
                    Intent studentduelist = new Intent(duelist.this, studentduelist.class);
                    studentduelist.putExtra("class_code", row.get("classcode"));
                    studentduelist.putExtra("class_name", row.get("classname"));
                    studentduelist.putExtra("sec_code", row.get("seccode"));
                    studentduelist.putExtra("sec_name", row.get("secname"));
                    // month_name is the plain month before any button press and the packed string
                    // after one.
                    studentduelist.putExtra("month_name", mnth);
                    studentduelist.putExtra("reporttitle", reporttitle);
                    studentduelist.putExtra("smsMonth", smsMonth);
                    studentduelist.putExtra("duestype", Duetype + "");
                    startActivity(studentduelist);
                } else { // Old Dues Clicked
                    Intent olddues = new Intent(duelist.this, olddueslist.class);
                    olddues.putExtra("duestype", Duetype + "");
                    startActivity(olddues);
                }

            }

            @Override
            public void onLongClick(View view, int position) {
                // A long press only shows the row position.
                Toast.makeText(duelist.this, "Long press on position :" + position, Toast.LENGTH_LONG).show();
            }
        }));
        btndlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no months loaded there is nothing to pick.
                if (spinnertomnt.getSelectedItem() == null) {
                    Toast.makeText(duelist.this, "Cannot connect to Internet...Please check your connection!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // If no radio button is checked, Duetype keeps its previous value.
                if (dlallstd.isChecked())
                    Duetype = 1;
                else if (dlonlyhostel.isChecked())
                    Duetype = 2;
                else if (dlonlytrans.isChecked())
                    Duetype = 3;

                // Both spinners share dAdapter1, so picking the same position in both returns the
                // same String object, and == holds. For example, APRIL and APRIL give "APRIL",
                // while APRIL and JUNE give "APRIL-JUNE".
                if (spinnerfrmnt.getSelectedItem() == spinnertomnt.getSelectedItem())
                    smsMonth = spinnertomnt.getSelectedItem().toString();
                else
                    smsMonth = spinnerfrmnt.getSelectedItem() + "-" + spinnertomnt.getSelectedItem();

                // When opening balance is checked, the title says "Till" the to-month and the flag
                // is 1. When it is unchecked, the title names smsMonth and the flag is 0.
                int OpBalCheck = 0;
                if (!chkopbal.isChecked())
                    reporttitle = "FEES DUES REPORT FOR THE MONTH OF : " + smsMonth;
                else {
                    OpBalCheck = 1;
                    reporttitle = "FEES DUES REPORT Till : " + spinnertomnt.getSelectedItem();
                }

                // Example: from APRIL to JUNE with opening balance checked and hostel only gives
                // "APRIL@JUNE@1@2".
                mnth = spinnerfrmnt.getSelectedItem() + "@" + spinnertomnt.getSelectedItem() + "@" + OpBalCheck + "@" + Duetype;
                new ClassWiseDueList().execute();
            }
        });
    }

    private class BindMonth extends AsyncTask<String, String, String> {

        private ProgressDialog pDialog;

        @Override
        protected void onPreExecute() {
            pDialog = new ProgressDialog(duelist.this);
            pDialog.setMessage("Loading Month ...");
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            // The GetInstallmentMonth reply must be an object whose "Table1" array has an
            // instmonth in each element.
            return eSmsWebService.GetMasterRecord(School_ServiceNamespace, School_ServiceUrl, "GetInstallmentMonth");
        }

        @Override
        protected void onPostExecute(String result) {
            if (pDialog.isShowing())
                pDialog.dismiss();
            arraylist_month = new ArrayList<HashMap<String, String>>();
            if (result.equals("")) {
                Toast.makeText(duelist.this, "Cannot connect to Internet...Please check your connection!", Toast.LENGTH_SHORT).show();
            } else {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    JSONArray jsonArray = jsonObject.getJSONArray("Table1");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject report = jsonArray.getJSONObject(i);
                        HashMap<String, String> map = new HashMap<>();
                        map.put("instmonth", report.getString("instmonth"));
                        arraylist_month.add(map);
                    }
                    List<String> monthsList = new ArrayList<String>();
                    for (int i = 0; i < arraylist_month.size(); i++) {
                        monthsList.add(arraylist_month.get(i).get("instmonth"));
                    }

                    // The spinnerAdapter constructor does not hand monthsList to ArrayAdapter, so
                    // the adapter starts empty. The addAll call is what fills it; without it both
                    // spinners would be empty.
                    dAdapter1 = new spinnerAdapter(duelist.this, android.R.layout.simple_spinner_item, monthsList);
                    dAdapter1.setDropDownViewResource(R.layout.spinner_small);
                    dAdapter1.addAll(monthsList);
                    spinnerfrmnt.setAdapter(dAdapter1);
                    spinnertomnt.setAdapter(dAdapter1);
                    // The current month is uppercased ("March" becomes "MARCH"), and getPosition
                    // matches it against the entries with equals. Both spinners start on that
                    // entry.
                    int spinnerPosition = dAdapter1.getPosition(mnth.toUpperCase());
                    spinnerfrmnt.setSelection(spinnerPosition);
                    spinnertomnt.setSelection(spinnerPosition);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(duelist.this, "!!! Sorry something went wrong please try after some time !!!", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    private class ClassWiseDueList extends AsyncTask<String, String, String> {
        private ProgressDialog pDialog;

        @Override
        protected void onPreExecute() {
            pDialog = new ProgressDialog(duelist.this);
            pDialog.setMessage("Loading Due List ...");
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            // An ADMIN user gets every class through DueList_ClassWise. Any other role sends
            // ModClass.empsno to the teacher procedure, so the list covers that employee's
            // classes.
            if (ModClass.UserRole.equals("ADMIN"))
                return eSmsWebService.GetStudentPaymentDuesDetail(School_ServiceNamespace, School_ServiceUrl, "DueList_ClassWise", mnth);
            else
                return eSmsWebService.StudentDashboard(School_ServiceNamespace, School_ServiceUrl, "DueList_ClassWise_Teacher", ModClass.empsno, mnth);
        }

        @Override
        protected void onPostExecute(String result) {
            if (pDialog.isShowing())
                pDialog.dismiss();
            arraylist_duelist = new ArrayList<HashMap<String, String>>();
            Log.d("check", result);
            if (result.equals("")) {
                // Here an empty reply is reported as no class assigned, not as a lost connection.
                Toast.makeText(duelist.this, "Please assign class first !!!", Toast.LENGTH_SHORT).show();
            } else {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    JSONArray jsonArray = jsonObject.getJSONArray("Table1");
                    double tamt = 0;
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject report = jsonArray.getJSONObject(i);
                        HashMap<String, String> map = new HashMap<>();

                        // adding each child node to HashMap key => value
                        map.put("classcode", report.getString("classcode"));
                        map.put("classname", report.getString("classname"));
                        // Admin rows carry no section, so the section keys are set to empty
                        // strings. A row tap passes them on as sec_code and sec_name.
                        if(ModClass.UserRole.equals("ADMIN")) {
                            map.put("seccode", "");
                            map.put("secname", "");
                        }else {
                            map.put("seccode", report.getString("seccode"));
                            map.put("secname", report.getString("secname"));
                        }
                        map.put("amount", report.getString("amount"));
                        // Old Dues rows are listed but left out of the total. For example, classes
                        // owing 500 and 300 plus Old Dues of 200 show a total of 800.
                        if (!report.getString("classname").equals("Old Dues"))
                            tamt += Double.parseDouble(report.getString("amount"));
                        arraylist_duelist.add(map);
                    }
                    classduelist_Adp = new classduelistAdp(duelist.this, arraylist_duelist);
                    recyclerviewduelist.setAdapter(classduelist_Adp);

                    NumberFormat formatter = new DecimalFormat("0.#");
                    txttotdue.setText(formatter.format(tamt));

                    if (arraylist_duelist.size() > 0) {
                        // The title is updated only when rows exist. An empty result keeps the
                        // previous title while the header stays hidden.
                        duelistRH.setText(reporttitle);
                        top_layout_duelist.setVisibility(View.VISIBLE);
                        txt_no_duelist.setVisibility(View.GONE);
                        duelistreporthead.setVisibility(View.VISIBLE);
                    } else {
                        top_layout_duelist.setVisibility(View.GONE);
                        txt_no_duelist.setVisibility(View.VISIBLE);
                        duelistreporthead.setVisibility(View.GONE);
                    }
                } catch (JSONException | NumberFormatException e) {
                    e.printStackTrace();
                    Toast.makeText(duelist.this, "!!! Sorry something went wrong please try after some time !!!", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Keeps ArrayAdapter's behaviour, except that the constructor drops the list it is given.
     * Items come only from later addAll calls, and getCount counts just those.
     */
    public class spinnerAdapter extends ArrayAdapter<String> {
        private spinnerAdapter(Context context, int textViewResourceId, List<String> objects) {
            super(context, textViewResourceId);
        }

        @Override
        public int getCount() {
            return super.getCount();
        }
    }

}
