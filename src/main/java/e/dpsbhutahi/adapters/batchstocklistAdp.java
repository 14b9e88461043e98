/*
 * Lists stock items as rows, one per map. Each row shows the item name, code, class and quantity,
 * read from the keys "itemname", "itemcode", "forclass" and "qty". onCreateViewHolder inflates the
 * row, ViewHolder caches the four text views, and onBindViewHolder fills them.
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

public class batchstocklistAdp extends RecyclerView.Adapter<batchstocklistAdp.ViewHolder> {

    LayoutInflater inflater;
    Context context;
    ArrayList<HashMap<String,String>> batchstock_ArrayList ;


    public batchstocklistAdp(Context context_a, ArrayList<HashMap<String,String>> arraylist){
        this.context = context_a;
        this.batchstock_ArrayList = arraylist;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView= LayoutInflater.from(parent.getContext()).inflate(R.layout.itemlist_batchstock,parent,false);
        return new batchstocklistAdp.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // The row's map is kept as the item view's tag so code given only the view can recover the
        // row's data.
        holder.itemView.setTag(batchstock_ArrayList.get(position));

        // The values are set as plain text without HTML parsing, unlike the other table adapters,
        // so markup or entities show literally.
        holder.Bitemname.setText(batchstock_ArrayList.get(position).get("itemname"));
        holder.Bitemcode.setText(batchstock_ArrayList.get(position).get("itemcode"));
        holder.Bclass.setText(batchstock_ArrayList.get(position).get("forclass"));
        holder.Bqty.setText(batchstock_ArrayList.get(position).get("qty"));
    }



    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView Bitemname, Bitemcode, Bclass,Bqty;

        public ViewHolder(View itemView) {
            super(itemView);

            Bitemname = itemView.findViewById(R.id.Bitemname);
            Bitemcode = itemView.findViewById(R.id.Bitemcode);
            Bclass = itemView.findViewById(R.id.Bclass);
            Bqty = itemView.findViewById(R.id.Bqty);

        }
    }

    @Override
    public int getItemCount() {
        // The row count follows the live size of the list reference held from the constructor.
        return batchstock_ArrayList.size();
    }
}
