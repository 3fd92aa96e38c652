/*
 * Prompt text in the chat screen. setFriendVip asks the server whether the chat partner is a VIP
 * and combines the answer with the local VIPUtils.isVip result. From that pair it sets the host
 * ChatActivity's vipType, the header's visibility and the prompt text. A tap acts according to the
 * vipType read at tap time, so the state written by setFriendVip decides what a tap does. The view
 * casts its context to ChatActivity when it is built, so it only works inside that activity.
 */
package com.renvefen.braberio.ui.widget;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.renvefen.braberio.R;
import com.renvefen.braberio.app.constant.AppConstants;
import com.renvefen.entity.http.Result;
import com.renvefen.common.GsonHolder;
import com.renvefen.braberio.common.UMStatis;
import com.renvefen.braberio.common.VIPUtils;
import com.renvefen.braberio.net.HttpCallback;
import com.renvefen.braberio.net.HttpRequest;
import com.renvefen.braberio.ui.activity.ChatActivity;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * 聊天界面开通vip文本
 */

public class ChatOpenVipTextView extends TextView {

    private ChatActivity mActivity;

    public ChatOpenVipTextView(Context context) {
        super(context);
        init();
    }

    public ChatOpenVipTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Throws ClassCastException when the view is created with any context other than a
        // ChatActivity.
        mActivity = (ChatActivity) getContext();
        onClickEvent();
    }

    public void setFriendVip(String uid) {
        Map<String, String> params = new HashMap<>();
        // The partner uid goes out as parameter p2. The reply is parsed as a Result<Boolean> whose
        // body says whether the partner is a VIP.
        params.put("p2", uid);
        new HttpRequest("http://busmsc.example/lp-bus-msc/f_115_13_1.service", params, new HttpCallback() {

            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                Type type = new TypeToken<Result<Boolean>>() {
                }.getType();
                Result<Boolean> booleanResult = GsonHolder.getGson().fromJson(s, type);
                if (booleanResult.code == 200) {
                    boolean flag = VIPUtils.isVip();
                    boolean friendFlag = booleanResult.body;
                    // The four checks cover each pairing of local and partner VIP status once, so
                    // exactly one branch runs for a 200 reply; every branch except NORMAL_VIP
                    // hides the header.
                    if (flag && friendFlag) {
                        setPromptStr(R.string.chat_vip_to_vip);
                        mActivity.header.setVisibility(GONE);
                        mActivity.setVipType(AppConstants.VIP_VIP);
                    }
                    if (!flag && !friendFlag) {
                        // This pairing gets plain text, without the highlighted part that
                        // setPromptStr adds.
                        getPromptStrById(R.string.chat_normal_to_normal);
                        mActivity.setVipType(AppConstants.NORMAL_NORMAL);
                        mActivity.header.setVisibility(GONE);
                    }
                    if (!flag && friendFlag) {
                        setPromptStr(R.string.chat_normal_to_vip);
                        mActivity.setVipType(AppConstants.NORMAL_VIP);
                    }
                    // This pairing sets no prompt text.
                    if (flag && !friendFlag) {
                        mActivity.setVipType(AppConstants.VIP_NORMAL);
                        mActivity.header.setVisibility(GONE);
                    }
                }
                else {
                    // Any other code shows the server message as a toast and leaves vipType as it
                    // was.
                    mActivity.showToast(booleanResult.msg);
                }

            }
        }).execute();
    }

    private void onClickEvent() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                // VIP_VIP and any other value do nothing on a tap.
                switch (mActivity.vipType) {
                    case AppConstants.NORMAL_NORMAL:
                        new DialogChatNormal(mActivity).show();
                        break;
                    case AppConstants.NORMAL_VIP:
                        UMStatis.UMStatistics(1003, UMStatis.UMStatisticsValues.SINGLE, mActivity);
                        VIPUtils.loadWebOpenVip(mActivity, 1003);
                        break;
                    case AppConstants.VIP_NORMAL:
                        mActivity.getPresenter().showPrompt(getContext().getString(R.string.prompt_open_vop));
                        break;
                }
            }
        });
    }

    /**
     * The resource must contain a '~'. Text before the first '~' stays plain, while '~' plus the
     * text up to the next '~' is wrapped in a colored font tag. For example, "Open~VIP" becomes
     * "Open<font ...>~VIP</font>" and further '~' pieces are dropped. A string that splits into
     * fewer than two pieces makes split[1] throw ArrayIndexOutOfBoundsException.
     */
    public void setPromptStr(int resId) {
        String promptOpenVipDouble = getResources().getString(resId);
        String[] split = promptOpenVipDouble.split("~");
        String prompt = split[0] + "<font color=\"#284be5\" size=\"26px\">~" + split[1] + "</font>";
        setText(Html.fromHtml(prompt));
    }

    public void getPromptStrById(int resId) {
        setText(getResources().getString(resId));
    }
}
