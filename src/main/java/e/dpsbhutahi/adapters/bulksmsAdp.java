/*
 * Shows students with a checkbox each so they can be picked for bulk SMS. The checkbox state comes
 * from each model's present flag, and tapping it writes the new state back into that model. After
 * the user picks students, callers read getStudentist to see which models are marked.
 */
package e.dpsbhutahi.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import e.dpsbhutahi.R;
import e.dpsbhutahi.models.studentlistModel;

import java.util.List;

public class bulksmsAdp extends RecyclerView.Adapter<bulksmsAdp.ViewHolder> {

    /**
     * The same list the caller passed in; the selection is stored inside these models rather than
     * in the adapter.
     */
    private List<studentlistModel> stList;

    public bulksmsAdp(List<studentlistModel> studentList) {
        this.stList = studentList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View itemView= LayoutInflater.from(parent.getContext()).inflate(R.layout.itemlist_sms,parent,false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull bulksmsAdp.ViewHolder holder, final int pos) {

        holder.smsrgno.setText(stList.get(pos).getRegNo());
        holder.smsname.setText(stList.get(pos).getStudenName());
        holder.smssec.setText(stList.get(pos).getSec());
        holder.smsroll.setText(stList.get(pos).getRoll());

        // The present flag doubles as the selection state, so a recycled checkbox always shows the
        // state of the student bound now.
        holder.chk_smsselect.setChecked(stList.get(pos).getPresent());
        // The model is tagged on the checkbox so the click handler updates the student the box
        // currently shows.
        holder.chk_smsselect.setTag(stList.get(pos));

        // A click listener is used instead of a check-change listener, so the setChecked call
        // during binding does not write back into the model.
        holder.chk_smsselect.setOnClickListener( new View.OnClickListener() {
            public void onClick(View v) {
                CheckBox cb = (CheckBox) v;
                studentlistModel student = (studentlistModel) cb.getTag();

                student.setPresent(cb.isChecked());

                // pos is fixed at bind time; when the list has not changed since binding, this is
                // the same model as the tagged one.
                stList.get(pos).setPresent(cb.isChecked());
            }
        });

    }




    @Override
    public int getItemCount() {
        return stList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView smsrgno, smsname, smssec, smsroll;
        CheckBox chk_smsselect;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            smsrgno = itemView.findViewById(R.id.smsrgno);
            smsname = itemView.findViewById(R.id.smsname);
            smssec = itemView.findViewById(R.id.smssec);
            smsroll = itemView.findViewById(R.id.smsroll);
            chk_smsselect = itemView.findViewById(R.id.chk_smsselect);
        }

    }

    /**
     * Returns the live list, so callers see the checked flags set by the checkboxes.
     */
    public List<studentlistModel>getStudentist(){
        return stList;
    }
}
