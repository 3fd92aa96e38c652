/*
 * Picks one of four layouts for each message from two facts: whether the sender is the chat
 * partner, and whether the type is "5003" (voice). The layout id itself serves as the view type.
 * Binding fills in the time, then the text or the voice length, then the failure mark and the
 * sending progress. Those last two come from the failed set and from msgType.
 */
package braberio.renvefen.com.inbox.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import braberio.renvefen.com.daobase.db.Message;
import braberio.renvefen.com.inbox.R;

/**
 * The messages of a VChat, oldest first: the other member's on the left, the member's own on the
 * right with a progress while the server has not received them (msgType 2 once it has) and a mark
 * when sending failed. A voice message shows its length; a tap on it hands it to the listener.
 */
public class VChatMessageAdapter extends RecyclerView.Adapter<VChatMessageAdapter.MessageHolder> {

    public interface OnVoiceClickListener {
        void onVoiceClick(Message message);
    }

    private final List<Message> messages;
    private final long chatId;
    private final OnVoiceClickListener listener;
    /**
     * Ids of the messages markFailed was called for. These rows keep the failure mark and never
     * show the progress.
     */
    private final Set<String> failed = new HashSet<String>();

    public VChatMessageAdapter(List<Message> messages, long chatId, OnVoiceClickListener listener) {
        this.messages = messages;
        this.chatId = chatId;
        this.listener = listener;
    }

    public void markFailed(String msgId) {
        failed.add(msgId);
        // The whole list is rebound, because the adapter does not look up the message's position.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        Message message = messages.get(position);
        // The null check comes first because unboxing a null Long to compare it with chatId would
        // throw. A message without a sender shows on the right.
        boolean received = message.getFromId() != null && message.getFromId() == chatId;
        if ("5003".equals(message.getType())) {
            return received ? R.layout.chat_voice_left_layout : R.layout.chat_voice_right_layout;
        }
        return received ? R.layout.chat_text_left_layout : R.layout.chat_text_right_layout;
    }

    @Override
    public MessageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is a layout resource id returned by getItemViewType, so it can be inflated
        // directly.
        return new MessageHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
    }

    @Override
    public void onBindViewHolder(MessageHolder holder, int position) {
        final Message message = messages.get(position);
        View view = holder.itemView;
        // Only an all-digit msgTime is read, as epoch milliseconds, and shown as HH:mm in the
        // device's time zone. Any other time, or a null one, shows empty; "12:30", for example,
        // shows nothing.
        String time = message.getMsgTime();
        ((TextView) view.findViewById(R.id.time)).setText(time != null && time.matches("\\d+")
                ? new SimpleDateFormat("HH:mm").format(new Date(Long.parseLong(time))) : "");
        TextView text = (TextView) view.findViewById(R.id.text_left);
        // Text layouts hold text_left or text_right. When neither view exists the row is a voice
        // layout, and it gets its length and a tap handler instead.
        if (text == null) {
            text = (TextView) view.findViewById(R.id.text_right);
        }
        if (text != null) {
            text.setText(message.getText());
        } else {
            ((TextView) view.findViewById(R.id.recorder_time)).setText(message.getTimeLength() + "''");
            view.findViewById(R.id.recorder_length).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener given to the constructor must not be null by the time a voice
                    // row is tapped.
                    listener.onVoiceClick(message);
                }
            });
        }
        // msgType 5 with no failure shows the progress. msgType 2, set once the server has the
        // message, hides it.
        boolean sending = Integer.valueOf(5).equals(message.getMsgType()) && !failed.contains(message.getMsgId());
        view.findViewById(R.id.spot_red).setVisibility(failed.contains(message.getMsgId()) ? View.VISIBLE : View.GONE);
        View progress = view.findViewById(R.id.spot_red_ProgressBar);
        // Only layouts that contain a progress view get one. spot_red is looked up without a null
        // check, so every layout needs it.
        if (progress != null) {
            progress.setVisibility(sending ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    static class MessageHolder extends RecyclerView.ViewHolder {
        MessageHolder(View itemView) {
            super(itemView);
        }
    }
}
