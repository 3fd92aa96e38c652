/*
 * A TextView that switches between a selected and an unselected look on each click. Every
 * constructor sets the text size and installs a click listener that flips the flag through
 * setIsViewSelect, so the flag and the styling change together.
 */
package com.renvefen.braberio.ui.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.renvefen.braberio.R;

public class SelectTextView extends TextView {

    /**
     * Starts false, but no styling is applied until setIsViewSelect is first called.
     */
    private boolean isViewSelect;
    
    public SelectTextView(Context context) {
        super(context);
        init();
    }

    public SelectTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    
    public SelectTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // getDimension already returns pixels, so the PX unit keeps the size from being scaled a
        // second time.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_10));
        // Calling setOnClickListener again later would replace this listener and stop the
        // toggling.
        setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                setIsViewSelect(isViewSelect ? false : true);
            }
        });
    }

    /**
     * setBackground needs API 16.
     */
    @TargetApi(16)
    public void setIsViewSelect(boolean b) {
        this.isViewSelect = b;
        if(b) {
            setTextColor(0xffffffff);
            setBackground(getResources().getDrawable(R.drawable.data_round_red_presse_bg));
        } else {
            setTextColor(0xfffc6273);
            setBackground(getResources().getDrawable(R.drawable.data_round_red_bg));
        }
    }
    
    public boolean isViewSelect() {
        return isViewSelect;
    }
    
}
