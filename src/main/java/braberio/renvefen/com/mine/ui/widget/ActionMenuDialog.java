/*
 * Shows a popup with the deposit-type choices and turns a tap on one of them into a call on
 * ActionMenuListener. Each of the five buttons, cancel included, routes to this object's onClick,
 * which closes the popup before anything else.
 */
package braberio.renvefen.com.mine.ui.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import braberio.renvefen.com.mine.R;

/**
 * The menu of the kinds of deposit message to add (text, voice, image, gift request), over the
 * bottom of the screen; a choice closes it and goes to the listener.
 */
public class ActionMenuDialog extends PopupWindow implements View.OnClickListener {

    public interface ActionMenuListener {
        void onTextClick();

        void onVoiceClick();

        void onImageClick();

        void onGiftClick();
    }

    private ActionMenuListener listener;

    public ActionMenuDialog(Context context) {
        // The popup is full width, content height and focusable (the last argument), so it takes
        // focus while it is shown.
        super(LayoutInflater.from(context).inflate(R.layout.dialog_action_menu, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background drawable is set so that, together with setOutsideTouchable, a touch outside
        // the popup dismisses it.
        setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        setOutsideTouchable(true);
        View menu = getContentView();
        menu.findViewById(R.id.action_menu_text).setOnClickListener(this);
        menu.findViewById(R.id.action_menu_voice).setOnClickListener(this);
        menu.findViewById(R.id.action_menu_image).setOnClickListener(this);
        menu.findViewById(R.id.action_menu_gift).setOnClickListener(this);
        menu.findViewById(R.id.action_menu_cancel).setOnClickListener(this);
    }

    public void setListener(ActionMenuListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // The popup closes for every button. With no listener set, or on cancel, which matches no
        // branch below, closing is all that happens.
        dismiss();
        if (listener == null) {
            return;
        }
        if (v.getId() == R.id.action_menu_text) {
            listener.onTextClick();
        } else if (v.getId() == R.id.action_menu_voice) {
            listener.onVoiceClick();
        } else if (v.getId() == R.id.action_menu_image) {
            listener.onImageClick();
        } else if (v.getId() == R.id.action_menu_gift) {
            listener.onGiftClick();
        }
    }
}
