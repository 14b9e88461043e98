/*
 * Shows cash book entries as a table in a RecyclerView, one row per map in the list it is given.
 * The first entry is styled as the header and every other entry as a content row.
 * onCreateViewHolder inflates the row layout, and ViewHolder looks up its seven cells once per
 * view. onBindViewHolder then fills those cells from the map at the given position, reading the
 * keys "Date", "Particular", "No", "Debit", "Credit", "Balance" and "Narration".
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

public class adminCashBookAdp extends RecyclerView.Adapter<adminCashBookAdp.ViewHolder> {

    LayoutInflater inflater;
    Context context;
    /**
     * Holds the list reference passed to the constructor, so changes the caller makes to that list
     * show up the next time rows are bound; entry 0 is the header row.
     */
    ArrayList<HashMap<String,String>> CashBook_ArrayList ;


    public adminCashBookAdp(Context context_a, ArrayList<HashMap<String,String>> arraylist){
        this.context = context_a;
        this.CashBook_ArrayList = arraylist;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the returned view to the parent itself.
        View itemView= LayoutInflater.from(parent.getContext()).inflate(R.layout.itemlist_cashbook,parent,false);
        return new adminCashBookAdp.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // The row's map is attached to the item view so code holding only the view can read the
        // row's values.
        holder.itemView.setTag(CashBook_ArrayList.get(position));

        // Values are parsed as HTML, so markup in them is rendered and entities such as &amp; are
        // decoded.
        holder.txtdate.setText(Html.fromHtml(CashBook_ArrayList.get(position).get("Date")));
        holder.txtparticular.setText(Html.fromHtml(CashBook_ArrayList.get(position).get("Particular")));
        holder.txtno.setText(Html.fromHtml(CashBook_ArrayList.get(position).get("No")));
        holder.txtdebit.setText(Html.fromHtml(CashBook_ArrayList.get(position).get("Debit")));
        holder.txtcredit.setText(Html.fromHtml(CashBook_ArrayList.get(position).get("Credit")));
        holder.txtbalance.setText(Html.fromHtml(CashBook_ArrayList.get(position).get("Balance")));
        holder.txt_narration.setText(Html.fromHtml(CashBook_ArrayList.get(position).get("Narration")));


        // first row is the table header
        if(position==0){

            // Header cells get the header background so the first row stands apart from the data
            // rows.
            holder.txtdate.setBackgroundResource(R.drawable.table_header_cell_bg_yl);
            holder.txtparticular.setBackgroundResource(R.drawable.table_header_cell_bg_yl);
            holder.txtno.setBackgroundResource(R.drawable.table_header_cell_bg_yl);
            holder.txtdebit.setBackgroundResource(R.drawable.table_header_cell_bg_yl);
            holder.txtcredit.setBackgroundResource(R.drawable.table_header_cell_bg_yl);
            holder.txtbalance.setBackgroundResource(R.drawable.table_header_cell_bg_yl);
            holder.txt_narration.setBackgroundResource(R.drawable.table_header_cell_bg_yl);


        }
        else{
            // Content rows must set their background explicitly, because a recycled holder that
            // last showed row 0 would otherwise keep the header background.
            holder.txtdate.setBackgroundResource(R.drawable.table_content_cell_bg);
            holder.txtparticular.setBackgroundResource(R.drawable.table_content_cell_bg);
            holder.txtno.setBackgroundResource(R.drawable.table_content_cell_bg);
            holder.txtdebit.setBackgroundResource(R.drawable.table_content_cell_bg);
            holder.txtcredit.setBackgroundResource(R.drawable.table_content_cell_bg);
            holder.txtbalance.setBackgroundResource(R.drawable.table_content_cell_bg);
            holder.txt_narration.setBackgroundResource(R.drawable.table_content_cell_bg);

        }
    }



    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Cell views are cached here so binding does not repeat findViewById on each scroll.
         */
        TextView txtdate, txtparticular, txtno, txtdebit,txtcredit,txtbalance,txt_narration;

        public ViewHolder(View itemView) {
            super(itemView);

             txtdate = itemView.findViewById(R.id.txtdate);
             txtparticular = itemView.findViewById(R.id.txtparticular);
             txtno = itemView.findViewById(R.id.txtno);
             txtdebit = itemView.findViewById(R.id.txtdebit);
             txtcredit = itemView.findViewById(R.id.txtcredit);
             txtbalance = itemView.findViewById(R.id.txtbalance);
             txt_narration = itemView.findViewById(R.id.txt_narration);

        }
    }

    @Override
    public int getItemCount() {
        // The count includes the header row, so a list with only the header shows one row.
        return CashBook_ArrayList.size();
    }
}
