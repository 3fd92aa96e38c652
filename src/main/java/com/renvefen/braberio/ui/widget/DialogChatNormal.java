/*
 * Full-screen dialog for a non-VIP user in chat. It lays a transparent window over the screen with
 * a half-strength dim behind it. The close view dismisses it, and btn1 calls VIPUtils.stickStamp
 * with the constructor's context and then dismisses it.
 */
package com.renvefen.braberio.ui.widget;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.renvefen.braberio.R;
import com.renvefen.braberio.common.VIPUtils;

/**
 * 普通用户在聊天界面点击开通vip
 */

public class DialogChatNormal extends ProgressDialog {

    private Context mContext;

    private View close;

    private View btnleft;

    public DialogChatNormal(Context context) {
        super(context);
        this.mContext = context;
    }

    public DialogChatNormal(Context context, int theme) {
        super(context, theme);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_chat_normal);
        // These lookups must come after setContentView; before it they find nothing, and setting
        // the listeners below would throw NullPointerException.
        close = findViewById(R.id.imageView18);
        btnleft = findViewById(R.id.btn1);
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.dimAmount = 0.5f; // 模糊
        // MATCH_PARENT in both directions with a transparent window background lets the inflated
        // layout fill the screen, while the 0.5 dim darkens what lies behind.
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setAttributes(wl);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                dismiss();
            }
        });
        btnleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                // Uses the context given to the constructor rather than the dialog's own context,
                // and dismisses only after stickStamp returns.
                VIPUtils.stickStamp(mContext);
                dismiss();
            }
        });
    }
}
