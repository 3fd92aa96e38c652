/*
 * LinearLayout base for the chat widgets that adds findChild, a generic findViewById which casts
 * the result to whatever view type the caller assigns it to.
 */
package com.renvefen.im.chat.widgit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class LibLinearLayout extends LinearLayout {
    public LibLinearLayout(Context context) {
        super(context);
    }

    public LibLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The cast is unchecked, so a wrong target type shows up as a ClassCastException at the
     * caller's assignment.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T findChild(int id){
        return  (T)findViewById(id);
    }
}
