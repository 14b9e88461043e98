/*
 * Shows one summary row per installment month with its total amount and a paid checkbox, and on a
 * row tap opens a modal dialog listing the fee heads for that month. Each row's checkbox writes
 * into its duesfeemodel, the same way the detail adapter does. The dialog takes its lines from the
 * second constructor list, keeps only maps whose "instmonth" equals the tapped row's month, and
 * hands them to paymentreceiptAdp. The dialog's views and line adapter are held in fields that
 * each tap replaces.
 */
package e.dpsbhutahi.parents.adapters;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import e.dpsbhutahi.R;
import e.dpsbhutahi.models.duesfeemodel;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class DuesDetailsAdapterNew extends RecyclerView.Adapter<DuesDetailsAdapterNew.ViewHolder> {
    /**
     * Flat list of per-head dues maps keyed "instmonth", "accname" and "dues"; the dialog filters
     * it by month.
     */
    ArrayList<HashMap<String, String>> duesetails_ArrayList;
    /**
     * Rebuilt on every tap, holding the lines for the tapped month only.
     */
    ArrayList<HashMap<String, String>> arraylist_dhead;
    paymentreceiptAdp mrt_Adapter;
    TextView fdsbtnclose;
    RecyclerView dfrecyclerView;
    TextView fdtotaldues;
    private List<duesfeemodel> duestList;

    public DuesDetailsAdapterNew(List<duesfeemodel> dlist, ArrayList<HashMap<String, String>> Dueslist) {
        duestList = dlist;
        duesetails_ArrayList = Dueslist;
    }

    @Override
    public DuesDetailsAdapterNew.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.table_list_duessummary, parent, false);

        return new DuesDetailsAdapterNew.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(DuesDetailsAdapterNew.ViewHolder holder, final int pos) {
        holder.txtinstmonth.setText(duestList.get(pos).getInstmonthN());
        // Same formatting as the detail list, so 1250.0 shows "1250". TotalAmt must parse as a
        // number, or binding throws.
        NumberFormat df = new DecimalFormat("0.#");
        Double dm = Double.parseDouble(duestList.get(pos).getTotalAmt());
        holder.txtamount.setText(df.format(dm));

        // Checking writes the paid flag into the tagged model, which getfee_dueslist exposes to
        // the caller.
        holder.chk_duesfee.setChecked(duestList.get(pos).getIspaid());
        holder.chk_duesfee.setTag(duestList.get(pos));


        holder.chk_duesfee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox checkBox = (CheckBox) v;
                duesfeemodel dues = (duesfeemodel) checkBox.getTag();

                dues.setIspaid(checkBox.isChecked());

                duestList.get(pos).setIspaid(checkBox.isChecked());
            }
        });

        // Captured per bind, so the tap handler compares against this row's month.
        final String instmnt = duestList.get(pos).getInstmonthN();
        holder.duesview.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // A tap on the PREVIOUS DUES or LATE FINE row opens no dialog.
                if (Objects.equals(instmnt, "PREVIOUS DUES")) {
                    return;
                } else if (Objects.equals(instmnt, "LATE FINE")) {
                    return;
                }
                final Dialog dialog = new Dialog(view.getContext());
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

                LayoutInflater inflater = (LayoutInflater)
                        view.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View dueslayout = inflater.inflate(R.layout.activity_duesfeedetails, null, false);
                dfrecyclerView = dueslayout.findViewById(R.id.dfrecyclerView);
                RecyclerView.LayoutManager dslayoutManager = new LinearLayoutManager(dueslayout.getContext());
                dfrecyclerView.setLayoutManager(dslayoutManager);

                fdtotaldues = dueslayout.findViewById(R.id.fdtotaldues);
                fdsbtnclose = dueslayout.findViewById(R.id.fdsbtnclose);

                arraylist_dhead = new ArrayList<HashMap<String, String>>();

                // Copies each matching map into a new one, renaming "dues" to "amt" for the line
                // adapter. Example: April maps for Tuition and Transport give two lines, while May
                // maps are skipped.
                for (int i = 0; i < duesetails_ArrayList.size(); i++) {
                    if (duesetails_ArrayList.get(i).get("instmonth").equals(instmnt)) {
                        HashMap<String, String> mrtlist = new HashMap<String, String>();
                        mrtlist.put("instmonth", duesetails_ArrayList.get(i).get("instmonth"));
                        mrtlist.put("accname", duesetails_ArrayList.get(i).get("accname"));
                        mrtlist.put("amt", duesetails_ArrayList.get(i).get("dues"));
                        arraylist_dhead.add(mrtlist);
                    }
                }

                // The total line shows only when two or more heads match, and it reuses the row's
                // formatted amount text rather than summing the lines.
                fdtotaldues.setVisibility(View.GONE);
                if (arraylist_dhead.size() > 1) {
                    fdtotaldues.setText("Total Dues : " + holder.txtamount.getText());
                    fdtotaldues.setVisibility(View.VISIBLE);
                }

                mrt_Adapter = new paymentreceiptAdp(dueslayout.getContext(), arraylist_dhead);
                dfrecyclerView.setAdapter(mrt_Adapter);

                // The soft input mode below is set on the host Activity's window, not the
                // dialog's, and the cast requires the row's context to be an Activity.
                Window dialogWindow = dialog.getWindow();

                fdsbtnclose.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                ((Activity) dueslayout.getContext()).getWindow().setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                dialog.setContentView(dueslayout);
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
        return duestList.size();
    }

    /**
     * Returns the constructor's list itself, with any paid flags the checkboxes changed.
     */
    public List<duesfeemodel> getfee_dueslist() {
        return duestList;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        CheckBox chk_duesfee;
        TextView txtinstmonth, txtamount;
        LinearLayout duesview;

        public ViewHolder(View view) {
            super(view);

            txtinstmonth = view.findViewById(R.id.txtinstmonth);
            txtamount = view.findViewById(R.id.txtamount);
            chk_duesfee = view.findViewById(R.id.chk_duesfee);
            duesview = view.findViewById(R.id.duesview);
        }
    }
}
