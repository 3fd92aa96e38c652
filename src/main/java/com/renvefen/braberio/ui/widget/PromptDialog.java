/*
 * Shows a full-screen prompt with a message, an optional title and either two buttons (confirm and
 * cancel) or a single confirm button, and reports taps through a PromptListener. The views are
 * looked up in onCreate, which the dialog runs on its first show, so setBtnText and setPromptTitle
 * only work after that. Each show variant calls the base show first and then fills in the message;
 * a false doubleBtn switches to the single-button form. Any button tap notifies the listener, if
 * one is set, and then dismisses the dialog.
 */
package com.renvefen.braberio.ui.widget;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.renvefen.braberio.R;

public class PromptDialog extends ProgressDialog implements View.OnClickListener {

    private Context mContext;

    private TextView mPrompt;
    private TextView mCancel;
    private TextView mConfirm;
    private TextView mSingleConfirm;
    private TextView mTitleView;
    private PromptListener mListener;
    private TextView mMidLine;
    private TextView mLeftTextView;
    private TextView mRightTextView;

    public PromptDialog(Context context) {
        super(context);
        mContext = context;
    }

    public PromptDialog(Context context, int theme) {
        super(context, theme);
        mContext = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_prompt);
        mPrompt = (TextView) findViewById(R.id.prompt);
        mConfirm = (TextView) findViewById(R.id.textView2);
        mConfirm.setOnClickListener(this);
        mCancel = (TextView) findViewById(R.id.textView20);
        mCancel.setOnClickListener(this);
        mSingleConfirm = (TextView) findViewById(R.id.textView4);
        mSingleConfirm.setOnClickListener(this);
        mMidLine = (TextView) findViewById(R.id.textView3);
        // These use the same ids as the confirm and cancel buttons, so they are second references
        // to those two views; setBtnText relabels them.
        mLeftTextView = (TextView) findViewById(R.id.textView2);
        mRightTextView = (TextView) findViewById(R.id.textView20);
        mTitleView = (TextView) findViewById(R.id.textView12);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // No dimming behind the dialog, a full-screen size and a transparent window background, so
        // only the inflated layout is drawn.
        params.dimAmount = 0.0f;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setAttributes(params);
    }

    public void setBtnText(String left,String right){
        mLeftTextView.setText(left);
        mRightTextView.setText(right);
    }

    public void setPromptTitle(String title){
        // A null or empty title hides the title view; the text is assigned in either case.
        if (TextUtils.isEmpty(title)){
            mTitleView.setVisibility(View.GONE);
        }
        mTitleView.setText(title);
    }

    public void show(String text,boolean doubleBtn) {
        super.show();
        if (!doubleBtn)
            setSingleBtn();
        // This variant stores no listener, so a tap only dismisses the dialog unless a listener is
        // left over from an earlier show call.
        mPrompt.setText(text,null);
    }

    public void show(String text,PromptListener listener,boolean doubleBtn) {
        super.show();
        if (!doubleBtn)
            setSingleBtn();
        mPrompt.setText(text);
        mListener = listener;
    }

    public void show(String text,PromptListener listener,boolean doubleBtn,boolean cancel) {
        // If super.show throws, the stack trace is printed and the lines below still run.
        // setCancelable(cancel) then decides whether the back key can close the dialog.
        try {
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!doubleBtn)
            setSingleBtn();
        mPrompt.setText(text);
        mListener = listener;
        setCancelable(cancel);
    }

    /**
     * Hides the divider and both paired buttons, and shows the lone confirm button.
     */
    private void setSingleBtn(){
        mMidLine.setVisibility(View.GONE);
        mConfirm.setVisibility(View.GONE);
        mCancel.setVisibility(View.GONE);
        mSingleConfirm.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()){
            case R.id.textView2:
                if (mListener != null)
                    mListener.onConfirm();
                dismiss();
                break;
            case R.id.textView20:
                if (mListener != null)
                    mListener.onCancel();
                dismiss();
                break;
            // The single button reports onConfirm, just like the paired confirm button.
            case R.id.textView4:
                if (mListener != null)
                   mListener.onConfirm();
                dismiss();
                break;
        }
    }

    public interface PromptListener{
        void onConfirm();
        void onCancel();
    }
}
