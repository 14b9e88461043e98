/*
 * Shows student records as cards, one per studentlistModel in the given list. Each card gets text
 * details, a class-section label, and a route row that is hidden when the route name is empty. The
 * student's photo is loaded with Picasso from a URL built from ModClass.Base_Image_Url, and the
 * global ModClass.invalidate_Picaso2 flag decides whether the cached image is dropped first.
 * getStudentist hands the same list back to callers.
 */
package e.dpsbhutahi.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import e.dpsbhutahi.R;
import e.dpsbhutahi.models.studentlistModel;
import e.dpsbhutahi.utility.ModClass;

import java.util.List;

public class attenstudentlistAdp extends RecyclerView.Adapter<attenstudentlistAdp.ViewHolder> {

    Context context;
    /**
     * Holds the list passed to the constructor, not a copy, so both the adapter and the caller see
     * the same models.
     */
    private List<studentlistModel> stList;

    public attenstudentlistAdp(Context context,List<studentlistModel>studentList) {
        this.stList = studentList;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View itemView= LayoutInflater.from(parent.getContext()).inflate(R.layout.t_student_list,parent,false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull attenstudentlistAdp.ViewHolder holder, int position) {

        holder.tregno.setText(stList.get(position).getRegNo());
        holder.tstudentName.setText(stList.get(position).getStudenName());
        holder.tfather.setText(stList.get(position).getFathername());
        holder.tmother.setText(stList.get(position).getMothername());
        holder.taddress.setText(stList.get(position).getAddress());
        holder.troll.setText(stList.get(position).getRoll());
        holder.tph.setText(stList.get(position).getPh());
        holder.tdob.setText(stList.get(position).getDob());

        holder.stdroute_nm.setText(stList.get(position).getRoutename());
        // Class and section are joined with a hyphen, e.g. class "V" and section "B" show as
        // "V-B".
        holder.clssec.setText(stList.get(position).getClssname() + "-" + stList.get(position).getSecname());
        // Both branches are needed because holders are recycled: a view hidden for a student with
        // no route must be shown again for a student who has one.
        if(stList.get(position).getRoutename().equals("")){
            holder.lnrroutename.setVisibility(View.GONE);
        }else{
            holder.lnrroutename.setVisibility(View.VISIBLE);
        }
        // The photo URL is the shared base URL followed by the student's picture name from the
        // model.
        String imageUrl = ModClass.Base_Image_Url + stList.get(position).getSpic();
        // When the global flag equals 1, Picasso's cached copy for this URL is invalidated, so the
        // image is fetched again instead of being served from cache.
        if (ModClass.invalidate_Picaso2 == 1) {
            Picasso.with(context).invalidate(imageUrl);
        }
        // The profile placeholder shows in the image view until Picasso delivers the photo.
        Picasso.with(context).load(imageUrl)
                .placeholder(R.drawable.ic_profile)

                .into(holder.tstudent_image);
        // Every card gets the call icon tinted with colorAccent1, whatever the student data is.
        holder.img_studentlist.setImageResource(R.drawable.ic_baseline_call_24);
        ImageViewCompat.setImageTintList(holder.img_studentlist, ColorStateList.valueOf(ContextCompat.getColor(context,R.color.colorAccent1)));

    }

    @Override
    public int getItemCount() {
        return stList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tregno, tstudentName, tfather, tmother,taddress,troll,tph,tdob,stdroute_nm,clssec;
        ImageView tstudent_image,img_studentlist;
        LinearLayout lnrroutename;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            tstudentName = itemView.findViewById(R.id.tstudentName);
            tregno = itemView.findViewById(R.id.tregno);
            tfather = itemView.findViewById(R.id.tfather);
            taddress = itemView.findViewById(R.id.taddress);
            tstudent_image = itemView.findViewById(R.id.tstudent_image);
            troll = itemView.findViewById(R.id.troll);
            img_studentlist = itemView.findViewById(R.id.img_studentlist);
            tmother = itemView.findViewById(R.id.tmother);
            tph = itemView.findViewById(R.id.tph);
            lnrroutename = itemView.findViewById(R.id.lnrroutename);
            stdroute_nm = itemView.findViewById(R.id.stdroute_nm);
            tdob = itemView.findViewById(R.id.tdob);
            clssec = itemView.findViewById(R.id.clssec);
        }

    }

    /**
     * Returns the adapter's own list, so callers read the same models the cards were bound from.
     */
    public List<studentlistModel>getStudentist(){
        return stList;
    }
}
