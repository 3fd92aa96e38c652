/*
 * Binds a list of VChatEnity hosts to rows of item_vchat_follow and leaves all work beyond the
 * views to a VChatAdapterListener: photo loading, profile requests, voice playback and taps.
 * setData replaces or extends the list. A row bound without a nickname asks the listener for the
 * host's profile, and the callback fills in the entity and rebinds that row. setListener must be
 * called before any row is bound, because binding calls the listener.
 */
package braberio.renvefen.com.nearby.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import braberio.renvefen.com.daobase.db.UserInfo;
import braberio.renvefen.com.daobase.db.entity.VChatEnity;
import braberio.renvefen.com.nearby.R;
import braberio.renvefen.com.nearby.presenter.VChatFollowPresenter;

/**
 * The VChat hosts of a list: photo, nickname, what the host says of himself, whether he is online
 * (not in the online tab, where all are) and his voice intro to play. A row without a nickname
 * asks the listener for the host's profile.
 */
public class VChatFollowAdapter extends RecyclerView.Adapter<VChatFollowAdapter.Holder> {

    public interface VChatAdapterListener {
        void requestUserInfo(long userId, boolean isFollow, VChatFollowPresenter.UserInfoCallback userInfoCallback);

        void onItemClick(VChatEnity vChatEnity);

        void loadPhoto(VChatFollowPresenter.ImageSource sourceFrom, String photoUrl, ImageView photoImage);

        void playAudio(String audio, ImageView audioPlayDismiss);
    }

    /** The tab the list shows: 0 all hosts, 1 those online, 2 those followed. */
    private final int listType;
    /**
     * The adapter owns this list: setData adds the given hosts into it, so later additions to or
     * removals from the caller's list do not show here.
     */
    private final List<VChatEnity> hosts = new ArrayList<VChatEnity>();
    private VChatAdapterListener listener;

    public VChatFollowAdapter(int listType) {
        this.listType = listType;
    }

    public void setListener(VChatAdapterListener listener) {
        this.listener = listener;
    }

    /** isCreate: the list starts again with these hosts, else they follow the ones shown. */
    public void setData(List<VChatEnity> dataSource, boolean isCreate) {
        if (isCreate) {
            hosts.clear();
        }
        hosts.addAll(dataSource);
        // The whole list is refreshed, whether it was restarted or extended.
        notifyDataSetChanged();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView photo;
        final TextView name;
        final TextView remark;
        final TextView online;
        final ImageView audio;

        Holder(View item) {
            super(item);
            photo = (ImageView) item.findViewById(R.id.follow_photo_iv);
            name = (TextView) item.findViewById(R.id.follow_name_tv);
            remark = (TextView) item.findViewById(R.id.follow_remark_tv);
            online = (TextView) item.findViewById(R.id.follow_online_tv);
            audio = (ImageView) item.findViewById(R.id.follow_audio_iv);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vchat_follow, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        final VChatEnity host = hosts.get(position);
        holder.name.setText(host.getNickName());
        holder.remark.setText(host.getRemark());
        // The label shows only when the host's status is 1 and the tab is not the online tab
        // (listType 1), whose hosts are all online anyway.
        holder.online.setVisibility(listType != 1 && host.getOnlineStatus() == 1 ? View.VISIBLE : View.GONE);
        holder.audio.setVisibility(TextUtils.isEmpty(host.getVoiceUrl()) ? View.GONE : View.VISIBLE);
        listener.loadPhoto(VChatFollowPresenter.ImageSource.NETWORK, host.getPhotoUrl(), holder.photo);
        // A nameless row asks again on every bind until a reply arrives. Once the callback sets
        // the nickname, the rebind finds it and stops asking. A failed request brings no callback,
        // so the row stays nameless until it is bound again.
        if (TextUtils.isEmpty(host.getNickName())) {
            listener.requestUserInfo(host.getUserId(), host.isFollow(), new VChatFollowPresenter.UserInfoCallback() {
                @Override
                public void onUserInfo(UserInfo userInfo) {
                    host.setNickName(userInfo.getNickName());
                    host.setPhotoUrl(userInfo.getPhotoUrl());
                    // The index is looked up when the reply comes, because the list may have been
                    // extended or restarted since the bind.
                    notifyItemChanged(hosts.indexOf(host));
                }
            });
        }
        // Click listeners are set anew on each bind because holders are recycled. Each one
        // captures the host of this bind, and the audio listener passes its own icon so the player
        // can mark it.
        holder.audio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.playAudio(host.getVoiceUrl(), holder.audio);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(host);
            }
        });
    }

    @Override
    public int getItemCount() {
        return hosts.size();
    }
}
