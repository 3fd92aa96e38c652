package braberio.renvefen.com.inbox.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * The input bar offers the send button in place of the photo button while there is text to send
 * (a VChat bar has no photo button).
 */
public class InputTextWatcher implements TextWatcher {

    private final ChatInputView inputView;

    public InputTextWatcher(ChatInputView inputView) {
        this.inputView = inputView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Whitespace alone counts as no text, so a message of only spaces never offers the send
        // button.
        boolean hasText = s.toString().trim().length() > 0;
        inputView.sendTv.setVisibility(hasText ? View.VISIBLE : View.INVISIBLE);
        // On a VChat bar the photo button stays hidden even after the text is cleared.
        inputView.photoIv.setVisibility(hasText || inputView.isVChat() ? View.INVISIBLE : View.VISIBLE);
    }
}
