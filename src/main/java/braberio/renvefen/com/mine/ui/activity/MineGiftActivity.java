/*
 * Shows gifts in two tabs, received and sent, each a fragment in the gift_content_fl container.
 * loadContent checks connectivity first. When offline, it shows a toast and the network-failed
 * view and hides the tab title and content. When online, it creates both fragments, takes the
 * fragment manager and opens the received tab. Tab clicks update selection and text colours and
 * then call switchTab. switchTab adds a fragment by tag the first time and afterwards only shows
 * and hides. A retry from the failed view runs loadContent again.
 */
package braberio.renvefen.com.mine.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.renvefen.common.http.networke.NetWorkUtils;
import com.renvefen.braberio.util.ToastUtils;
import braberio.renvefen.com.framework.uibase.ui.RenveFenActivity;
import braberio.renvefen.com.framework.view.loading.LoadFailedView;
import braberio.renvefen.com.mine.R;
import braberio.renvefen.com.mine.ui.fragment.GiftReceiverFragment;
import braberio.renvefen.com.mine.ui.fragment.GiftSendFragment;

public class MineGiftActivity extends RenveFenActivity implements View.OnClickListener,LoadFailedView.LoadFailedListener {

    /**
     * Fresh instances are made on each online loadContent, but one is only added when the manager
     * holds no fragment with its tag yet.
     */
    private GiftSendFragment sendFragment;
    private GiftReceiverFragment receiveFragment;
    private FragmentManager fragmentManager;
    private TextView receiveTv,sendTv;
    private LoadFailedView noNetworkView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_gift);
        TitleBar.setTitle(R.string.mine_gift_title);
        setupPage();
        initViews();

    }

    private void initViews() {
        receiveTv = (TextView) findViewById(R.id.receiver_gift_tv);
        sendTv = (TextView) findViewById(R.id.send_gift_tv);
        noNetworkView = (LoadFailedView) findViewById(R.id.online_no_network_ll);
        noNetworkView.setListener(this);
        receiveTv.setOnClickListener(this);
        sendTv.setOnClickListener(this);

        // The received tab is marked selected before loading, so clicking it again never re-runs
        // switchTab.
        receiveTv.setSelected(true);
        loadContent();
    }

    private void loadContent() {
        if(!NetWorkUtils.isConnectNet(this)){
            ToastUtils.showToast(this, this.getString(com.renvefen.braberio.R.string.networke_no));
            noNetworkView.setVisibility(View.VISIBLE);
            // Only the network-failed state is shown here; the empty part of that view stays
            // hidden.
            noNetworkView.setEmptyVisible(false);
            findViewById(R.id.user_gift_title).setVisibility(View.GONE);
            findViewById(R.id.gift_content_fl).setVisibility(View.GONE);
        }else{
            noNetworkView.setVisibility(View.GONE);
            findViewById(R.id.user_gift_title).setVisibility(View.VISIBLE);
            findViewById(R.id.gift_content_fl).setVisibility(View.VISIBLE);
            sendFragment = new GiftSendFragment();
            receiveFragment = new GiftReceiverFragment();
            // switchTab needs fragmentManager and both fragments, and they are all set on this
            // path just before its first call.
            fragmentManager = getSupportFragmentManager();
            switchTab(R.id.receiver_gift_tv);
        }

    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.receiver_gift_tv) {
            // Clicking the tab that is already selected does nothing. Only a change swaps the
            // colours and the visible fragment.
            if (!receiveTv.isSelected()) {
                receiveTv.setSelected(true);
                sendTv.setSelected(false);
                receiveTv.setTextColor(getResources().getColor(R.color.white_a));
                sendTv.setTextColor(getResources().getColor(R.color.Red_I));
                switchTab(R.id.receiver_gift_tv);

            }

        } else if (v.getId() == R.id.send_gift_tv) {
            if (!sendTv.isSelected()) {
                sendTv.setSelected(true);
                receiveTv.setSelected(false);
                sendTv.setTextColor(getResources().getColor(R.color.white_a));
                receiveTv.setTextColor(getResources().getColor(R.color.Red_I));
                switchTab(R.id.send_gift_tv);
            }
        }

    }


    private void switchTab(int id) {
        // Lookup is by tag so fragments already held by the manager are reused. For example, the
        // first switch to sent adds "send" and hides "receiver", and switching back shows
        // "receiver" and hides "send", keeping both alive.
        Fragment receiverFragment = fragmentManager.findFragmentByTag("receiver");
        Fragment sendFragmentByTag = fragmentManager.findFragmentByTag("send");
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (id == R.id.send_gift_tv) {
            if (sendFragmentByTag == null) {
                transaction.add(R.id.gift_content_fl, sendFragment, "send");
            } else {
                transaction.show(sendFragmentByTag);
            }
            if (receiverFragment != null) {
                transaction.hide(receiverFragment);
            }
        } else if (id == R.id.receiver_gift_tv) {
            if (receiverFragment == null) {
                transaction.add(R.id.gift_content_fl, receiveFragment, "receiver");
            } else {
                transaction.show(receiverFragment);
            }
            if (sendFragmentByTag != null) {
                transaction.hide(sendFragmentByTag);
            }
        }
        // One commit applies the add or show together with the hide, so the tabs change in a
        // single step.
        transaction.commit();
    }

    @Override
    public void onNetworkRetry() {
        // Retry repeats the whole connectivity check and, when online, rebuilds the tab content.
        loadContent();
    }

    /**
     * Clicks on the empty state are ignored.
     */
    @Override
    public void onEmptyClick() {

    }
}
