package sj.keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.EditText;

import sj.keyboard.widget.AudioRecordButton;
import sj.keyboard.widget.AutoHeightLayout;

/**
 * Stand-in for the XhsEmoticonsKeyboard fork's input bar (the library is not served by a
 * registry): a row with the multimedia button, the text field, the hold-to-talk button and the
 * send button. Each child takes the id of its name where the app's resources define one.
 */
public class XhsEmoticonsKeyBoard extends AutoHeightLayout {

    private final Button mBtnMultimedia;
    private final EditText etChat;
    private final AudioRecordButton btnVoice;
    private final Button btnSend;

    public XhsEmoticonsKeyBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBtnMultimedia = new Button(context);
        mBtnMultimedia.setText("+");
        etChat = new EditText(context);
        btnVoice = new AudioRecordButton(context);
        btnSend = new Button(context);
        btnSend.setText("Send");
        add(mBtnMultimedia, "btn_multimedia", 0);
        add(etChat, "et_chat", 1);
        add(btnVoice, "btn_voice", 0);
        add(btnSend, "btn_send", 0);
    }

    private void add(android.view.View child, String idName, float weight) {
        int id = getResources().getIdentifier(idName, "id", getContext().getPackageName());
        if (id != 0) {
            child.setId(id);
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
