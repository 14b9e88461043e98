/*
 * Lists attendance totals as rows showing a name, a section, a present count and an absent count,
 * one row per map in the list. onBindViewHolder fills the text and captures the row's values for
 * two click targets, one for the present count and one for the absent count. A click starts
 * eattendancelist when the row's "flg" value is "Emp", and sattendancelist otherwise. The extras
 * tell the list whether to show present ("flag" "1") or absent ("flag" "0") entries, which date to
 * use, and a heading string.
 */
package e.dpsbhutahi.adapters;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import e.dpsbhutahi.R;
import e.dpsbhutahi.admin.eattendancelist;
import e.dpsbhutahi.admin.sattendancelist;

import java.util.ArrayList;
import java.util.HashMap;

public class attendanceAdp extends RecyclerView.Adapter<attendanceAdp.ViewHolder>{

    Context context;
    /**
     * Each map supplies display keys "CLASS", "SEC", "P", "A" and lookup keys "clscode",
     * "seccode", "sqldate", "flg", "attentype", "empno".
     */
    ArrayList<HashMap<String,String>> attendance_ArrayList;


    public attendanceAdp(Context context, ArrayList<HashMap<String,String>> attendance_ArrayList){
        this.context = context;
        this.attendance_ArrayList = attendance_ArrayList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView= LayoutInflater.from(parent.getContext()).inflate(R.layout.itemlist_asummary,parent,false);
        return new attendanceAdp.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        holder.itemView.setTag(attendance_ArrayList.get(position));

        // The four visible cells are parsed as HTML, so entities and markup in the values render
        // instead of showing raw.
        holder.sattenclass.setText(Html.fromHtml(attendance_ArrayList.get(position).get("CLASS")));
        holder.sattensec.setText(Html.fromHtml(attendance_ArrayList.get(position).get("SEC")));
        holder.sattenp.setText(Html.fromHtml(attendance_ArrayList.get(position).get("P")));
        holder.sattena.setText(Html.fromHtml(attendance_ArrayList.get(position).get("A")));

        // The values are copied into locals so the listeners below keep this row's values from
        // bind time, even if the holder is later bound to another row.
        String clscode = attendance_ArrayList.get(position).get("clscode");
        String seccode = attendance_ArrayList.get(position).get("seccode");
        String secname = attendance_ArrayList.get(position).get("SEC");
        String present = attendance_ArrayList.get(position).get("P");
        String absent = attendance_ArrayList.get(position).get("A");
        String sql_dt = attendance_ArrayList.get(position).get("sqldate");
        String clsname = attendance_ArrayList.get(position).get("CLASS");
        String Aflag = attendance_ArrayList.get(position).get("flg");
        String attentype = attendance_ArrayList.get(position).get("attentype");
        String empno = attendance_ArrayList.get(position).get("empno");


        // Tapping the present block opens the matching list filtered to present entries.
        holder.showp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A row with an empty section code does not navigate when tapped.
                if(seccode.equals("")){
                    return;
                }

                // The employee branch passes only the class code, the flag, the date and the
                // heading, with no section, type or employee number.
                if(Aflag.equals("Emp")){
                    Intent i = new Intent(context, eattendancelist.class);
                    i.putExtra("cls_code",clscode);
                    i.putExtra("flag","1");
                    i.putExtra("sqldate", sql_dt);
                    // With clsname "IV" and present "30", the heading becomes "Total Present IV :
                    // 30".
                    i.putExtra("rhead","Total Present " + clsname + " : " + present);

                    context.startActivity(i);
                }
                else{

                    Intent i = new Intent(context, sattendancelist.class);
                    i.putExtra("cls_code",clscode);
                    i.putExtra("sec_code",seccode);
                    // attentype picks what clsname is labelled as: "4" gives a transport name, "3"
                    // a route, and anything else a class joined to the section, e.g. present "25",
                    // clsname "V", secname "A" gives "Total Present : 25, Class : V-A".
                    if(attentype.equals("4")){
                        i.putExtra("rhead","Total Present : " + present + ", Transport Name : " + clsname);
                    }
                    else if(attentype.equals("3")){
                        i.putExtra("rhead","Total Present : " + present + ", Route : " + clsname);
                    }else {
                        i.putExtra("rhead", "Total Present : " + present + ", Class : " + clsname + "-" + secname);
                    }
                    i.putExtra("flag","1");
                    i.putExtra("sqldate", sql_dt);
                    i.putExtra("attentype", attentype);
                    i.putExtra("empno", empno);
                    context.startActivity(i);
                }

            }
        });

        // This mirrors the present handler but sends flag "0" and the absent count, so the same
        // activities show absent entries.
        holder.showa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(seccode.equals("")){
                    return;
                }

                if(Aflag.equals("Emp")){
                    Intent i = new Intent(context, eattendancelist.class);
                    i.putExtra("cls_code",clscode);
                    i.putExtra("flag","0");
                    i.putExtra("sqldate", sql_dt);
                    i.putExtra("rhead","Total Absent " + clsname + " : " + absent);
                    context.startActivity(i);
                }
                else {
                    Intent i = new Intent(context, sattendancelist.class);
                    i.putExtra("cls_code", clscode);
                    i.putExtra("sec_code", seccode);
                    if(attentype.equals("4")){
                        i.putExtra("rhead","Total Absent : " + absent + ", Transport Name : " + clsname);
                    }else if(attentype.equals("3")){
                        i.putExtra("rhead","Total Absent : " + absent + ", Route : " + clsname);
                    }
                    else {
                        i.putExtra("rhead", "Total Absent : " + absent + ", Class : " + clsname + "-" + secname);
                    }
                    i.putExtra("flag", "0");
                    i.putExtra("sqldate", sql_dt);
                    i.putExtra("attentype", attentype);
                    i.putExtra("empno", empno);
                    context.startActivity(i);
                }

            }
        });

    }


    @Override
    public int getItemCount() {
        return attendance_ArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView sattenclass, sattensec, sattenp,sattena ;
        /**
         * showp and showa are the tappable containers around the present and absent counts.
         */
        LinearLayout showp,showa;
        public ViewHolder(View itemView) {
            super(itemView);


            sattenclass = itemView.findViewById(R.id.sattenclass);
            sattensec = itemView.findViewById(R.id.sattensec);
            sattenp = itemView.findViewById(R.id.sattenp);
            sattena = itemView.findViewById(R.id.sattena);
            showp = itemView.findViewById(R.id.showp);
            showa = itemView.findViewById(R.id.showa);
        }
    }
}
