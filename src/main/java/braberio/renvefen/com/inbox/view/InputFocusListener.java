package braberio.renvefen.com.inbox.view;

import android.view.View;

/**
 * The keyboard takes the place of the panel under the input bar when the text field gets focus.
 */
public class InputFocusListener implements View.OnFocusChangeListener {

    private final ChatInputView inputView;

    public InputFocusListener(ChatInputView inputView) {
        this.inputView = inputView;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only gaining focus hides the panel; losing focus leaves it as it is.
        if (hasFocus) {
            inputView.bottomPanel.setVisibility(View.GONE);
        }
    }
}
