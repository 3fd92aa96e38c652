/*
 * RecyclerView adapter that lists the user's own submitted messages (text, image, voice or gift,
 * chosen by a type code). Each row shows a one-based index, the content and either its review
 * status or an edit/delete icon, depending on the adapter-wide State. setItems and setState rebind
 * the whole list. setVoicePlayer must be called before any voice row is bound. Clicks on the row
 * icon are looked up by message id, confirmed in a ConfirmDialog and then passed to
 * DepositEditActivity or the hosting DepositManageActivity. One VoicePlaybackTracker, shared by
 * all rows, keeps the voice-icon animations in step with playback.
 */
package braberio.renvefen.com.mine.ui.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import braberio.renvefen.com.daobase.db.YSDaoMaster;
import braberio.renvefen.com.daobase.db.entity.GiftInfoEnitiy;
import braberio.renvefen.com.framework.media.MediaPlayerManager;
import braberio.renvefen.com.framework.settings.AppSession;
import braberio.renvefen.com.framework.uriprotocol.UIInterpreterParam;
import braberio.renvefen.com.framework.uriprotocol.UriRouter;
import com.renvefen.braberio.ui.widget.ConfirmDialog;
import com.renvefen.braberio.ui.widget.ConfirmDialogListener;
import braberio.renvefen.com.httpclient.entity.DepositMsgEnity;
import braberio.renvefen.com.imageloader.image.ImageLoader;
import braberio.renvefen.com.imageloader.image.LoaderImageView;
import braberio.renvefen.com.mine.R;
import braberio.renvefen.com.mine.presenter.DepositUploader;
import braberio.renvefen.com.mine.ui.activity.DepositEditActivity;
import braberio.renvefen.com.mine.ui.activity.DepositManageActivity;

/**
 * <pre>
 *     desc   : 用于展示所有自己提交的信息
 * </pre>
 */
