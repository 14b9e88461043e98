/*
 * Shows a screen where a parent picks a feedback type and types a message, then sends both to the
 * school web service. BindFeedbackType fetches the types in the background and fills
 * arrayList_FeedbackType and the spinner. The spinner listener copies the chosen row's sno into
 * ftype. A valid click stores the trimmed text and today's date in fields, which SubmitFeedback's
 * background step then reads. Both tasks treat an empty reply as a failed connection and report it
 * with a toast.
 */
package e.dpsbhutahi.parents;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.squareup.picasso.Picasso;

import e.dpsbhutahi.R;
import e.dpsbhutahi.utility.ModClass;
import e.dpsbhutahi.utility.globalClasses;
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

public class feedback extends AppCompatActivity {

    TextView feedbackchool_name, txtfeedback;
    RelativeLayout backfeedback;
    ImageView feedback_image;
    String School_ServiceNamespace;
    String School_ServiceUrl;
    Spinner spinnerfeedback;
    /**
     * ftype holds the sno of the chosen row. strfeedback and sdate are filled on each valid click
     * just before SubmitFeedback starts, and its background step reads them from these fields.
     */
    String ftype, strfeedback, sdate, regno;
    Button btn_feedback;
    /**
     * One map per feedback type, with keys sno and sname, in the order the server returned them;
     * spinner position i corresponds to row i.
     */
    ArrayList<HashMap<String, String>> arrayList_FeedbackType = new ArrayList<HashMap<String, String>>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        School_ServiceNamespace = ModClass.ServiceNamespace;
        School_ServiceUrl = ModClass.ServiceUrl;
        feedbackchool_name = findViewById(R.id.feedbackchool_name);
        txtfeedback = findViewById(R.id.txtfeedback);
        backfeedback = findViewById(R.id.backfeedback);
        btn_feedback = findViewById(R.id.btn_feedback);
        spinnerfeedback = findViewById(R.id.spinnerfeedback);
        feedback_image = findViewById(R.id.feedback_image);
        globalClasses globalVariable = (globalClasses) getApplicationContext();
        feedbackchool_name.setText(ModClass.CompanyName);
        regno= ModClass.RegNo;
        String imageurl = ModClass.Base_Image_Url+globalVariable.getsPic();
        Picasso.with(this).load(imageurl).into(feedback_image);
        // Loading starts right away. Until it finishes the spinner has no items and ftype stays
        // null, so the submit click is refused.
        new BindFeedbackType().execute();

        spinnerfeedback.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Indexing by position works because the spinner labels were added in the same
                // order as arrayList_FeedbackType.
                ftype = arrayList_FeedbackType.get(i).get("sno");

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        btn_feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                strfeedback = txtfeedback.getText().toString().trim();
                // ftype is null until a selection event fires. A row whose sno is "0" is also
                // treated as no choice.
                if (ftype == null || ftype.equals("0")) {
                    Toast.makeText(feedback.this, "Select Feedback Type !!!", Toast.LENGTH_SHORT).show();
                    spinnerfeedback.requestFocus();
                } else if (strfeedback.equals("")) {
                    Toast.makeText(feedback.this, "Please Enter Your Feedback or Suggestion !!!", Toast.LENGTH_SHORT).show();
                    txtfeedback.requestFocus();
                } else {

                    // The date is sent as zero-padded year-month-day text, using the device's
                    // default locale.
                    sdate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());


                    new SubmitFeedback().execute();
                }
            }
        });



        backfeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


    }

    private class BindFeedbackType extends AsyncTask<String, String, String> {
        private ProgressDialog pDialog;

        protected void onPreExecute() {
            pDialog = new ProgressDialog(feedback.this);
            pDialog.setMessage("Loading Feedback Type...");
            pDialog.setCancelable(false);
            pDialog.show();
        }

        protected String doInBackground(String... args) {
            return eSmsWebService.GetMasterRecord(School_ServiceNamespace, School_ServiceUrl, "GetFeedbackType");
        }

        protected void onPostExecute(String sresult) {
            if (pDialog.isShowing())
                pDialog.dismiss();
            // On an empty reply nothing is parsed and the spinner stays empty.
            if (sresult.equals("")) {
                Toast.makeText(feedback.this, "Cannot connect to Internet...Please check your connection!", Toast.LENGTH_SHORT).show();
            } else {

                try {
                    // The reply must be an object whose Table1 array holds rows with sno and
                    // sname. A missing key stops parsing with only a stack trace, which keeps the
                    // rows read so far but sets no adapter.
                    JSONObject jsondata = new JSONObject(sresult);
                    JSONArray jArray = jsondata.getJSONArray("Table1");
                    for (int i = 0; i < jArray.length(); i++) {
                        JSONObject jsonObject = jArray.getJSONObject(i);
                        HashMap<String, String> Itmes_list = new HashMap<String, String>();
                        Itmes_list.put("sno", jsonObject.getString("sno"));
                        Itmes_list.put("sname", jsonObject.getString("sname"));
                        arrayList_FeedbackType.add(Itmes_list);
                    }

                    List<String> listelementsN = new ArrayList<String>();
                    for (int i = 0; i < arrayList_FeedbackType.size(); i++) {
                        listelementsN.add(arrayList_FeedbackType.get(i).get("sname"));
                    }
                    // The spinnerAdapter constructor passes only context and layout to super and
                    // drops the list, so the adapter starts empty. The addAll call below is what
                    // fills it.
                    ArrayAdapter<String> typeAdapter = new spinnerAdapter(feedback.this, R.layout.dropdownlist, listelementsN);
                    typeAdapter.setDropDownViewResource(R.layout.dropdownlist);
                    typeAdapter.addAll(listelementsN);
                    spinnerfeedback.setAdapter(typeAdapter);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private class SubmitFeedback extends AsyncTask<String, String, String> {
        private ProgressDialog pDialog;

        protected void onPreExecute() {
            pDialog = new ProgressDialog(feedback.this);
            pDialog.setMessage("Submitting Feedback ...");
            pDialog.setCancelable(false);
            pDialog.show();
        }

        protected String doInBackground(String... args) {
            return eSmsWebService.SubmitFeedback(School_ServiceNamespace, School_ServiceUrl,"SubmitFeedback",sdate,regno,ftype,strfeedback);
        }

        protected void onPostExecute(String sresult) {
            if (pDialog.isShowing())
                pDialog.dismiss();
            // An empty reply means nothing was stored: the text stays for another try.
            if (sresult.equals("")) {
                Toast.makeText(feedback.this, "Cannot connect to Internet...Please check your connection!", Toast.LENGTH_SHORT).show();
                return;
            }
            // Any non-empty reply counts as success. Only the text box is cleared; the chosen type
            // stays selected for the next entry.
            Toast.makeText(feedback.this, "Feedback Submitted Successfully !!!", Toast.LENGTH_LONG).show();
            txtfeedback.setText("");
        }

    }
    /**
     * Its constructor ignores the items argument, so callers must add items after construction;
     * getCount reports the inherited count.
     */
    public class spinnerAdapter extends ArrayAdapter<String> {
        private spinnerAdapter(Context context, int textViewResourceId,
                               List<String> items) {
            super(context, textViewResourceId);
        }

        @Override
        public int getCount() {

            return super.getCount();
        }
    }
}
