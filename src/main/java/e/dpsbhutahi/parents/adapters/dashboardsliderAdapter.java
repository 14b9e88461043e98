/*
 * Binds a list of string maps to slider item views, one item per map. onCreateViewHolder inflates
 * the item layout and ViewHolder looks up its image and caption views once. onBindViewHolder sets
 * the caption from "pic_title" and has Picasso load the picture at ModClass.Base_Image_Url
 * followed by "slider_pic", showing the logo drawable until the image arrives.
 */
package e.dpsbhutahi.parents.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import e.dpsbhutahi.R;
import e.dpsbhutahi.utility.ModClass;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The dashboard's image slider: each row's "slider_pic" loaded from the school's image folder,
 * with its "pic_title" under it.
 */
public class dashboardsliderAdapter extends RecyclerView.Adapter<dashboardsliderAdapter.ViewHolder> {

    Context context;
    /**
     * Held by reference, so getItemCount reads the caller's current list size each time.
     */
    ArrayList<HashMap<String, String>> slider_ArrayList;

    public dashboardsliderAdapter(Context context, ArrayList<HashMap<String, String>> slider_ArrayList) {
        this.context = context;
        this.slider_ArrayList = slider_ArrayList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the view itself; parent is passed so
        // its layout params are applied.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.itemlistsliderdashbaord, parent, false);
        return new dashboardsliderAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.picname.setText(slider_ArrayList.get(position).get("pic_title"));
        // The URL is plain concatenation: a base of "img/" and "a.jpg" give "img/a.jpg", so the
        // base must end with its separator. Base_Image_Url is set at login from the service reply.
        Picasso.with(context).load(ModClass.Base_Image_Url + slider_ArrayList.get(position).get("slider_pic"))
                .placeholder(R.drawable.slogo)
                .into(holder.dashboardsliderimage);
    }

    @Override
    public int getItemCount() {
        return slider_ArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView dashboardsliderimage;
        TextView picname;

        public ViewHolder(View itemView) {
            super(itemView);
            dashboardsliderimage = itemView.findViewById(R.id.dashboardsliderimage);
            picname = itemView.findViewById(R.id.picname);
        }
    }
}
