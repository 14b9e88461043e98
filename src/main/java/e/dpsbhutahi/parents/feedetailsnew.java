/*
 * Shows a student's fee history and outstanding dues, and hands the months the parent selects to a
 * payment screen. Three background tasks run in turn: past payments with their total, raw bill
 * rows per month kept in ArrDuesDetails, and a per-month dues summary kept in Fee_DuesList that
 * drives the selectable list. The pay button sums the months whose ispaid flag is set and builds a
 * '#'-joined list of '@'-separated instalment entries. It expands ordinary months into their bill
 * rows through getBillDetails. It then opens the UPI or gateway screen, depending on the radio
 * buttons and ModClass.payment_flag.
 */
package e.dpsbhutahi.parents;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import e.dpsbhutahi.R;
import e.dpsbhutahi.models.duesfeemodel;
import e.dpsbhutahi.parents.adapters.DuesDetailsAdapterNew;
import e.dpsbhutahi.parents.adapters.FeedetailsAdapter;
import e.dpsbhutahi.utility.ModClass;
import e.dpsbhutahi.utility.globalClasses;
import e.dpsbhutahi.webservices.eSmsWebService;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class feedetailsnew extends AppCompatActivity {
    TextView fee_school_name,txttotalDues,txttotalPay,btn_paynow;
    String School_ServiceNamespace;
    String School_ServiceUrl;
    ImageView student_image;
    RelativeLayout backfeedetails;
    String Regno = "0";
    //1st Section(Lsit of Paid Dues)
    RecyclerView recyclerViewPayment_List;
    private RecyclerView.Adapter mAdapter;
    ArrayList<HashMap<String, String>> payement_list = new ArrayList<HashMap<String, String>>();
    FeedetailsAdapter feedetailsAdapter;
    /**
     * Running sums that the payment and summary tasks add to; they must start at zero on each
     * creation.
     */
    Double TotalPay = 0.0,totalDues=0.0;
    // 2nd Section(Unpaid Dues List)
    ArrayList<HashMap<String, String>> ArrDuesDetails = new ArrayList<HashMap<String, String>>();
    RecyclerView recyclerViewDues_List;
    /**
     * Month-level rows from GetfeedueSummary. Every row starts with ispaid false, and a row with
     * the flag set is counted when paying.
     */
    private List<duesfeemodel> Fee_DuesList;
    RadioButton rdupi,rdpgateway;
    ObjectAnimator backgroundColorAnim;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        School_ServiceNamespace = ModClass.ServiceNamespace;
        School_ServiceUrl = ModClass.ServiceUrl;
        setContentView(R.layout.activity_feedetailsnew);
        totalDues = TotalPay = 0.0;
        backfeedetails=findViewById(R.id.backfeedetails);
        recyclerViewPayment_List = findViewById(R.id.recyclerViewFeeDetails);
        recyclerViewDues_List = findViewById(R.id.recyclerViewduesDetails);
        txttotalPay=findViewById(R.id.txttotalpay);
        txttotalDues=findViewById(R.id.txttotaldues);
        btn_paynow=findViewById(R.id.btn_paynow);
        rdupi=findViewById(R.id.rdupi);
        rdpgateway=findViewById(R.id.rdpgateway);
        // Cycles the pay button background through blue, red and green every 500 ms until the
        // screen is destroyed.
        backgroundColorAnim = ObjectAnimator.ofInt(btn_paynow, "backgroundColor", Color.BLUE, Color.RED, Color.GREEN);
        backgroundColorAnim.setDuration(500);
        backgroundColorAnim.setEvaluator(new ArgbEvaluator());
        backgroundColorAnim.setRepeatCount(2);
        backgroundColorAnim.setRepeatCount(ObjectAnimator.INFINITE);
        backgroundColorAnim.start();

        fee_school_name = findViewById(R.id.fee_school_name);
        fee_school_name.setText(ModClass.CompanyName);

        globalClasses globalVariable = (globalClasses) getApplicationContext();
        String imageurl = ModClass.Base_Image_Url + globalVariable.getsPic();
        // Colons and surrounding spaces are stripped from the stored registration number before it
        // is sent with all three requests.
        Regno=globalVariable.getRegno().replace(":","").trim();
        if(Regno.equals("") || Regno.equals(null))
        {
            Regno ="0";
        }

        student_image = findViewById(R.id.student_image);
        Picasso.with(this).load(imageurl).into(student_image);

        // execute() runs these tasks one at a time in start order. That way the bill rows are
        // stored before the summary task builds its adapter from the current ArrDuesDetails list.
        new GetfeepaymentList().execute();
       new GetfeedueList().execute(); //get all due raw details

        new GetfeedueSummary().execute(); //for gropuing by monthwise due list

        backfeedetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        btn_paynow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StringBuilder strInstallment= new StringBuilder();
                // Before the month list has loaded there is no month to pay.
                List<duesfeemodel> fee_dueslist = mAdapter == null ? new ArrayList<duesfeemodel>() : ((DuesDetailsAdapterNew) mAdapter).getfee_dueslist();
                double  totalpayablefee=0.0;
                // Each row is read from Fee_DuesList, the list the adapter was built with. Every
                // flagged row adds its amount, so rows of 500 and 200 give 700.0.
                for(int i=0;i<fee_dueslist.size();i++)
                {
                    duesfeemodel monthdues= Fee_DuesList.get(i);
                    if (monthdues.getIspaid())
                    {
                        totalpayablefee=totalpayablefee+Double.parseDouble(monthdues.getTotalAmt());
                        // LATE FINE and PREVIOUS DUES have no bill rows, so each becomes one entry
                        // with zero bill, instalment and account numbers, an empty month field and
                        // the label in the account-name slot. For example, a fine of 150 becomes
                        // 0@0@0@150@@LATE FINE.
                        if (monthdues.getInstmonthN().equals("LATE FINE"))
                        {
                            strInstallment.append(strInstallment.length() == 0 ? "" : "#").append("0@0@0@"+monthdues.getTotalAmt()+"@@LATE FINE");
                        }else if (monthdues.getInstmonthN().equals("PREVIOUS DUES"))
                        {
                            if (strInstallment.toString().equals(""))
                            {
                                strInstallment = new StringBuilder("0@0@0@" + monthdues.getTotalAmt() + "@@PREVIOUS DUES");
                            }
                            else
                            {
                                strInstallment.append("#").append("0@0@0@" + monthdues.getTotalAmt() + "@@PREVIOUS DUES");

                            }
                        }
                        else
                        {
                            // Ordinary months expand to all of their bill rows, and each new piece
                            // is joined to the earlier ones with #.
                            if (strInstallment.toString().equals("")) {
                                strInstallment = new StringBuilder(getBillDetails(monthdues.getInstmonthN()));
                            } else {
                                strInstallment.append("#").append(getBillDetails(monthdues.getInstmonthN()));
                            }
                        }
                    }
                }
                //for loop end
                if(totalpayablefee == 0.0)
                {
                    Toast.makeText(feedetailsnew.this, "Please select month !!!", Toast.LENGTH_LONG).show();
                }
                else
                {
                    // payment_flag "1" turns online payment on. If neither radio button is
                    // checked, the click starts nothing.
                    if(ModClass.payment_flag.equals("1"))
                    {
                        if (rdupi.isChecked())
                        {
                            //select upi
                            Intent intent = new Intent(feedetailsnew.this, feepayment.class);
                            // Both target screens receive the total as text, so 700.0 arrives as
                            // "700.0", along with the joined instalment string.
                            intent.putExtra("totalpayablefee",String.valueOf(totalpayablefee));
                            intent.putExtra("istallment_detials",strInstallment.toString());
                            startActivity(intent);
                        }
                        else if (rdpgateway.isChecked())
                        {
                            //select payment gateway (online payment gateway)
                            Intent intent = new Intent(feedetailsnew.this, paymentstatus.class);
                            intent.putExtra("totalpayablefee",String.valueOf(totalpayablefee));
                            intent.putExtra("istallment_detials",strInstallment.toString());
                            startActivity(intent);
                        }
                    }
                    else
                    {
                        Toast.makeText(feedetailsnew.this, "Online payment facility has been temporarily disabled from the school !!!", Toast.LENGTH_LONG).show();
                    }


                }
            }
        });


    }

    /**
     * Builds one entry per ArrDuesDetails row whose instmonth equals strInstmonth, as
     * billno@instno@accno@dues@instmonth@accname, joined by #. Two rows for month M give
     * 1@2@3@500@M@A#1@2@4@200@M@B. It returns an empty string when no row matches, which includes
     * the case where the bill rows have not loaded.
     */
    String getBillDetails(String strInstmonth)
    {
        String strbillDetails = "";
        for (int i = 0; i < ArrDuesDetails.size(); i++)
        {
            if (ArrDuesDetails.get(i).get("instmonth").equals(strInstmonth))
            {
                if (strbillDetails.equals(""))
                {
                    strbillDetails = ArrDuesDetails.get(i).get("billno") + "@" + ArrDuesDetails.get(i).get("instno") + "@" +
                            ArrDuesDetails.get(i).get("accno") + "@" + ArrDuesDetails.get(i).get("dues") + "@" +ArrDuesDetails.get(i).get("instmonth") + "@" +ArrDuesDetails.get(i).get("accname");
                }
                else
                {
                    strbillDetails = strbillDetails + "#" + ArrDuesDetails.get(i).get("billno") + "@" + ArrDuesDetails.get(i).get("instno") + "@" +
                            ArrDuesDetails.get(i).get("accno") + "@" + ArrDuesDetails.get(i).get("dues")+ "@" +ArrDuesDetails.get(i).get("instmonth") + "@" +ArrDuesDetails.get(i).get("accname");
                }
            }
        }
        return strbillDetails;
    }
    /**
     * Loads past payments, adds each gross amount to TotalPay and shows the rows in the first
     * list.
     */
    private class GetfeepaymentList extends AsyncTask<String, String, String> {
        /**
         * The dialog is created when the task object is built in onCreate, on the main thread.
         */
        private final ProgressDialog dialog = new ProgressDialog(feedetailsnew.this);

        protected void onPreExecute() {
            this.dialog.setCanceledOnTouchOutside(false);
            this.dialog.setMessage("Loading Payment Info ...");
            this.dialog.show();
        }

        protected String doInBackground(String... args) {
            return eSmsWebService.GetStudentPaymentDuesDetail(School_ServiceNamespace, School_ServiceUrl, "GetStudentPaymentDetails", Regno);
        }

        protected void onPostExecute(String sresult) {
            if (this.dialog.isShowing()) {
                this.dialog.dismiss();
            }

            // An empty reply leaves the list and total unset.
            if (sresult.equals("")) {
                Toast.makeText(feedetailsnew.this, "Cannot connect to Internet...Please check your connection!", Toast.LENGTH_SHORT).show();
            } else {
                try {
                    JSONObject jsondata = new JSONObject(sresult);
                    JSONArray jArray = jsondata.getJSONArray("Table1");
                    for (int i = 0; i < jArray.length(); i++) {
                        JSONObject jsonObject = jArray.getJSONObject(i);
                        HashMap<String, String> Details = new HashMap<String, String>();
                        Details.put("sno", jsonObject.getString("sno"));
                        Details.put("sdate", jsonObject.getString("sdate"));
                        Details.put("gross", jsonObject.getString("gross"));
                        // A gross value that is not numeric throws NumberFormatException. Rows and
                        // amounts added before it stay in memory, but the list and total are never
                        // shown.
                        TotalPay = TotalPay + Double.parseDouble(jsonObject.getString("gross"));
                        payement_list.add(Details);
                    }
                    //set recyclerview
                    feedetailsAdapter = new FeedetailsAdapter(feedetailsnew.this,payement_list);
                    // use a linear layout manager
                    LinearLayoutManager layoutManager = new LinearLayoutManager(feedetailsnew.this);
                    recyclerViewPayment_List.setLayoutManager(layoutManager);
                    recyclerViewPayment_List.addItemDecoration(new DividerItemDecoration(feedetailsnew.this, DividerItemDecoration.VERTICAL));
                    recyclerViewPayment_List.setHasFixedSize(true);
                    recyclerViewPayment_List.setAdapter(feedetailsAdapter);
                    // The pattern 0.# prints at most one decimal and drops a zero fraction, so
                    // 1500.0 shows as 1500 and 1250.5 as 1250.5.
                    DecimalFormat format = new DecimalFormat("0.#");
                    txttotalPay.setText(format.format(TotalPay));
                } catch (JSONException | NumberFormatException e) {
                    e.printStackTrace();
                    Toast.makeText(feedetailsnew.this, "!!! Sorry something went wrong please try after some time !!!", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Loads the raw bill rows that getBillDetails later expands into instalment entries.
     */
    private class GetfeedueList extends AsyncTask<String, String, String> {
        private final ProgressDialog dialog = new ProgressDialog(feedetailsnew.this);

        protected void onPreExecute() {
            this.dialog.setCanceledOnTouchOutside(false);
            this.dialog.setMessage("Loading Dues Info ...");
            this.dialog.show();
        }

        protected String doInBackground(String... args) {
            return eSmsWebService.GetStudentPaymentDuesDetail(School_ServiceNamespace, School_ServiceUrl, "GetStudentDuesDetails", Regno);
        }

        protected void onPostExecute(String sresult) {
            if (this.dialog.isShowing()) {
                this.dialog.dismiss();
            }

            // Without the bill rows no month can be paid, so Pay now is disabled when they fail.
            if (sresult.equals("")) {
                Toast.makeText(feedetailsnew.this, "Cannot connect to Internet...Please check your connection!", Toast.LENGTH_SHORT).show();
                btn_paynow.setEnabled(false);
            } else {
                try {
                    JSONObject jsondata = new JSONObject(sresult);
                    JSONArray jArray = jsondata.getJSONArray("Table1");
                    // A fresh list replaces the field, so an adapter built earlier from
                    // ArrDuesDetails would keep the old list.
                    ArrDuesDetails = new ArrayList<HashMap<String, String>>();
                    for (int i = 0; i < jArray.length(); i++) {
                        HashMap<String, String> Details = new HashMap<String, String>();
                        JSONObject jsonObject = jArray.getJSONObject(i);
                        Details.put("billno", jsonObject.getString("billno"));
                        Details.put("instno", jsonObject.getString("instno"));
                        Details.put("instmonth", jsonObject.getString("instmonth"));
                        Details.put("accname", jsonObject.getString("accname"));
                        Details.put("accno", jsonObject.getString("accno"));
                        Details.put("dues", jsonObject.getString("dues"));
                        ArrDuesDetails.add(Details);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(feedetailsnew.this, "!!! Sorry something went wrong please try after some time !!!", Toast.LENGTH_SHORT).show();
                    btn_paynow.setEnabled(false);
                }
            }
        }
    }
    /**
     * Loads one row per due month, sums the dues into totalDues and shows the rows as the
     * selectable list.
     */
    private class GetfeedueSummary extends AsyncTask<String, String, String> {
        private final ProgressDialog dialog = new ProgressDialog(feedetailsnew.this);

        protected void onPreExecute() {
            this.dialog.setCanceledOnTouchOutside(false);
            this.dialog.setMessage("Loading Dues Info ...");
            this.dialog.show();
        }

        protected String doInBackground(String... args) {
            return eSmsWebService.GetStudentPaymentDuesDetail(School_ServiceNamespace, School_ServiceUrl, "GetStudentDuesSummary", Regno);
        }

        protected void onPostExecute(String sresult) {
            if (this.dialog.isShowing()) {
                this.dialog.dismiss();
            }

            if (sresult.equals("")) {
                Toast.makeText(feedetailsnew.this, "Cannot connect to Internet...Please check your connection!", Toast.LENGTH_SHORT).show();
            } else {
                try {
                    JSONObject jsondata = new JSONObject(sresult);
                    JSONArray jArray = jsondata.getJSONArray("Table1");
                    Fee_DuesList = new ArrayList<duesfeemodel>();
                    for (int i = 0; i < jArray.length(); i++) {
                        duesfeemodel monthdues = new duesfeemodel();
                        JSONObject jsonObject = jArray.getJSONObject(i);
                        monthdues.setInstnoN(jsonObject.getString("instno"));
                        monthdues.setInstmonthN(jsonObject.getString("instmonth"));
                        monthdues.setTotalAmt(jsonObject.getString("dues"));
                        // Every month starts unselected. The pay button counts only rows whose
                        // flag has been set to true.
                        monthdues.setIspaid(false);
                           totalDues= totalDues + Double.parseDouble(jsonObject.getString("dues"));
                        Fee_DuesList.add(monthdues);
                    }
                    //set recyclerview
                    mAdapter = new DuesDetailsAdapterNew(Fee_DuesList,ArrDuesDetails);
                    // use a linear layout manager
                    LinearLayoutManager layoutManager = new LinearLayoutManager(feedetailsnew.this);
                    recyclerViewDues_List.setLayoutManager(layoutManager);
                    recyclerViewDues_List.addItemDecoration(new DividerItemDecoration(feedetailsnew.this, DividerItemDecoration.VERTICAL));
                    recyclerViewDues_List.setHasFixedSize(true);
                    recyclerViewDues_List.setAdapter(mAdapter);
                    DecimalFormat format = new DecimalFormat("0.#");
                    txttotalDues.setText(format.format(totalDues));
                } catch (JSONException | NumberFormatException e) {
                    e.printStackTrace();
                    Toast.makeText(feedetailsnew.this, "!!! Sorry something went wrong please try after some time !!!", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The animation repeats forever, so it is cancelled here to stop it updating the button
        // after the screen is gone.
        backgroundColorAnim.cancel();
        super.onDestroy();
    }
}
