/*
 * Shows the send-message screen. It finds a load-more list, a right-hand image and two text views,
 * then hands control to OpenSendMsgPresenter. The presenter is built with this activity before the
 * views are looked up. init is called last, so every public field is assigned by the time the
 * presenter starts.
 */
package braberio.renvefen.com.mine.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import braberio.renvefen.com.framework.recyclerview.LoadMoreRecyclerView;
import braberio.renvefen.com.framework.uibase.ui.RenveFenActivity;
import braberio.renvefen.com.imageloader.image.LoaderImageView;
import braberio.renvefen.com.mine.R;
import braberio.renvefen.com.mine.presenter.OpenSendMsgPresenter;

public class OpenSendMsgActivity extends RenveFenActivity {

    private OpenSendMsgPresenter presenter;
    public LoadMoreRecyclerView recycler;
    public LoaderImageView rightImage;
    public TextView sendMsgText;
    public TextView sendMsgName;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_sendmessage);
        initViews();
    }

    private void initViews() {
        presenter = new OpenSendMsgPresenter(this);
        // Title and status bar are set before the view lookups and before presenter.init.
        TitleBar.setTitle(getString(R.string.mine_title_sendMsg));
        initStatusBar();
        recycler = (LoadMoreRecyclerView) findViewById(R.id.open_sendMsg_recycler);
        rightImage = (LoaderImageView) findViewById(R.id.right_iv);
        sendMsgText = (TextView) findViewById(R.id.send_msg_tv) ;
        sendMsgName = (TextView) findViewById(R.id.send_msg_name_tv) ;
        // Must stay after all findViewById calls. Any field the presenter reads during init would
        // still be null if this moved up.
        presenter.init();
    }
}
