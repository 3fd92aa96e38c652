package braberio.renvefen.com.mine.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import braberio.renvefen.com.framework.recyclerview.LoadMoreRecyclerView;
import braberio.renvefen.com.framework.uibase.ui.RenveFenActivity;
import braberio.renvefen.com.imageloader.image.LoaderImageView;
import braberio.renvefen.com.mine.MineResources;
import braberio.renvefen.com.mine.presenter.OpenSendMsgPresenter;

/**
 * Screen whose public view fields are filled in by OpenSendMsgPresenter.
 */
public class OpenSendMsgActivity extends RenveFenActivity {

    private OpenSendMsgPresenter presenter;
    public LoadMoreRecyclerView recycler;
    public LoaderImageView rightImage;
    public TextView sendMsgText;
    public TextView sendMsgName;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MineResources.LayoutRes.activity_open_sendmessage);
        initViews();
    }

    private void initViews() {
        // The presenter is created first, but init runs only after every view field below is
        // assigned.
        presenter = new OpenSendMsgPresenter(this);
        TitleBar.setTitle(getString(MineResources.StringRes.mine_title_sendMsg));
        initStatusBar();
        recycler = (LoadMoreRecyclerView) findViewById(MineResources.IdRes.open_sendMsg_recycler);
        rightImage = (LoaderImageView) findViewById(MineResources.IdRes.right_iv);
        sendMsgText = (TextView) findViewById(MineResources.IdRes.send_msg_tv) ;
        sendMsgName = (TextView) findViewById(MineResources.IdRes.send_msg_name_tv) ;
        // Must stay after the findViewById calls, because the presenter reads the public fields.
        presenter.init();
    }
}
