/*
 * Lists fee receipts (number, date, student, gross) and, when a row's receipt area is tapped,
 * opens a non-cancelable dialog filled with that receipt's details from a web service. The click
 * handler inflates the dialog, stores its views in adapter fields and starts BindPaymentHead with
 * the receipt number minus its prefix. The task's onPostExecute then writes the header from the
 * first JSON row into those same fields and builds a nested paymentreceiptAdp list from rows that
 * have an account name. Because the dialog views are shared fields, the task always writes into
 * the most recently opened dialog.
 */
package e.dpsbhutahi.adapters;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import e.dpsbhutahi.R;
import e.dpsbhutahi.parents.adapters.paymentreceiptAdp;
import e.dpsbhutahi.utility.ModClass;
import e.dpsbhutahi.webservices.eSmsWebService;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class dcrAdapter extends RecyclerView.Adapter<dcrAdapter.ViewHolder> {

    Context context;
    LayoutInflater inflater;
    /**
     * Copied from ModClass on each tap and read by the background task, so they are empty until a
     * row's receipt area has been tapped.
     */
    String School_ServiceNamespace = "";
    String School_ServiceUrl = "";

    /**
     * Views of the open receipt dialog; the click handler assigns them before starting the task
     * that fills them.
     */
    TextView mrtdate;


    TextView mrtoldfee;
    TextView mrtotherchg;
    TextView mrtlatefine;
    TextView mrtdisamt;
    TextView mrtpaidamt;
    TextView mrt_no;
    TextView mrtclbal,mrtinstmnth,mrtremarks;
    LinearLayout mrt_layout_payinfo,lnrmrtremarks;
    TextView mrtbtnclose;

    RecyclerView mrtrecyclerView;
    ArrayList<HashMap<String, String>> feedetails_ArrayList;
    /**
     * Line items of the shown receipt, replaced by a new list on every task result.
     */
    ArrayList<HashMap<String, String>> arraylist_mrtphead;
    paymentreceiptAdp mrt_Adapter;

    ArrayList<HashMap<String, String>> dcr_ArrayList;

    public dcrAdapter(Context context, ArrayList<HashMap<String, String>> dcr_ArrayList){
        this.context = context;
        this.dcr_ArrayList = dcr_ArrayList;
    }

    @Override
    public dcrAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.itemlist_dcr, parent, false);
        return new dcrAdapter.ViewHolder(view);
    }



    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // The row map is kept as the item view's tag so the view alone can give back its data.
        holder.itemView.setTag(dcr_ArrayList.get(position));

        holder.mno.setText(dcr_ArrayList.get(position).get("Mno"));
        holder.mnodate.setText(dcr_ArrayList.get(position).get("MDate"));
        holder.mstdname.setText(dcr_ArrayList.get(position).get("Student"));
        holder.mgross.setText(dcr_ArrayList.get(position).get("Gross"));

        // Held in a final local so the click listener keeps the receipt number of the row it was
        // bound for, even after the holder is reused.
        final String mrtsno = dcr_ArrayList.get(position).get("Mno");


        // Each bind replaces this view's listener, so a recycled holder opens the receipt of its
        // current row.
        holder.admreceiptview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Dialog dialog = new Dialog(context);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                LayoutInflater inflate = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View dialogView = inflate.inflate(R.layout.activity_paymentreceipt, null, false);


                School_ServiceNamespace = ModClass.ServiceNamespace;
                School_ServiceUrl = ModClass.ServiceUrl;

                mrtrecyclerView = dialogView.findViewById(R.id.mrtrecyclerView);
                mrt_layout_payinfo  = dialogView.findViewById(R.id.mrt_layout_payinfo);
                mrtinstmnth  = dialogView.findViewById(R.id.mrtinstmnth);
                mrt_no  = dialogView.findViewById(R.id.mrtno);
                mrtdate  = dialogView.findViewById(R.id.mrtdate);
                mrtoldfee  = dialogView.findViewById(R.id.mrtoldfee);
                mrtotherchg  = dialogView.findViewById(R.id.mrtotherchg);
                mrtlatefine  = dialogView.findViewById(R.id.mrtlatefine);
                mrtdisamt  = dialogView.findViewById(R.id.mrtdisamt);
                mrtpaidamt  = dialogView.findViewById(R.id.mrtpaidamt);
                mrtbtnclose = dialogView.findViewById(R.id.mrtbtnclose);
                mrtremarks = dialogView.findViewById(R.id.mrtremarks);
                lnrmrtremarks   = dialogView.findViewById(R.id.lnrmrtremarks);


                LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                mrtrecyclerView.setLayoutManager(layoutManager);
                mrtclbal = dialogView.findViewById(R.id.mrtclbal);

                // Strip the receipt prefix to get the bare receipt number
                String FeeId = mrtsno.replace("MRT-","");
                // The second prefix is removed after the first, e.g. "FRT-123" becomes "123"; a
                // number with neither prefix passes unchanged.
                FeeId = FeeId.replace("FRT-","");
                // The task starts before the dialog is shown; its onPostExecute runs on the main
                // thread after the network call and writes into the views found above.
                new BindPaymentHead().execute(FeeId);

                Window window = dialog.getWindow();
                mrtbtnclose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                ((Activity) context).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                dialog.setContentView(dialogView);
                // Width and height are set after setContentView, making the dialog full width and
                // as tall as its content.
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                window.setBackgroundDrawableResource(R.color.transparent);
                window.setGravity(Gravity.CENTER);
                // Back presses and outside touches cannot close it, so the close button is the
                // only way out.
                dialog.setCancelable(false);
                dialog.show();
            }
        });

    }

    @Override
    public int getItemCount() {
        return dcr_ArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView mno,mnodate,mstdname,mgross;
        LinearLayout admreceiptview;

        public ViewHolder(View convertView) {
            super(convertView);
            mno = convertView.findViewById(R.id.mno);
            mnodate = convertView.findViewById(R.id.mnodate);
            mstdname = convertView.findViewById(R.id.mstdname);
            mgross = convertView.findViewById(R.id.mgross);

            admreceiptview = convertView.findViewById(R.id.admreceiptview);
        }
    }


    /**
     * Fetches one receipt on a background thread behind a non-cancelable progress dialog, then
     * fills the receipt dialog on the main thread.
     */
    private class BindPaymentHead extends AsyncTask<String, String, String> {
        private ProgressDialog pDialog;

        protected  void onPreExecute(){
            super.onPreExecute();
            pDialog = new ProgressDialog(context);
            pDialog.setMessage("Loading Receipt ...");
            pDialog.setCancelable(false);
            pDialog.show();
        }


        protected String doInBackground(String... Sno) {

            // Sends the stripped receipt number as the only argument for the "GetReceiptDetails"
            // method.
            return eSmsWebService.GetStudentPaymentDuesDetail(School_ServiceNamespace,School_ServiceUrl,"GetReceiptDetails", Sno[0]);
        }

        protected void onPostExecute(String result) {
            if (pDialog.isShowing())
                pDialog.dismiss();

            // A fresh list on each result, so line items from an earlier receipt never carry over.
            arraylist_mrtphead = new ArrayList<HashMap<String, String>>();

            Log.d("check", result);

            // An empty response is treated as no connection; the dialog stays open with its views
            // unfilled.
            if (result.equals("")) {
                Toast.makeText(context, "Cannot connect to Internet...Please check your connection!", Toast.LENGTH_SHORT).show();

            } else {
                JSONArray mainArray = null;
                JSONObject mainOject = null;
                try {
                    mainOject = new JSONObject(result);

                    // The response must be an object with a "Table1" array; a missing key or bad
                    // JSON throws JSONException, caught below, leaving the views filled only up to
                    // that point.
                    mainArray = mainOject.getJSONArray("Table1");

                    HashMap<String, String> map;
                    // Formats money with exactly two decimals, e.g. "1500" becomes "1500.00" and
                    // "12.5" becomes "12.50".
                    NumberFormat df = new DecimalFormat("0.00");
                    for (int i = 0; i < mainArray.length(); i++) {

                        JSONObject oc = mainArray.getJSONObject(i);
                        map = new HashMap<String, String>();


                        // The first row carries the receipt header
                        if (i == 0) {

                            // An empty installment month hides the line rather than showing a bare
                            // label.
                            if(!oc.getString("instmonth").equals("")){
                                mrtinstmnth.setText("Installment Month : - " + oc.getString("instmonth"));
                            }else{
                                mrtinstmnth.setVisibility(View.GONE);
                            }
                            mrtremarks.setText("Remarks : " + oc.getString("remarks"));
                            // Both branches set visibility explicitly, so the remarks row shows
                            // only when remarks are non-empty.
                            if(oc.getString("remarks").equals("")){
                                lnrmrtremarks.setVisibility(View.GONE);
                            }else{
                                lnrmrtremarks.setVisibility(View.VISIBLE);
                            }
                            mrt_no.setText("Receipt No. : " + oc.getString("sno"));
                            mrtdate.setText("Date : " + oc.getString("sdate"));

                            mrtoldfee.setText("Old Fee : " + df.format(Double.parseDouble(oc.getString("oldfee"))));
                            mrtotherchg.setText("Other Charge (+) : " + df.format(Double.parseDouble(oc.getString("otherchg"))));
                            mrtlatefine.setText("Late Fine : " + df.format(Double.parseDouble(oc.getString("latefee"))));
                            mrtdisamt.setText("Discount (-) : " + df.format(Double.parseDouble(oc.getString("discount"))));
                            mrtpaidamt.setText("Paid Amount : " + df.format(Double.parseDouble(oc.getString("gross"))));

                            // The closing balance is shown as the raw string, without the
                            // two-decimal formatting used above.
                            mrtclbal.setText(oc.getString("curbalance"));
                        }

                        // Every row, the first included, can add a line item; rows with an empty
                        // account name add none.
                        if(!oc.getString("accname").equals("")) {
                            // The map key "instmonth" takes the row's "inst_mnt" field, not the
                            // "instmonth" field used for the header.
                            map.put("instmonth", oc.getString("inst_mnt"));
                            map.put("accname", oc.getString("accname"));
                            map.put("amt", oc.getString("amt"));

                            arraylist_mrtphead.add(map);
                        }


                    }
                    // The nested adapter is built only after the loop, from the complete line-item
                    // list.
                    mrt_Adapter = new paymentreceiptAdp(context, arraylist_mrtphead);
                    mrtrecyclerView.setAdapter(mrt_Adapter);

                    // With no line items, the payment details section is hidden.
                    if(arraylist_mrtphead.size() > 0){
                        mrt_layout_payinfo.setVisibility(View.VISIBLE);
                    }else{
                        mrt_layout_payinfo.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

    }
}
