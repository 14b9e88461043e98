/*
 * Shows balance sheet lines in a RecyclerView, one row per map. Each row carries two side-by-side
 * pairs: a "CR" label with its "AMOUNT" and a "DR" label with its "AMT". The values are parsed as
 * HTML, so any markup in them renders.
 */
package e.dpsbhutahi.adapters;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import e.dpsbhutahi.R;

import java.util.ArrayList;
import java.util.HashMap;

public class balancesheetApp extends RecyclerView.Adapter<balancesheetApp.ViewHolder> {

    LayoutInflater inflater;
    Context context;
    ArrayList<HashMap<String,String>> bs_ArrayList ;


    public balancesheetApp(Context contx, ArrayList<HashMap<String,String>> arraylist){
        this.context = contx;
        this.bs_ArrayList = arraylist;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView= LayoutInflater.from(parent.getContext()).inflate(R.layout.itemlist_balancesheet,parent,false);
        return new balancesheetApp.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // The row's map is set as the item view's tag so code holding the view can get at the
        // row's data.
        holder.itemView.setTag(bs_ArrayList.get(position));

        // The credit label pairs with "AMOUNT" while the debit label pairs with "AMT", so the two
        // sides use different amount keys.
        holder.cr.setText(Html.fromHtml(bs_ArrayList.get(position).get("CR")));
        holder.amtcr.setText(Html.fromHtml(bs_ArrayList.get(position).get("AMOUNT")));
        holder.dr.setText(Html.fromHtml(bs_ArrayList.get(position).get("DR")));
        holder.amtdr.setText(Html.fromHtml(bs_ArrayList.get(position).get("AMT")));
    }



    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView cr, amtcr, dr,amtdr;

        public ViewHolder(View itemView) {
            super(itemView);

            cr = itemView.findViewById(R.id.cr);
            amtcr = itemView.findViewById(R.id.amtcr);
            dr = itemView.findViewById(R.id.dr);
            amtdr = itemView.findViewById(R.id.amtdr);

        }
    }

    @Override
    public int getItemCount() {
        // One row per map, with no header row added by the adapter.
        return bs_ArrayList.size();
    }
}
