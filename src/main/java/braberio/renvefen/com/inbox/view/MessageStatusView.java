/*
 * Shows a message status row: a time text plus a red dot that callers show or hide.
 * setVoiceTimeLength writes a number followed by a space and a double quote.
 */
package braberio.renvefen.com.inbox.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.math.BigDecimal;

import braberio.renvefen.com.inbox.R;

/**
 * 消息的状态栏
 */
public class MessageStatusView extends RelativeLayout {

    private TextView timeText;

    private View redDot;

    public MessageStatusView(Context context) {
        super(context);
        initView(context);
    }

    public MessageStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MessageStatusView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context ctx) {
        LayoutInflater.from(ctx).inflate(R.layout.view_message_status, this);
        timeText = (TextView) findViewById(R.id.msgsv_s_tv);
        redDot = findViewById(R.id.msgsv_red_view);
    }

    public void hideRedDot() {
        redDot.setVisibility(GONE);
    }

    public void showRedDot() {
        redDot.setVisibility(VISIBLE);
    }

    /**
     * Above 1000 the value is divided by 1000 and rounded half up, so 2500 becomes 2.5 and shows
     * as 3 followed by the mark; 1000 or less is printed as given, 800 showing 800. Nothing is set
     * if the layout had no text view.
     */
    public void setVoiceTimeLength(long time) {
        if (timeText != null) {
            if (time > 1000) {
                timeText.setText((new BigDecimal(((double) time) / 1000).setScale(0, BigDecimal.ROUND_HALF_UP) + " \""));
            }
            else {
                timeText.setText((new BigDecimal(time).setScale(0, BigDecimal.ROUND_HALF_UP) + " \""));
            }
        }
    }
}
