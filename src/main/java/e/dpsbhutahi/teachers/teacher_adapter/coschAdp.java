/*
 * A list of students, each row showing the student's registration number, name and roll with a
 * grade picker. The picker's choices come from the grade list given to the constructor, with an
 * empty choice first. Choosing an entry writes it straight into that student's model. The caller
 * reads the grades back through getStudentist once entry is done.
 */
package e.dpsbhutahi.teachers.teacher_adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import e.dpsbhutahi.R;
import e.dpsbhutahi.models.studentlistModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Co-scholastic grade entry: one row per student with a grade picker. The picker's first entry is
 * no grade; picking an entry stores it in the student's ObtMrk ("" for none).
 */
public class coschAdp extends RecyclerView.Adapter<coschAdp.ViewHolder> {

    /**
     * This is the caller's own list object. Picked grades are written into these models, and
     * getStudentist returns the same list.
     */
    private List<studentlistModel> stList;
    Context context;
    /**
     * Position 0 is always the empty "no grade" entry, so every entry of the caller's grade list
     * sits one place later than it did there.
     */
    List<String> grades = new ArrayList<>();

    /**
     * For example, a gradelist of [A, B, C] gives grades ["", A, B, C], so picker position 2 means
     * B.
     */
    public coschAdp(List<studentlistModel> studentList, Context context, List<String> gradelist) {
        this.stList = studentList;
        this.context = context;
        grades.add("");
        grades.addAll(gradelist);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.coschlist, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final studentlistModel student = stList.get(position);
        holder.Rtxtsregno.setText(student.getRegNo());
        holder.Rtxtstudentname.setText(student.getStudenName());
        holder.Rtxtroll.setText(student.getRoll());

        // The listener is dropped while the row is filled, so showing the stored grade never
        // writes to another student's model.
        holder.cosgrade.setOnItemSelectedListener(null);
        // indexOf gives -1 for a stored grade that is not in the list, such as null or a grade
        // that has been removed, and Math.max turns that into 0, the empty entry. If a grade
        // appears twice, the first copy is selected. Passing false selects the entry without
        // animating.
        holder.cosgrade.setSelection(Math.max(0, grades.indexOf(student.getObtMrk())), false);
        holder.cosgrade.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // Position maps straight back through the same list that filled the picker:
                // picking position 0 stores "", and picking position 3 of ["", A, B, C] stores
                // "C".
                student.setObtMrk(grades.get(pos));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @Override
    public int getItemCount() {
        return stList.size();
    }

    /**
     * This returns the live list rather than a copy, so it carries every grade picked so far.
     */
    public List<studentlistModel> getStudentist() {
        return stList;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView Rtxtsregno, Rtxtstudentname, Rtxtroll;
        Spinner cosgrade;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            Rtxtsregno = itemView.findViewById(R.id.Rtxtsregno);
            Rtxtstudentname = itemView.findViewById(R.id.Rtxtstudentname);
            Rtxtroll = itemView.findViewById(R.id.Rtxtroll);
            cosgrade = itemView.findViewById(R.id.cosgrade);
            // Every row's picker is built on the same grades list, so a position means the same
            // grade in every row and in onBindViewHolder.
            ArrayAdapter<String> gradeAdapter = new ArrayAdapter<>(context, R.layout.spinner_small, grades);
            gradeAdapter.setDropDownViewResource(R.layout.spinner_small);
            cosgrade.setAdapter(gradeAdapter);
        }
    }
}
