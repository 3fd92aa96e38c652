/*
 * Chat screen: onCreate inflates the layout, initViews finds and sets up the message list, emoji
 * panel, input box, header and header buttons, and initData hands the activity to a
 * ChatPresenterImpl that runs the chat. The views and VIP state are public fields, since the
 * presenter receives the activity itself. The back key closes the emoji panel before it can leave
 * the screen, and a VIP type change is passed on to the presenter.
 */
package com.renvefen.braberio.ui.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.renvefen.braberio.R;
import com.renvefen.braberio.app.constant.AppConstants;
import com.renvefen.braberio.presenter.ChatPresenter;
import com.renvefen.braberio.presenter.ChatPresenterImpl;
import com.renvefen.braberio.ui.adapter.chat.FaceViewPagerAdapter;
import com.renvefen.braberio.ui.base.BaseActivity;
import com.renvefen.braberio.ui.widget.ChatHeaderView;
import com.renvefen.braberio.ui.widget.ChatOpenVipTextView;
import com.renvefen.braberio.ui.widget.chat.ChatEditText;

import java.util.ArrayList;
import java.util.List;

public class ChatActivity extends BaseActivity {

  
    public List<View> views = new ArrayList<View>();


    public ListView messageListView;
    public View faceContainer, sendButton, emoButton;
    public ViewPager facePager;
    public ChatEditText inputEdit;

    // 表情分页的圆点容器
    public LinearLayout faceDotsContainer;

    // 表情适配器
    public FaceViewPagerAdapter faceAdapter;

    /**
     * Defaults that the emoji paging works from: 6 and 4, open to change from outside as public
     * fields.
     */
    public int facePageCount = 6;
    
    public int faceColumns = 4;

    /**
     * Starts at AppConstants.VIP_VIP until setVipType replaces it.
     */
    public  int vipType = AppConstants.VIP_VIP;

    private ChatPresenter presenter;

    public ChatOpenVipTextView topPromptText;

    public ChatHeaderView header;

    public ImageView rightResetImage;

    private TextView titleText;
    
   

    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);

        // Views are looked up first so they all exist by the time the presenter is built and
        // init() runs.
        initViews();
        initData();
    }

    @Override
    protected final void initViews() {
        // 初始化头部
        setHeaderTitle(getString(R.string.chat_activity_title));
      
        messageListView = (ListView) findViewById(R.id.message_chat_listview);
        faceContainer = findViewById(R.id.chat_face_container);
        // Found inside faceContainer, so the face_viewpager view must sit within
        // chat_face_container in the layout.
        facePager = (ViewPager) faceContainer.findViewById(R.id.face_viewpager);
        inputEdit = (ChatEditText) findViewById(R.id.input);
        faceDotsContainer = (LinearLayout) findViewById(R.id.face_dots_container);
        header = ((ChatHeaderView) findViewById(R.id.chatHeader));
        // The chat header and its prompt text start hidden.
        header.setVisibility(View.GONE);

        topPromptText = header.getTopPromptText();
        topPromptText.setVisibility(View.GONE);

        sendButton = findViewById(R.id.sendbtn);
        sendButton.requestFocus();

        titleText = (TextView) findViewById(R.id.header_title_textview);

        emoButton = findViewById(R.id.emo);

        rightResetImage = (ImageView) findViewById(R.id.header_right_resetimg);
        // Shows the header's right image with the msg_user_selector drawable, which was hidden or
        // different by default.
        rightResetImage.setImageDrawable(getResources().getDrawable(R.drawable.msg_user_selector));
        rightResetImage.setVisibility(View.VISIBLE);
    }

    @Override
    protected final void initData() {
        // 初始化聊天界面
        presenter = new ChatPresenterImpl(this);
        presenter.init();
    }

    @Override
    protected void onDestroy() {
        // The presenter is always set by initData during onCreate, so it is non-null here; it is
        // torn down before the activity's own destroy runs.
        presenter.destroy();
        super.onDestroy();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean isFaceLayoutVisibility = false;
        // Only the first key-down of Back counts (repeat count 0 skips held-key repeats), and only
        // while the emoji panel is visible.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN
                && event.getRepeatCount() == 0 && faceContainer.getVisibility() == View.VISIBLE) {
            faceContainer.setVisibility(View.GONE);
            isFaceLayoutVisibility = true;
        }
        // A consumed Back just closes the panel and stays on the screen; every other key event
        // goes through normal dispatch.
        return isFaceLayoutVisibility ? true : super.dispatchKeyEvent(event);
    }

    /**
     * Needs the presenter from onCreate; the value is stored before onVipTypeChanged, so the
     * presenter can read the new vipType from the field.
     */
    public final void setVipType(int vipType) {
        this.vipType = vipType;
        presenter.onVipTypeChanged();
    }

    public final ChatPresenter getPresenter() {
        return presenter;
    }
}
