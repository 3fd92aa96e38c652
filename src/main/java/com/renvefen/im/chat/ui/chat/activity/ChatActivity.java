/*
 * Hosts the chat screen: it supplies activity_chat as its layout, and initView looks up the title,
 * message list, personal-data area and emoticon keyboard, then builds ChatPresenter on this
 * activity and starts it. The views are public fields so the presenter can reach them. EventBus
 * delivers ChatRefresh on the main thread to reload the messages, and a picture picked in the
 * gallery is sent as an image.
 */
package com.renvefen.im.chat.ui.chat.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.renvefen.activity.BasicActivity;
import com.renvefen.entity.eventbus.ChatRefresh;
import com.renvefen.im.R;
import com.renvefen.im.chat.ui.chat.controller.ChatPresenter;
import com.renvefen.im.common.chat.common.utils.PhotoUtils;

import java.io.File;

import de.greenrobot.event.EventBus;
import sj.keyboard.XhsEmoticonsKeyBoard;

/**
 * The one-to-one chat screen, opened with the extras SEND_CHAT_ACTIVITY_USERID and
 * SEND_CHAT_ACTIVITY_USERNAME. ChatPresenter and its listeners are its logic; the screen reloads
 * the conversation on each ChatRefresh. While it is in front, incoming messages raise no
 * notification (MsgManage).
 */
public class ChatActivity extends BasicActivity {

    public TextView titleView;
    public ListView chatList;
    public View personalDataLayout;
    public XhsEmoticonsKeyBoard keyboard;
    private ChatPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stays registered for ChatRefresh from creation until onDestroy unregisters it, so the
        // bus does not keep calling a destroyed screen.
        EventBus.getDefault().register(this);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_chat;
    }

    @Override
    protected void initView() {
        titleView = (TextView) findViewById(R.id.title_text);
        chatList = (ListView) findViewById(R.id.lv_chat);
        personalDataLayout = findViewById(R.id.personal_data_layout);
        keyboard = (XhsEmoticonsKeyBoard) findViewById(R.id.ek_bar);
        // All view fields are set before the presenter is built and started, so init finds them
        // filled.
        presenter = new ChatPresenter(this);
        presenter.init();
    }

    public void onEventMainThread(ChatRefresh event) {
        presenter.refreshMessages();
    }

    /** A picture picked in the gallery (PhotoUtils.openAlbum) is sent with its name and size. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Skips a cancelled pick, any other request code and a result without a URI; a URI that
        // PhotoUtils cannot turn into a path is skipped too.
        if (requestCode == PhotoUtils.REQUEST_ALBUM && resultCode == RESULT_OK && data != null && data.getData() != null) {
            String path = PhotoUtils.getPath(this, data.getData());
            if (path != null) {
                File file = new File(path);
                presenter.sendImage(path, file.getName(), file.length());
            }
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void setOnErrorListener() {
    }

    @Override
    public void setOnEmptyListener() {
    }

    @Override
    protected boolean showTool() {
        return false;
    }

    @Override
    protected boolean showFull() {
        return false;
    }
}
