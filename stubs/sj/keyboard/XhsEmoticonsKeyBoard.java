package sj.keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import sj.keyboard.widget.AudioRecordButton;
import sj.keyboard.widget.AutoHeightLayout;

/**
 * Stand-in for the XhsEmoticonsKeyboard fork's input bar (the library is not served by a
 * registry): a row with the voice-or-text button, the text field or in its place the hold-to-talk
 * button (each takes the free width; the voice-or-text button switches between them), the
 * multimedia button and the send button. Each child takes the id of its name where the app's
 * resources define one.
 */
public class XhsEmoticonsKeyBoard extends AutoHeightLayout {

    private final Button btnVoiceOrText;
    private final Button mBtnMultimedia;
    private final EditText etChat;
    private final AudioRecordButton btnVoice;
    private final Button btnSend;

    public XhsEmoticonsKeyBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        btnVoiceOrText = new Button(context);
        btnVoiceOrText.setText("Voice");
        etChat = new EditText(context);
        btnVoice = new AudioRecordButton(context);
        btnVoice.setVisibility(GONE);
        mBtnMultimedia = new Button(context);
        mBtnMultimedia.setText("+");
        btnSend = new Button(context);
        btnSend.setText("Send");
        add(btnVoiceOrText, "btn_voice_or_text", 0);
        add(etChat, "et_chat", 1);
        add(btnVoice, "btn_voice", 1);
        add(mBtnMultimedia, "btn_multimedia", 0);
        add(btnSend, "btn_send", 0);
        btnVoiceOrText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean voice = etChat.getVisibility() == VISIBLE;
                etChat.setVisibility(voice ? GONE : VISIBLE);
                btnVoice.setVisibility(voice ? VISIBLE : GONE);
                btnVoiceOrText.setText(voice ? "Text" : "Voice");
            }
        });
    }

    private void add(View child, String idName, float weight) {
        int id = getResources().getIdentifier(idName, "id", getContext().getPackageName());
        if (id != 0) {
            child.setId(id);
        }
        if (weight == 0) {
            child.setMinimumWidth(0);
            ((Button) child).setMinWidth(0);
        }
        addView(child, new LayoutParams(weight == 0 ? LayoutParams.WRAP_CONTENT : 0, LayoutParams.WRAP_CONTENT, weight));
    }

    public Button getmBtnMultimedia() {
        return mBtnMultimedia;
    }

    public EditText getEtChat() {
        return etChat;
    }

    public AudioRecordButton getBtnVoice() {
        return btnVoice;
    }

    public Button getBtnSend() {
        return btnSend;
    }
}
