/*
 * Lists fee receipts with number, date and gross amount, and on a row tap opens a modal receipt
 * dialog filled from the school web service. The tap handler inflates the dialog, stores its views
 * and the service namespace and URL in adapter fields, and starts BindPaymentHead with the receipt
 * number. That task shows a progress dialog and calls GetReceiptDetails off the main thread. Back
 * on the main thread it writes header values from the first JSON row and builds line items for
 * paymentreceiptAdp. Because the task reaches the views through these fields, they must be
 * assigned before it starts. CheckFileExistTask probes a URL with a HEAD request and either opens
 * pdf_url in a viewer or shows a not-found alert.
 */
package e.dpsbhutahi.parents.adapters;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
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
import e.dpsbhutahi.utility.ModClass;
import e.dpsbhutahi.webservices.eSmsWebService;

import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FeedetailsAdapter extends RecyclerView.Adapter<FeedetailsAdapter.ViewHolder> {
    /**
     * Used for dialogs, toasts and the inflater; it must be an Activity because the tap handler
     * casts it.
     */
    Context context;
    ArrayList<HashMap<String, String>> feedetails_ArrayList;
    /**
     * Line items parsed from the receipt response, rebuilt each time the task completes.
     */
    ArrayList<HashMap<String, String>> arraylist_mrtphead;
    paymentreceiptAdp mrt_Adapter;
    /**
     * Copied from ModClass on each tap and read by BindPaymentHead in the background.
     */
    String School_ServiceNamespace = "", School_ServiceUrl = "";
    /**
     * Views of the currently open receipt dialog. Each tap reassigns them, so a task that finishes
     * later writes into whichever dialog was opened last.
     */
    TextView mrt_no, mrtdate, mrtinstmnth, mrtoldfee, mrtotherchg, mrtlatefine, mrtdisamt, mrtpaidamt, mrtclbal;
    TextView mrtbtnclose, mrtremarks;
    RecyclerView mrtrecyclerView;
    LayoutInflater inflater;
    LinearLayout lnrmrtremarks, mrt_layout_payinfo;
    String pdf_url;

    public FeedetailsAdapter(Context context, ArrayList<HashMap<String, String>> feedetails_ArrayList) {
        this.context = context;
        this.feedetails_ArrayList = feedetails_ArrayList;
    }

    @Override
    public FeedetailsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.table_list_feedetails, parent, false);

        return new FeedetailsAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(FeedetailsAdapter.ViewHolder holder, final int pos) {
        holder.itemView.setTag(feedetails_ArrayList.get(pos));
        holder.txtrecno.setText(feedetails_ArrayList.get(pos).get("sno"));
        holder.txtrecdate.setText(feedetails_ArrayList.get(pos).get("sdate"));
        holder.txtamount.setText(feedetails_ArrayList.get(pos).get("gross"));

        // The receipt number is captured per bind and passed as the task's only parameter.
        final String mrtsno = feedetails_ArrayList.get(pos).get("sno");
        holder.receiptview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Dialog dialog = new Dialog(context);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

                LayoutInflater inflater = (LayoutInflater)
                        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View mrtlayout = inflater.inflate(R.layout.activity_paymentreceipt, null, false);

                // Read at tap time, so the service settings current when the dialog opens are the
                // ones used.
                School_ServiceNamespace = ModClass.ServiceNamespace;
                School_ServiceUrl = ModClass.ServiceUrl;

                mrtrecyclerView = mrtlayout.findViewById(R.id.mrtrecyclerView);
                mrt_layout_payinfo = mrtlayout.findViewById(R.id.mrt_layout_payinfo);

                mrtinstmnth = mrtlayout.findViewById(R.id.mrtinstmnth);
                mrt_no = mrtlayout.findViewById(R.id.mrtno);
                mrtdate = mrtlayout.findViewById(R.id.mrtdate);
                mrtoldfee = mrtlayout.findViewById(R.id.mrtoldfee);
                mrtotherchg = mrtlayout.findViewById(R.id.mrtotherchg);
                mrtlatefine = mrtlayout.findViewById(R.id.mrtlatefine);
                mrtdisamt = mrtlayout.findViewById(R.id.mrtdisamt);
                mrtpaidamt = mrtlayout.findViewById(R.id.mrtpaidamt);
                mrtbtnclose = mrtlayout.findViewById(R.id.mrtbtnclose);
                mrtremarks = mrtlayout.findViewById(R.id.mrtremarks);
                lnrmrtremarks = mrtlayout.findViewById(R.id.lnrmrtremarks);

                RecyclerView.LayoutManager mrtlayoutManager = new LinearLayoutManager(context);
                mrtrecyclerView.setLayoutManager(mrtlayoutManager);

                mrtclbal = mrtlayout.findViewById(R.id.mrtclbal);

                // Started after every view it fills has been looked up above; the results appear
                // once the call returns.
                new BindPaymentHead().execute(mrtsno);

                // The soft input mode is set on the host Activity's window, not the dialog's,
                // which is why context must be an Activity.
                Window dialogWindow = dialog.getWindow();

                mrtbtnclose.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                ((Activity) context).getWindow().setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                dialog.setContentView(mrtlayout);
                dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                dialogWindow.setBackgroundDrawableResource(R.color.transparent);
                dialogWindow.setGravity(Gravity.CENTER);
                // Not cancelable, so back presses and outside taps do nothing, and the close
                // button is the only way out.
                dialog.setCancelable(false);
                dialog.show();
            }
        });

    }

    @Override
    public int getItemCount() {
        return feedetails_ArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout receiptview;
        TextView txtrecno, txtrecdate, txtamount, mrtmnth;

        public ViewHolder(View view) {
            super(view);
            txtrecno = view.findViewById(R.id.txtrecno);
            txtrecdate = view.findViewById(R.id.txtrecdate);
            txtamount = view.findViewById(R.id.txtamount);
            receiptview = view.findViewById(R.id.receiptview);
            mrtmnth = view.findViewById(R.id.mrtmnth);
        }
    }

    /**
     * Fetches one receipt's details. onPreExecute and onPostExecute run on the main thread and
     * touch the dialog views, while doInBackground only calls the web service with the receipt
     * number in param[0].
     */
    private class BindPaymentHead extends AsyncTask<String, String, String> {
        private ProgressDialog pDialog;

        @Override
        protected void onPreExecute() {
            pDialog = new ProgressDialog(context);
            pDialog.setMessage("Loading Receipt ...");
            pDialog.setCancelable(false);
            pDialog.show();
        }


        @Override
        protected String doInBackground(String... param) {
            // onPostExecute treats an empty string result as a connection failure.
            return eSmsWebService.GetStudentPaymentDuesDetail(School_ServiceNamespace, School_ServiceUrl, "GetReceiptDetails", param[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            if (pDialog.isShowing())
                pDialog.dismiss();

            // Cleared first, so lines from an earlier receipt never carry over, even on the
            // failure paths.
            arraylist_mrtphead = new ArrayList<HashMap<String, String>>();
            Log.d("check", result);
            // An empty response only shows a toast, and the dialog stays open with its views
            // unfilled.
            if (result.equals("")) {
                Toast.makeText(context, "Cannot connect to Internet...Please check your connection!", Toast.LENGTH_SHORT).show();
            } else {
                try {
                    JSONObject jObj = new JSONObject(result);

                    // Header values come from row 0 of Table1; every row, including row 0, may
                    // also add a line item.
                    JSONArray jheadarray = jObj.getJSONArray("Table1");
                    NumberFormat df = new DecimalFormat("0.00");

                    for (int i = 0; i < jheadarray.length(); i++) {
                        JSONObject object = jheadarray.getJSONObject(i);
                        HashMap<String, String> mrtlist = new HashMap<String, String>();

                        if (i == 0) {
                            // An empty installment month hides that line instead of printing an
                            // empty label.
                            if (!object.getString("instmonth").equals("")) {
                                mrtinstmnth.setText("Installment Month : - " + object.getString("instmonth"));
                            } else {
                                mrtinstmnth.setVisibility(View.GONE);
                            }

                            // The remarks text is set even when empty, but its container is hidden
                            // in that case.
                            mrtremarks.setText("Remarks : " + object.getString("remarks"));

                            if (object.getString("remarks").equals("")) {
                                lnrmrtremarks.setVisibility(View.GONE);
                            } else {
                                lnrmrtremarks.setVisibility(View.VISIBLE);
                            }

                            mrt_no.setText("Receipt No. : " + object.getString("sno"));
                            mrtdate.setText("Date : " + object.getString("sdate"));
                            // "0.00" always shows two decimals: 7.5 shows "7.50" and 1200 shows
                            // "1200.00". A value that does not parse as a number stops parsing
                            // like a missing key.
                            mrtoldfee.setText("Old Fee : " + df.format(Double.parseDouble(object.getString("oldfee"))));
                            mrtotherchg.setText("Other Charge (+) : " + df.format(Double.parseDouble(object.getString("otherchg"))));
                            mrtlatefine.setText("Late Fine : " + df.format(Double.parseDouble(object.getString("latefee"))));
                            mrtdisamt.setText("Discount (-) : " + df.format(Double.parseDouble(object.getString("discount"))));
                            mrtpaidamt.setText("Paid Amount : " + df.format(Double.parseDouble(object.getString("gross"))));
                            // The closing balance is shown as the raw string, without the
                            // two-decimal format.
                            mrtclbal.setText(object.getString("curbalance"));
                        }

                        // Rows with an empty accname give no line item. Example: three rows with
                        // accname "", "Tuition" and "Transport" give two items, each keyed
                        // "instmonth" from that row's inst_mnt.
                        if (!object.getString("accname").equals("")) {
                            mrtlist.put("instmonth", object.getString("inst_mnt"));
                            mrtlist.put("accname", object.getString("accname"));
                            mrtlist.put("amt", object.getString("amt"));
                            arraylist_mrtphead.add(mrtlist);
                        }
                    }

                    mrt_Adapter = new paymentreceiptAdp(context, arraylist_mrtphead);
                    mrtrecyclerView.setAdapter(mrt_Adapter);

                    // The payment info section shows only if at least one line item was kept.
                    if (arraylist_mrtphead.size() > 0) {
                        mrt_layout_payinfo.setVisibility(View.VISIBLE);

                    } else {
                        mrt_layout_payinfo.setVisibility(View.GONE);

                    }

                } catch (JSONException | NumberFormatException e) {
                    // A missing key, malformed JSON or an amount that is not a number stops
                    // parsing here. Views already set keep their values, the line-item adapter
                    // is not attached, and a toast says so.
                    e.printStackTrace();
                    Toast.makeText(context, "!!! Sorry something went wrong please try after some time !!!", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Checks whether a file exists at a URL with a HEAD request, which fetches no body.
     */
    private class CheckFileExistTask extends AsyncTask<String, Void, Boolean> {
        @Override
        protected Boolean doInBackground(String... urls) {
            try {
                // This is a static setting, so it turns off redirects for every HttpURLConnection
                // created in the process afterward. A redirect response then counts as missing.
                HttpURLConnection.setFollowRedirects(false);
                HttpURLConnection con = (HttpURLConnection) new URL(urls[0]).openConnection();
                con.setRequestMethod("HEAD");

                // Only 200 counts as found; 404, 3xx or any other code gives false.
                if (con.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    return true;
                } else {
                    return false;
                }
            } catch (Exception e) {
                // Any exception, such as a malformed URL or no network, reports the file as
                // missing.
                e.printStackTrace();
                return false;
            }

        }

        @Override
        protected void onPostExecute(Boolean result) {

            // On success pdf_url is opened with ACTION_VIEW, leaving the choice of app to the
            // system. Otherwise a non-cancelable alert with a single OK button is shown.
            if (result) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(pdf_url));
                context.startActivity(intent);
            } else {
                AlertDialog alertDialog = new AlertDialog.Builder(context).create();
                alertDialog.setTitle("Receipt File");
                alertDialog.setCancelable(false);
                alertDialog.setIcon(R.drawable.slogo);
                alertDialog.setMessage("File not found, please contact your administrator !!!");
                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                alertDialog.show();
            }

        }
    }


}
