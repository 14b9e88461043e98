/*
 * Shows one row per due fee entry, with installment month, fee head and amount, and a checkbox
 * bound to the entry's paid flag. Ticking a box writes the new state straight into the model
 * object held in the list passed in, so a caller that later reads getfee_dueslist sees which
 * entries the user marked.
 */
package e.dpsbhutahi.parents.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import e.dpsbhutahi.R;
import e.dpsbhutahi.models.duesfeemodel;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;

public class DuesDetailsAdapter extends RecyclerView.Adapter<DuesDetailsAdapter.ViewHolder> {
    private List<duesfeemodel> duestList;

    public DuesDetailsAdapter(List<duesfeemodel> dlist) {
        duestList = dlist;
    }

    @Override
    public DuesDetailsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.table_list_duesdetails, parent, false);

        return new DuesDetailsAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(DuesDetailsAdapter.ViewHolder holder, final int pos) {
        holder.txtinstmonth.setText(duestList.get(pos).getinstmonth());
        holder.txtfeehead.setText(duestList.get(pos).getFeehead());
        // The pattern 0.# drops a zero fraction and keeps at most one decimal: 1250.0 shows "1250"
        // and 99.5 shows "99.5". The amount string must parse as a number, or binding throws.
        NumberFormat df = new DecimalFormat("0.#");
        Double dm = Double.parseDouble(duestList.get(pos).getFeeamt());
        holder.txtamount.setText(df.format(dm));
        // The check state is set before the listener is attached, and the model is stored as the
        // tag, so the click handler updates the entry this row was bound to.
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


    }

    @Override
    public int getItemCount() {
        return duestList.size();
    }

    /**
     * Returns the same list object given to the constructor, carrying the paid flags the
     * checkboxes changed.
     */
    public List<duesfeemodel> getfee_dueslist() {
        return duestList;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        CheckBox chk_duesfee;
        TextView txtinstmonth, txtfeehead, txtamount;

        public ViewHolder(View view) {
            super(view);

            txtinstmonth = view.findViewById(R.id.txtinstmonth);
            txtfeehead = view.findViewById(R.id.txtfeehead);
            txtamount = view.findViewById(R.id.txtamount);
            chk_duesfee = view.findViewById(R.id.chk_duesfee);
        }
    }

}
