/*
 * Binds a list of AppItem entries into RecyclerView rows. Each row shows a title and an icon
 * loaded through Glide, with the launcher icon shown until the image arrives. The list is held by
 * reference and can be swapped wholesale through updateList, which triggers a full rebind. Tapping
 * a row starts a view intent on the item's link, so whatever app handles that URI opens it.
 */
package adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnovel.cricketapp.pulselive.android.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import model.AppItem;

/**
 * Grid of promoted apps: icon and title; a tap opens the app's link.
 */
public class AppAdapter extends RecyclerView.Adapter<AppAdapter.AppViewHolder> {
    private final Context context;
    /**
     * Held by reference, not copied. Changes made to it elsewhere appear only after a notify call
     * such as the one in updateList.
     */
    private ArrayList<AppItem> apps;

    public static class AppViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView title;

        public AppViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.appIcon);
            title = view.findViewById(R.id.appTitle);
        }
    }

    public AppAdapter(Context context, ArrayList<AppItem> apps) {
        this.context = context;
        this.apps = apps;
    }

    public void updateList(ArrayList<AppItem> apps) {
        this.apps = apps;
        // Redraws every row, since no per-item change is tracked.
        notifyDataSetChanged();
    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        return new AppViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_item_app, parent, false));
    }

    @Override
    public void onBindViewHolder(AppViewHolder holder, int position) {
        final AppItem app = apps.get(position);
        holder.title.setText(app.getTitle());
        Glide.with(context).load(app.getIconUrl()).apply(RequestOptions.placeholderOf(R.mipmap.ic_launcher)).into(holder.icon);
        // A fresh listener is set on each bind, so a recycled row always opens the link of the
        // item now bound to it.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(app.getLink())));
            }
        });
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }
}