public class DepositMsgAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    /**
     * Used for resources and the external files directory, and cast to DepositManageActivity in
     * onClick, so image edits and deletes need the adapter to be created with that activity.
     */
    private Context context;
    /**
     * Adapter-wide mode; setState changes it and rebinds every row so all rows switch together.
     */
    private State state = State.Normal;
    /**
     * Shared by every voice row so one playback-completion callback can stop whichever row's
     * animation is running; release() sets it to null.
     */
    private VoicePlaybackTracker voicePlaybackTracker = new VoicePlaybackTracker();
    /**
     * Supplies downloadVoice and play for "5003" rows and is used there without a null check, so
     * it must be set before such rows are bound.
     */
    private DepositUploader voicePlayer;

    public enum State { Normal, Edit, Delete }

    /**
     * Adapter-owned list; setItems refills it rather than keeping the caller's list.
     */
    private List<DepositMsgEnity> items = new ArrayList<>();

    public DepositMsgAdapter(Context ctx){
        context = ctx;
    }

    /**
     * A null list is ignored and the current rows stay; otherwise the references are copied in, so
     * later changes to the caller's list are not seen until the next call.
     */
    public void setItems(List<DepositMsgEnity> list){
        if (list != null){
            this.items.clear();
            this.items.addAll(list);

            notifyDataSetChanged();
        }
    }

    public void setState(State toState){
        state = toState;

        notifyDataSetChanged();
    }

    public void setVoicePlayer(DepositUploader player){
        voicePlayer = player;
    }

    /**
     * Every row uses item_deposit_msg, so viewType is ignored; the view is not attached here
     * because RecyclerView adds it itself.
     */
    public DepositViewHolder createDepositViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_deposit_msg, parent, false);
        return new DepositViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createDepositViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindDepositMsg((DepositViewHolder)holder, position);
    }

    public void bindDepositMsg(final DepositViewHolder holder, int position) {
        // The index label is one-based: position 0 shows "1. ".
        final DepositMsgEnity msg = items.get(position);
        holder.indexText.setText((position + 1) + ". ");
        // A status other than 1, 2 or 3 leaves the text and colour that this recycled holder last
        // showed.
        switch (msg.getStatus()) {
            case 1:
                holder.statusText.setText(R.string.state_tv_one);
                holder.statusText.setTextColor(context.getResources().getColor(R.color.Black_F));
                break;
            case 2:
                holder.statusText.setText(R.string.state_tv);
                holder.statusText.setTextColor(context.getResources().getColor(R.color.White_B));
                break;
            case 3:
                holder.statusText.setText("审核未通过");
                holder.statusText.setTextColor(context.getResources().getColor(R.color.Red_I));
                break;
        }

        holder.itemLayout.getLayoutParams();

        // Each type branch sets the visibility of all four content views, so a recycled holder
        // shows only the current type; an unknown type code leaves all four as they were.
        if ("1001".equals(msg.getType())){


            holder.voiceLayout.setVisibility(View.GONE);
            holder.contentText.setVisibility(View.VISIBLE);
            holder.contentImage.setVisibility(View.GONE);
            holder.giftLayout.setVisibility(View.GONE);
            holder.contentText.setText(msg.getContent());
        }
        else if ("5001".equals(msg.getType())){
            holder.voiceLayout.setVisibility(View.GONE);
            holder.contentText.setVisibility(View.GONE);
            holder.contentImage.setVisibility(View.VISIBLE);
            holder.giftLayout.setVisibility(View.GONE);
            holder.contentImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The image page gets page index 0, the current user id and this message's
                    // single URL as its list, passed as a JSON object encoded into the route URI.
                    Map<String, String> params = new HashMap<>();
                    params.put("imagePageIndex", "0");
                    params.put("imagePageUserId", "" + AppSession.getInstance().getUserId());
                    params.put("imagePageList", msg.getUrl());
                    String uri = UIInterpreterParam.buildUri(UIInterpreterParam.UIPath.IMAGEPAGE, new JSONObject(params));
                    UriRouter.getInstance().open(v.getContext(), uri);
                }
            });
            ImageLoader.getInstance().displayImage(holder.contentImage, msg.getUrl());

        }
        else if ("5003".equals(msg.getType())){

            holder.voiceLayout.setVisibility(View.VISIBLE);
            holder.contentText.setVisibility(View.GONE);
            holder.contentImage.setVisibility(View.GONE);
            holder.giftLayout.setVisibility(View.GONE);
            // A length of 12 shows as 12 followed by a space and a double quote.
            holder.voiceLengthText.setText(msg.getTimelength() + " \"");

            holder.voicePlayLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag holds the local file path once downloadVoice's callback has set it;
                    // while it is null or empty the remote URL is played instead.
                    String voicePath = (String)v.getTag();
                    AnimationDrawable curDrawable = (AnimationDrawable)holder.voiceIcon.getDrawable();
                    // The pending drawable is recorded only when none is set, so it keeps the
                    // first running animation while a later tap on another row becomes the active
                    // one.
                    if (voicePlaybackTracker.getPendingDrawable() == null){
                        voicePlaybackTracker.setPendingDrawable(curDrawable);
                    }

                    // Stopping first restarts the animation from its start, and looping it keeps
                    // it running until onPlayCompleted stops it.
                    if (curDrawable != null){
                        curDrawable.stop();
                        curDrawable.setOneShot(false);
                        curDrawable.start();
                    }

                    voicePlaybackTracker.setActiveDrawable(curDrawable);
                    // The listener is set again on every tap, so completion always reaches this
                    // tracker.
                    voicePlayer.setPlaybackListener(voicePlaybackTracker);
                    if (TextUtils.isEmpty(voicePath)){
                        voicePlayer.play(msg.getUrl());
                    }
                    else {
                        voicePlayer.play(voicePath);
                    }

                }
            });
            String url = msg.getUrl();
            // The file name is the text after the last '/': a URL ending in /voice/a1.amr gives
            // a1.amr, and a URL with no '/' is used whole because lastIndexOf returns -1.
            String filename = url.substring(url.lastIndexOf("/") + 1, url.length());
            // Each bind starts a download into the app's "voice" external directory, and the
            // callback stores the resulting path on the play layout for the click handler above.
            voicePlayer.downloadVoice(context.getExternalFilesDir("voice").getAbsolutePath(), filename, url, new DepositUploader.PathCallback() {
                @Override
                public void onPathReady(String path) {
                    holder.voicePlayLayout.setTag(path);
                }
            });
        }
        else if("5006".equals(msg.getType())){  
            holder.giftLayout.setVisibility(View.VISIBLE);
            holder.voiceLayout.setVisibility(View.GONE);
            holder.contentText.setVisibility(View.GONE);
            holder.contentImage.setVisibility(View.GONE);
            // Gift details come from the local database, keyed by the message's present code.
            GiftInfoEnitiy giftInfoEnitiy = YSDaoMaster.getInstance().queryGiftInfo(msg.getPresentCode());
            // For an unknown gift code the gift views keep what this holder last showed.
            if (giftInfoEnitiy != null) {
                ImageLoader.getInstance().displayImage(holder.giftIcon, giftInfoEnitiy.getImgUrl());
                // The diamond count is formatted into a string resource and rendered as HTML.
                String str = context.getResources().getString(R.string.mine_ask_gift_diamonds, giftInfoEnitiy.getDiamondsNumber());
                holder.diamondsText.setText(Html.fromHtml(str));
                // A gift with no attached text hides its text line.
                if (TextUtils.isEmpty(msg.getContent())){
                    holder.giftText.setVisibility(View.GONE);
                }else {
                    holder.giftText.setVisibility(View.VISIBLE);
                    holder.giftText.setText(msg.getContent());
                }
            }
        }

        // Normal mode shows the review status; Edit and Delete hide it and show the icon that
        // matches the mode.
        switch (state){
            case Normal:
                holder.editStatusIcon.setVisibility(View.GONE);
                holder.statusText.setVisibility(View.VISIBLE);
                break;
            case Edit:
                holder.editStatusIcon.setVisibility(View.VISIBLE);
                holder.statusText.setVisibility(View.GONE);
                holder.editStatusIcon.setImageResource(R.drawable.xiugai_icon);
                break;
            case Delete:
                holder.editStatusIcon.setVisibility(View.VISIBLE);
                holder.statusText.setVisibility(View.GONE);
                holder.editStatusIcon.setImageResource(R.drawable.shanchu_icon);
                break;
        }

        // The icon carries the message id rather than the position, so onClick finds the row by id
        // even if positions have shifted.
        holder.editStatusIcon.setOnClickListener(this);
        holder.editStatusIcon.setTag(msg.getId());
    }

    /**
     * Linear scan that returns the first position whose id matches, or -1 when none does.
     */
    public int indexOfId(long dbId) {
        int idx = -1;
        int count = items.size();
        for (int i = 0 ; i < count; ++i){
            if (items.get(i).getId() == dbId){
                idx = i;
                break;
            }
        }

        return idx;
    }

    /**
     * Only changes the list; the caller has to notify the adapter of the removal.
     */
    public void removeAt(int position){
        items.remove(position);
    }

    /**
     * Drops the tracker and unregisters the playback listener so the player no longer calls back
     * into this adapter.
     */
    public void release(){
        voicePlaybackTracker = null;
        if (voicePlayer != null)
            voicePlayer.setPlaybackListener(null);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onClick(View v) {
        // Only the row's status/edit icon is wired to this listener.
        if (v.getId() == R.id.deposit_edit_status_iv){
            long dbId = (long)v.getTag();
            final int idx = indexOfId(dbId);
            final DepositMsgEnity msg = items.get(idx);
            // After confirmation in Edit mode, text (1001) and gift (5006) messages open
            // DepositEditActivity in modes 0 and 3 with their content, image (5001) messages ask
            // the host activity to pick a new image, and voice (5003) messages open mode 2 with
            // status and URL.
            if (state == State.Edit){
                ConfirmDialog dialog = new ConfirmDialog(v.getContext(), false);
                dialog.showMessage(v.getContext().getString(R.string.mine_deposit_msg_edit_hint), new ConfirmDialogListener() {
                    @Override
                    public void onConfirm() {
                        if ("1001".equals(msg.getType())){
                            DepositEditActivity.start(context, 0, msg.getId(), msg.getContent());
                        }
                        else if ("5001".equals(msg.getType())){
                            ((DepositManageActivity)context).pickMsgImage(msg.getId());
                        }
                        else if ("5003".equals(msg.getType())){
                            DepositEditActivity.start(context, 2, msg.getId(), msg.getStatus(), msg.getUrl());
                        }
                        else if("5006".equals(msg.getType())){
                            DepositEditActivity.start(context, 3, msg.getId(), msg.getContent());
                        }

                    }

                    @Override
                    public void onCancel() {

                    }
                }, false);
                dialog.setButtonTexts("确定", "取消");
            }
            else if (state == State.Delete){
                // Deleting goes through the host activity with the message id; this adapter's list
                // is not changed here.
                ConfirmDialog dialog = new ConfirmDialog(v.getContext(), false);
                dialog.showMessage(v.getContext().getString(R.string.mine_deposit_msg_delete_hint), new ConfirmDialogListener() {
                    @Override
                    public void onConfirm() {
                        ((DepositManageActivity)context).deleteMsg(msg.getId());
                    }

                    @Override
                    public void onCancel() {

                    }
                }, false);
                dialog.setButtonTexts("确定", "取消");
            }
        }
    }

    /**
     * Tracks two animations: the active one is the most recently tapped row, and the pending one
     * is the first started. Tapping A then completing sets pending to A, active to A, and the else
     * branch stops A. Tapping A then B sets pending to A and active to B; the first completion
     * stops A and promotes B to pending, and the next completion stops B.
     */
    private class VoicePlaybackTracker implements MediaPlayerManager.PlaybackListener {
        private AnimationDrawable activeDrawable;
        private AnimationDrawable pendingDrawable;

        public AnimationDrawable getPendingDrawable() {
            return pendingDrawable;
        }

        public void setActiveDrawable(AnimationDrawable drawable) {
            activeDrawable = drawable;
        }

        public void setPendingDrawable(AnimationDrawable drawable) {
            pendingDrawable = drawable;
        }

        @Override
        public void onPlayStarted(int duration, String path) {
        }

        @Override
        public void onPlayCompleted(int duration, String path) {
            // Each stopped animation is reset to frame 0 so the icon returns to its idle picture.
            if (pendingDrawable != null && pendingDrawable.isRunning() && pendingDrawable != activeDrawable){
                pendingDrawable.selectDrawable(0);
                pendingDrawable.stop();
                pendingDrawable = activeDrawable;
            }
            else{
                activeDrawable.selectDrawable(0);
                activeDrawable.stop();
                pendingDrawable = null;
            }
        }

        @Override
        public void onPlayPaused(int duration, String path) {
        }
    }

    /**
     * Caches each view lookup once per inflated row, so binding never searches the view tree.
     */
    public static class DepositViewHolder extends RecyclerView.ViewHolder {
        private TextView indexText;
        private TextView contentText;
        private TextView statusText;
        private LoaderImageView contentImage;

        private View voiceLayout;       //voice layout
        private TextView voiceLengthText;

        private View giftLayout;        //gift layout
        private TextView giftText;
        private LoaderImageView giftIcon;
        private TextView diamondsText;

        private ImageView editStatusIcon;
        private View itemLayout;

        private ImageView voiceIcon;
        private View voicePlayLayout;


        public DepositViewHolder(View itemView) {
            super(itemView);
            indexText = (TextView) itemView.findViewById(R.id.deposit_msg_index_tv);
            contentText = (TextView) itemView.findViewById(R.id.deposit_msg_text_tv);
            statusText = (TextView) itemView.findViewById(R.id.deposit_msg_status_tv);
            contentImage = (LoaderImageView) itemView.findViewById(R.id.deposit_msg_img);

            voiceLayout = itemView.findViewById(R.id.deposit_voice_ll);
            voiceLengthText = (TextView) itemView.findViewById(R.id.deposit_voice_length_tv);

            editStatusIcon = (ImageView) itemView.findViewById(R.id.deposit_edit_status_iv);
            itemLayout = itemView.findViewById(R.id.deposit_item_rl);

            voiceIcon = (ImageView) itemView.findViewById(R.id.deposit_voice_img);
            voicePlayLayout = itemView.findViewById(R.id.deposit_voice_play_ll);

            //礼物布局
            giftText = (TextView) itemView.findViewById(R.id.deposit_msg_gift_text_tv);
            giftIcon = (LoaderImageView) itemView.findViewById(R.id.deposit_msg_gift_icon);
            diamondsText = (TextView) itemView.findViewById(R.id.deposit_msg_diamonds_tv);
            giftLayout = itemView.findViewById(R.id.deposit_msg_gift_ll);
        }
    }
}
