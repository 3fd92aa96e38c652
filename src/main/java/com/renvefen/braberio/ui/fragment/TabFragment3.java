/*
 * Message list tab: a non-refreshable XListView backed by ChatPersonAdapter, fed by
 * ChatListPresenterImpl. The fragment stays registered with the default EventBus for its whole
 * life. Network-status events toggle a banner, and every other event asks the presenter to reload
 * the list. updateChatList is the entry point for new list data. A text link opens
 * PersonDataActivity for the logged-in user.
 */
package com.renvefen.braberio.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.renvefen.braberio.R;
import com.renvefen.braberio.app.entity.ChatPersonEBInfo;
import com.renvefen.im.chat.entity.UserInfo;
import com.renvefen.braberio.app.entity.chat.ChatPersonInfo;
import com.renvefen.braberio.chat.manager.ChatMessageManager;
import com.renvefen.braberio.common.loginuserinfo.LoginUserInfo;
import com.renvefen.braberio.presenter.ChatListPresenter;
import com.renvefen.braberio.presenter.ChatListPresenterImpl;
import com.renvefen.braberio.ui.activity.PersonDataActivity;
import com.renvefen.braberio.ui.adapter.ChatPersonAdapter;
import com.renvefen.braberio.ui.base.BaseFragment;
import com.renvefen.braberio.ui.widget.XListView;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 消息列表
 */
public class TabFragment3 extends BaseFragment {

    private View rootView;
    private XListView listView;
    private RelativeLayout emptyLayout;
    private TextView dataText;
    private ChatPersonAdapter adapter;
    private RelativeLayout networkLayout;

    private ChatListPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new ChatListPresenterImpl(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflated once; later calls reuse the view after detaching it from its old parent, which
        // would otherwise reject it when re-added.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.view_message_page0, container, false);
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs on every activity creation, so with the cached rootView the same views are found
        // again and a new adapter replaces the previous one on the list.
        networkLayout = (RelativeLayout) rootView.findViewById(R.id.network_rlt);
        listView = (XListView) rootView.findViewById(R.id.listView1);
        emptyLayout = (RelativeLayout) rootView.findViewById(R.id.emptyView);
        dataText = (TextView) rootView.findViewById(R.id.ziliao_txt);
        dataText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                // With a logged-in profile, only its photo URL and status are copied into a new
                // UserInfo, passed as the "userinfo" extra; otherwise the screen opens with no
                // extras.
                if (LoginUserInfo.getUserInfo() != null && LoginUserInfo.getUserInfo().userinfo != null) {
                    UserInfo item = new UserInfo();
                    item.headPhotoUrl = LoginUserInfo.getUserInfo().userinfo.photoUrl;
                    item.status = LoginUserInfo.getUserInfo().userinfo.status;
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("userinfo", item);
                    navigator.activity.openActivityWithExtras(PersonDataActivity.class, bundle);
                } else {
                    navigator.activity.openActivity(PersonDataActivity.class);
                }
            }
        });

        // The empty layout shows whenever the adapter has no rows; pull-to-refresh and load-more
        // are both off.
        listView.setEmptyView(emptyLayout);
        listView.setPullRefreshEnable(false);
        listView.setPullLoadEnable(false);
        adapter = new ChatPersonAdapter(this);
        listView.setAdapter(adapter);
        presenter.init();
    }

    @Override
    public void onResume() {
        super.onResume();
        ChatMessageManager.refresh();
        presenter.onResume();
    }

    public void onEventMainThread(ChatPersonEBInfo info) {
        // Only messageType 1 is a network notice: "NETWORK_NO" shows the banner and any other text
        // hides it. A null event or any other type reloads the chat list.
        if(info!=null&&info.getMessageType()==1){
            if("NETWORK_NO".equals(info.getMsg())){
                if(networkLayout.getVisibility()==View.GONE){
                    networkLayout.setVisibility(View.VISIBLE);
                }
            }else{
                if(networkLayout.getVisibility()==View.VISIBLE){
                    networkLayout.setVisibility(View.GONE);
                }
            }
        }else{
            presenter.loadChatList();
        }
    }
    
    public final void updateChatList(final List<ChatPersonInfo> chatList) {
        // Posting to the list view runs setData on the UI thread, so this may be called from a
        // background thread.
        listView.post(new Runnable() {
            @Override
            public void run() {
                adapter.setData(chatList);
            }
        });
    }

    @Override
    public void onDestroy() {
        // Unregistering pairs with the registration in onCreate; the presenter is destroyed last.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        presenter.destroy();
    }
}
