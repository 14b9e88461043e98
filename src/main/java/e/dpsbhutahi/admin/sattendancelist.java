/*
 * Shows a class-and-section attendance list of absent or present students and lets the user phone
 * a student's parents. onCreate reads the class, section, flag, date, attendance type and employee
 * number from the launching Intent, joins them into one @-separated string and starts BindStudent.
 * BindStudent sends that string to the web service, parses the "Table1" JSON rows into
 * studentlistModel objects and attaches them to the RecyclerView through attenstudentlistAdp.
 * Tapping a row reads that student's joined phone string, deduplicates it in
 * onButtonShowPopupWindowClick and shows a popup whose rows dial through DialCall_Parents.
 */
package e.dpsbhutahi.admin;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import e.dpsbhutahi.R;
import e.dpsbhutahi.adapters.attenstudentlistAdp;
import e.dpsbhutahi.models.studentlistModel;
import e.dpsbhutahi.utility.ModClass;
import e.dpsbhutahi.utility.RecyclerTouchListener;
import e.dpsbhutahi.webservices.eSmsWebService;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class sattendancelist extends AppCompatActivity {

    RecyclerView recyclerviewsattenlist;
    /**
     * Filled only by BindStudent.onPostExecute and read by the row click handler by position, so
     * its order must match the adapter's rows.
     */
    private List<studentlistModel> studentList;
    private RecyclerView.Adapter mAdapter;

    RelativeLayout backattenlist;
    /**
     * Overwritten in onCreate by the "empno" extra and sent as the last field of the request.
     */
    String empno="0";
    String School_ServiceNamespace = "";
    String School_ServiceUrl = "";
    /**
     * retval holds class, section, flag and date joined by "@"; attentype is appended after it
     * when the request is built.
     */
    String retval="",attentype="";
    TextView sattenlistRH,stdpa;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sattendancelist);

        // Copied from ModClass before BindStudent starts, because doInBackground reads these
        // fields.
        School_ServiceNamespace = ModClass.ServiceNamespace;
        School_ServiceUrl = ModClass.ServiceUrl;


        stdpa=findViewById(R.id.stdpa);
        backattenlist = findViewById(R.id.backattenlist);
        sattenlistRH = findViewById(R.id.sattenlistRH);

        recyclerviewsattenlist = findViewById(R.id.recyclerviewsattenlist);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerviewsattenlist.setLayoutManager(layoutManager);
        recyclerviewsattenlist.setHasFixedSize(true);


        empno = getIntent().getStringExtra("empno");
        attentype = getIntent().getStringExtra("attentype");

        sattenlistRH.setText(getIntent().getStringExtra("rhead"));

        // With extras "5", "A", "0" and "2020-01-01" this gives "5@A@0@2020-01-01". The request
        // later adds attentype and empno, so six fields are sent.
        retval=getIntent().getStringExtra("cls_code")+"@"+getIntent().getStringExtra("sec_code")+"@"+getIntent().getStringExtra("flag")+"@"+getIntent().getStringExtra("sqldate");
        // The "flag" extra must be present: "0" titles the list as absent students, and any other
        // value titles it as present students.
        if(getIntent().getStringExtra("flag").equals("0"))
        {
            stdpa.setText("Absent Student List");
        }
        else{
            stdpa.setText("Present Student List");
        }

        backattenlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sattendancelist.this.onBackPressed();
            }
        });

        // The list is filled asynchronously, so studentList stays unset until the response
        // arrives.
        new BindStudent().execute();


        recyclerviewsattenlist.addOnItemTouchListener(new RecyclerTouchListener(this, recyclerviewsattenlist, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {

                String ph=studentList.get(position).getPhnos();
                 // "@@@" is what the four joined phone fields become when all of them are empty
                 // strings, so no popup is shown then.
                 if(ph.equals("@@@"))
                 {
                     Toast.makeText(sattendancelist.this, "Parents Mobile No. not found !!!", Toast.LENGTH_LONG).show();

                 }
                 else {
                     onButtonShowPopupWindowClick(view, ph);
                 }

            }
            @Override
            public void onLongClick(View view, int position) {

                // A long press only shows the row position.
                Toast.makeText(sattendancelist.this, "Long press on position :"+position, Toast.LENGTH_LONG).show();

            }
        }));

    }


    /**
     * Places a direct call to the given number. It returns without any message if CALL_PHONE has
     * not been granted, and it reports any exception from starting the call as a toast.
     */
    void DialCall_Parents(String pno)
    {
        try {

            if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                return;
            }

            Intent callIntent = new Intent(Intent.ACTION_CALL);
            callIntent.setData(Uri.parse("tel:"+pno));
            startActivity(callIntent);

        }
        catch (Exception ex)
        {
            Toast.makeText(this,ex.getMessage(),Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Builds a non-focusable popup with up to four phone rows from an @-joined string. Only
     * distinct entries are kept, and an entry is shown only if it is exactly 10 characters long.
     */
    public void onButtonShowPopupWindowClick(View view,String Phs) {

        LayoutInflater inflater = (LayoutInflater) sattendancelist.this.getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.dialphone, null);

        TextView popupph1 = popupView.findViewById(R.id.popupph1);
        TextView popupph2 = popupView.findViewById(R.id.popupph2);
        TextView popupph3 = popupView.findViewById(R.id.popupph3);
        TextView popupph4 = popupView.findViewById(R.id.popupph4);

        TextView popupcancle = popupView.findViewById(R.id.popupcancle);


        RelativeLayout dues_lph1 = popupView.findViewById(R.id.dues_lph1);
        RelativeLayout dues_lph2 = popupView.findViewById(R.id.dues_lph2);
        RelativeLayout dues_pph1 = popupView.findViewById(R.id.dues_pph1);
        RelativeLayout dues_pph2 = popupView.findViewById(R.id.dues_pph2);


        // width, height, focusable
        final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);

        // The popup is shown before its rows are filled in, so rows become visible while it is
        // already on screen.
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);


        // Java's split drops trailing empty strings, so "9876543210@@9876543210@" gives
        // ["9876543210", "", "9876543210"].
        String phones[] = Phs.split("@");

        // Four slots match the four phone fields that BindStudent joins.
        String distinct[] = new String[4];

        int size = 0;

        // keep only the first occurrence of each phone number
        for (int i = 0; i < phones.length; i++) {
            // A linear scan of earlier entries, so the first copy of each number wins. In the
            // example above, distinct becomes ["9876543210", ""] and size is 2.
            int found = 0;
            for (int k = 0; k < i; k++) {
                if (phones[i].equals(phones[k])) {
                    found = 1;
                    break;
                }
            }
            if (found == 0) {
                distinct[size] = phones[i];
                size++;
            }
        }

        // A final copy trimmed to size so the click listeners below can capture it.
        final String uniqueArr[] = new String[size];

        for (int i = 0; i < size; i++) {
            uniqueArr[i] = distinct[i];

        }
        // Each slot maps to a fixed row. An empty or wrongly sized entry leaves its row in the
        // layout's default state, so the numbering of the shown rows can skip.
        if (size > 0) {
            if (uniqueArr[0].length() == 10) {
                dues_lph1.setVisibility(View.VISIBLE);
                popupph1.setText("Phone No. 1 : " + uniqueArr[0]);
            }

        }
        if (size > 1) {
            if (uniqueArr[1].length() == 10) {
                dues_lph2.setVisibility(View.VISIBLE);
                popupph2.setText("Phone No. 2 : " + uniqueArr[1]);
            }
        }

        if (size > 2) {
            if (uniqueArr[2].length() == 10) {
                dues_pph1.setVisibility(View.VISIBLE);
                popupph3.setText("Phone No. 3 : " + uniqueArr[2]);
            }
        }

        if (size > 3) {
            if (uniqueArr[3].length() == 10) {
                dues_pph2.setVisibility(View.VISIBLE);
                popupph4.setText("Phone No. 4 : " + uniqueArr[3]);
            }
        }


        // Each row dials the unique number at its own index, matching the text set above.
        dues_lph1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialCall_Parents(uniqueArr[0]);

            }
        });


        dues_lph2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialCall_Parents(uniqueArr[1]);

            }
        });

        dues_pph1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialCall_Parents(uniqueArr[2]);

            }
        });
        dues_pph2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                DialCall_Parents(uniqueArr[3]);
            }
        });
        // Dismissing is the only way shown to close the popup, since it was created non-focusable.
        popupcancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                popupWindow.dismiss();
            }
        });
    }


    /**
     * Loads the student list off the main thread. onPostExecute then rebuilds studentList and the
     * adapter on the UI thread.
     */
    private class BindStudent extends AsyncTask<String, String, String> {
        private ProgressDialog pDialog;

        /**
         * The dialog cannot be cancelled, which blocks the screen until onPostExecute dismisses
         * it.
         */
        @Override
        protected void onPreExecute() {
            // Showing progress dialog
            pDialog = new ProgressDialog(sattendancelist.this);
            pDialog.setMessage("Loading Student List ...");
            pDialog.setCancelable(false);
            pDialog.show();

        }

        @Override
        protected String doInBackground(String... arg0) {
            // The request value is retval plus "@attentype@empno", sent under the method name
            // "GetAttendance_Slist".
            return eSmsWebService.GetStudentPaymentDuesDetail(School_ServiceNamespace, School_ServiceUrl, "GetAttendance_Slist", retval+"@"+attentype+"@"+empno);
        }

        @Override
        protected void onPostExecute(final String result1) {

            if (pDialog.isShowing())
                pDialog.dismiss();
                // An empty response is treated as a connection failure, and the existing list is
                // left unchanged.
                if(result1.equals(""))
                {
                    Toast.makeText(sattendancelist.this, "Cannot connect to Internet...Please check your connection!", Toast.LENGTH_SHORT).show();
                }
                else {
                    try {


                        // A fresh list replaces the old one before parsing. If parsing fails
                        // part-way, this list is left partly filled and no new adapter is set.
                        studentList = new ArrayList<studentlistModel>();
                        JSONObject jsonObj = new JSONObject(result1);
                        JSONArray predmt = jsonObj.getJSONArray("Table1");
                        for (int a = 0; a < predmt.length(); a++) {
                            studentlistModel slist = new studentlistModel();

                            JSONObject c = predmt.getJSONObject(a);

                            String dob = c.getString("dob");
                            String cls = c.getString("class");
                            String sec = c.getString("section");

                            String route = c.getString("routename");
                            String regno = c.getString("regno");
                            String sname = c.getString("studentname");

                            String fname = c.getString("fathername");
                            String mname = c.getString("mothername");
                            String add = c.getString("localaddress");
                            // The picture name is built from the registration number plus ".jpg".
                            String pic = c.getString("regno")+".jpg";
                            String rno = c.getString("roll");

                            String ph = c.getString("lphone1");
                            // The four phone fields are joined by "@" in a fixed order, which the
                            // popup relies on for its "Phone No. 1" to "Phone No. 4" rows.
                            String Phnos = c.getString("lphone1")+"@"+c.getString("lphone2")+"@"+c.getString("pphone1")+"@"+c.getString("pphone2");


                            slist.setDob(dob);
                            slist.setClssname(cls);
                            slist.setSecname(sec);
                            slist.setRoutename(route);
                            slist.setRegNo(regno);
                            slist.setStudenName(sname);
                            slist.setFathername(fname);
                            slist.setMothername(mname);
                            slist.setAddress(add);
                            slist.setSpic(pic);
                            slist.setRoll(rno);
                            slist.setPh(ph);
                            slist.setPhnos(Phnos);

                            studentList.add(slist);

                        }

                        // A new adapter is created over the new list on each successful load.
                        mAdapter = new attenstudentlistAdp(sattendancelist.this, studentList);
                        recyclerviewsattenlist.setAdapter(mAdapter);


                    } catch (JSONException e) {
                        // Any missing key or malformed JSON ends up here and shows a generic error
                        // toast.
                        e.printStackTrace();
                        Toast.makeText(sattendancelist.this, "!!! Sorry something went wrong please try after some time !!!", Toast.LENGTH_SHORT).show();
                    }
                }

        }
    }
}
