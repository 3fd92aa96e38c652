/*
 * Consumes every enter key event, down and up, so the field itself never acts on enter, and clicks
 * send only on ACTION_UP so that one press sends once; any other key returns false and is handled
 * as usual.
 */
package braberio.renvefen.com.inbox.view;

import android.view.KeyEvent;
import android.view.View;

/**
 * The enter key sends the text, as the send button does.
 */
public class InputKeyListener implements View.OnKeyListener {

    private final ChatInputView inputView;

    public InputKeyListener(ChatInputView inputView) {
        this.inputView = inputView;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_ENTER) {
            return false;
        }
        if (event.getAction() == KeyEvent.ACTION_UP) {
            inputView.onClick(inputView.sendTv);
        }
        return true;
    }
}
