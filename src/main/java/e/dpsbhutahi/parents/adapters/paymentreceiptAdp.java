/*
 * Shows one row per string map, putting the "instmonth", "accname" and "amt" values into the
 * month, head and amount text views. Rows are inflated in onCreateViewHolder, the ViewHolder looks
 * up the three views once, and onBindViewHolder copies the map's values for that position. The
 * stored context is not used by these methods.
 */
package e.dpsbhutahi.parents.adapters;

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

/**
 * The fee-head lines of a receipt or of a month's dues: "instmonth", "accname" and "amt".
 */
public class paymentreceiptAdp extends RecyclerView.Adapter<paymentreceiptAdp.ViewHolder> {

    Context context;
    /**
     * Held by reference; the row count is its size at each getItemCount call.
     */
    ArrayList<HashMap<String, String>> head_ArrayList;

    public paymentreceiptAdp(Context context, ArrayList<HashMap<String, String>> head_ArrayList) {
        this.context = context;
        this.head_ArrayList = head_ArrayList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_listprhead, parent, false);
        return new paymentreceiptAdp.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // A missing key gives null from the map, and setText(null) shows an empty field.
        holder.mrtmnth.setText(head_ArrayList.get(position).get("instmonth"));
        holder.mrthead.setText(head_ArrayList.get(position).get("accname"));
        // The amount is shown as sent, with no number formatting.
        holder.mrtamt.setText(head_ArrayList.get(position).get("amt"));
    }

    @Override
    public int getItemCount() {
        return head_ArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView mrtmnth, mrthead, mrtamt;

        public ViewHolder(View itemView) {
            super(itemView);
            mrtmnth = itemView.findViewById(R.id.mrtmnth);
            mrthead = itemView.findViewById(R.id.mrthead);
            mrtamt = itemView.findViewById(R.id.mrtamt);
        }
    }
}
