/*
 * Shows dues per class as a two-column table, one row per map, with the first row styled as the
 * header. Each row shows the class name, with " - " and the section name appended when the section
 * is not empty, and the "amount" value beside it. onBindViewHolder does the label building and the
 * header or content styling.
 */
package e.dpsbhutahi.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import e.dpsbhutahi.R;

import java.util.ArrayList;
import java.util.HashMap;

public class classduelistAdp extends RecyclerView.Adapter<classduelistAdp.ViewHolder> {

    LayoutInflater inflater;
    Context context;
    /**
     * The first map in this list is treated as the header row.
     */
    ArrayList<HashMap<String,String>> duelist_ArrayList ;


    public classduelistAdp(Context contx, ArrayList<HashMap<String,String>> arraylist){
        this.context = contx;
        this.duelist_ArrayList = arraylist;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView= LayoutInflater.from(parent.getContext()).inflate(R.layout.itemlist_duelist,parent,false);
        return new classduelistAdp.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // The row's map is stored as the view's tag so code holding the view can read the row.
        holder.itemView.setTag(duelist_ArrayList.get(position));


        // The section suffix is added only when "secname" is not empty, e.g. "VI" and "A" show "VI
        // - A", while "VI" and "" show just "VI".
        if(!duelist_ArrayList.get(position).get("secname").equals("")){
            holder.duelistclass.setText(duelist_ArrayList.get(position).get("classname") +
                    " - " + duelist_ArrayList.get(position).get("secname"));
        }
        else{
            holder.duelistclass.setText(duelist_ArrayList.get(position).get("classname"));
        }

        holder.duelistamt.setText(duelist_ArrayList.get(position).get("amount"));

        // first row is the table header
        if(position==0){
            holder.duelistclass.setBackgroundResource(R.drawable.table_header_cell_bg_yl);
            holder.duelistamt.setBackgroundResource(R.drawable.table_header_cell_bg_yl);
        }
        else{
            // Recycled holders may have shown the header, so content rows reset both cells to the
            // content background.
            holder.duelistclass.setBackgroundResource(R.drawable.table_content_cell_bg);
            holder.duelistamt.setBackgroundResource(R.drawable.table_content_cell_bg);
        }
    }



    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView duelistclass, duelistamt;

        public ViewHolder(View itemView) {
            super(itemView);

            duelistclass = itemView.findViewById(R.id.duelistclass);
            duelistamt = itemView.findViewById(R.id.duelistamt);

        }
    }

    @Override
    public int getItemCount() {
        // The count includes the header row at position 0.
        return duelist_ArrayList.size();
    }
}
