/*
 * Shows a list of string-map rows as RecyclerView items inflated from itemlist_der. Each
 * ViewHolder finds its five TextViews once, and binding fills them with the row's "Date",
 * "Particular", "No", "amount" and "Narration" values. The adapter keeps the list reference it was
 * given, so row count and content always come from that same list.
 */
package e.dpsbhutahi.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import e.dpsbhutahi.R;

import java.util.ArrayList;
import java.util.HashMap;

public class dExpAdapter extends RecyclerView.Adapter<dExpAdapter.ViewHolder> {

    Context context;
    LayoutInflater inflater;

    /**
     * Rows to display, one map per item; the keys read in onBindViewHolder must exist in each map,
     * or that TextView is given null.
     */
    ArrayList<HashMap<String, String>> der_ArrayList;

    public dExpAdapter(Context context, ArrayList<HashMap<String, String>> der_ArrayList){
        this.context = context;
        this.der_ArrayList = der_ArrayList;
    }

    @Override
    public dExpAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.itemlist_der, parent, false);
        return new dExpAdapter.ViewHolder(view);
    }



    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // Storing the row map as the item view's tag lets code that holds only the view recover
        // the row it shows.
        holder.itemView.setTag(der_ArrayList.get(position));

        holder.vhrdate.setText(der_ArrayList.get(position).get("Date"));
        holder.vhraccname.setText(der_ArrayList.get(position).get("Particular"));
        holder.vhrno.setText(der_ArrayList.get(position).get("No"));
        holder.vhramt.setText(der_ArrayList.get(position).get("amount"));
        holder.vhrnarration.setText(der_ArrayList.get(position).get("Narration"));
    }

    @Override
    public int getItemCount() {
        return der_ArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView vhrdate,vhraccname,vhrno,vhramt,vhrnarration;

        public ViewHolder(View convertView) {
            super(convertView);
            // The views are looked up once per holder, so rebinding a recycled holder only sets
            // text and does not search the view tree again.
            vhrdate = convertView.findViewById(R.id.vhrdate);
            vhraccname = convertView.findViewById(R.id.vhraccname);
            vhrno = convertView.findViewById(R.id.vhrno);
            vhramt = convertView.findViewById(R.id.vhramt);
            vhrnarration = convertView.findViewById(R.id.vhrnarration);
        }
    }


}
