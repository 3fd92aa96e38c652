/*
 * Shows a list of app entries in a RecyclerView, each row with an icon loaded through ImageLoader,
 * a name and a remark. A tap first asks the package manager for a launch intent for the entry's
 * pageName. When there is no such intent, it opens the entry's fileUrl with an ACTION_VIEW intent
 * instead. The adapter keeps the list it is given and reads it on every bind, so the owner fills
 * that same list and then calls notifyDataSetChanged.
 */
package braberio.renvefen.com.find.adapter;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import braberio.renvefen.com.find.R;
import braberio.renvefen.com.httpclient.entity.AppStoreEntity;
import braberio.renvefen.com.imageloader.image.ImageLoader;

/**
 * The apps to discover: icon, name and what the app is; a tap opens the app when it is
 * installed, else its download address.
 */
public class FindAppAdapter extends RecyclerView.Adapter<FindAppAdapter.Holder> {

    /**
     * The caller's list, held by reference; FindAppPresenter clears it and adds pages to it in
     * place, so it must not be swapped for another list.
     */
    private final List<AppStoreEntity> apps;

    public FindAppAdapter(List<AppStoreEntity> apps) {
        this.apps = apps;
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;
        final TextView remark;

        Holder(View item) {
            super(item);
            icon = (ImageView) item.findViewById(R.id.app_icon_iv);
            name = (TextView) item.findViewById(R.id.app_name_tv);
            remark = (TextView) item.findViewById(R.id.app_remark_tv);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_find_app, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final AppStoreEntity app = apps.get(position);
        ImageLoader.getInstance().displayImage(holder.icon, app.imgUrl);
        holder.name.setText(app.name);
        holder.remark.setText(app.remark);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getLaunchIntentForPackage returns null when no package of that name is installed
                // or it has no launcher activity, so open is null both for a missing pageName and
                // for an app not on the phone.
                Intent open = app.pageName == null ? null
                        : v.getContext().getPackageManager().getLaunchIntentForPackage(app.pageName);
                // Either the installed app starts, or the download address opens in whatever
                // handles ACTION_VIEW for that URI.
                v.getContext().startActivity(open != null ? open : new Intent(Intent.ACTION_VIEW, Uri.parse(app.fileUrl)));
            }
        });
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }
}
