/*
 * Personal-center tab. It builds its view tree once and sends clicks on thirteen entry views to a
 * CompletionCounts presenter. Its widgets are exposed through public fields and getters, and the
 * presenter is given this fragment when it is created. onCreate creates the presenter and
 * registers the fragment on the default EventBus, so both exist before any view is inflated. After
 * that, each resume asks the presenter to refresh, each pause tells it to pause, and each
 * PersonEvent is passed to it on the main thread until onDestroy unregisters.
 */
package com.renvefen.braberio.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvefen.braberio.R;
import com.renvefen.braberio.chat.event.PersonEvent;
import com.renvefen.braberio.presenter.CompletionCounts;
import com.renvefen.braberio.ui.base.BaseFragment;
import com.renvefen.braberio.ui.widget.CustomDialog;
import com.renvefen.im.chat.widgit.ImageViewEx;
import com.renvefen.gift.view.MarqueeTextView;

import de.greenrobot.event.EventBus;

/**
 * 个人中心
 */

public class TabFragment4 extends BaseFragment {

    private RelativeLayout accountSaveLayout;
    private RelativeLayout feedbackLayout;

    /**
     * Returns null until onCreateView has inflated the layout; the same holds for every other
     * widget getter and public widget field here.
     */
    public final TextView getNameText() {
        return nameText;
    }

    public final TextView getIdCodeText() {
        return idCodeText;
    }

    private CustomDialog dialog;

    public View rootView;
    public MarqueeTextView vipText;
    public ImageView vipImage;
    private View userInfoView;
    private View dataView;
    private View albumView;
    private View conditionView;
    private View ifocusView;
    private View focusIView;
    private View visitorsView;
    public View vipView;
    private View settingView;
    private View myselfView;
    private View loadAppView;
    private TextView nameText;
    private TextView idCodeText;
    private TextView iconStatusText;
    private ImageView vipIcon;
    public TextView notVipText;
    public TextView openVipText;
    public final View getIconStatusView() {
        return iconStatusView;
    }

    private View iconStatusView;
    public TextView dataFilledOutText;
    /**
     * Created in onCreate with this fragment as its argument, and then used in three ways: as the
     * shared click listener, as the target of refresh and pause, and as the PersonEvent handler.
     */
    private CompletionCounts presenter;
    private ImageViewEx iconView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new CompletionCounts(this);
        // Registering here and unregistering in onDestroy keeps events flowing for the whole
        // fragment lifetime, including while its view is destroyed and rebuilt.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call inflates and wires the layout; later calls reuse rootView, so
        // lookups and listeners are not repeated when the fragment's view is created again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_person, container, false);
            dialog = new CustomDialog(getActivity());
            userInfoView = rootView.findViewById(R.id.person_userInfo);
            dataView = rootView.findViewById(R.id.person_data);
            albumView = rootView.findViewById(R.id.person_album);
            conditionView = rootView.findViewById(R.id.person_condition);
            ifocusView = rootView.findViewById(R.id.person_Ifocus);
            focusIView = rootView.findViewById(R.id.person_focusI);
            visitorsView = rootView.findViewById(R.id.person_visitors);
            settingView = rootView.findViewById(R.id.person_setting);
            myselfView = rootView.findViewById(R.id.person_myself);
            vipView = rootView.findViewById(R.id.person_vip);
            iconStatusView = rootView.findViewById(R.id.icon_status);
            loadAppView = rootView.findViewById(R.id.person_load_app);
            iconView = (ImageViewEx) rootView.findViewById(R.id.person_icon);
            iconView.setRound(true);
            nameText = (TextView) rootView.findViewById(R.id.person_name);
            idCodeText = (TextView) rootView.findViewById(R.id.person_idCode);
            vipIcon = (ImageView) rootView.findViewById(R.id.vip_icon);
            iconStatusText = (TextView) rootView.findViewById(R.id.icon_status_tv);
            openVipText = (TextView) rootView.findViewById(R.id.open_vip);
            vipText = (MarqueeTextView) rootView.findViewById(R.id.vip);
            vipImage = (ImageView) rootView.findViewById(R.id.imageView3);
            notVipText = (TextView) rootView.findViewById(R.id.notvip);
            dataFilledOutText = (TextView) rootView.findViewById(R.id.data_filledout);
            accountSaveLayout = (RelativeLayout) rootView.findViewById(R.id.account_save_rl);
            feedbackLayout = (RelativeLayout) rootView.findViewById(R.id.feedback_rl);
            // Each cast needs CompletionCounts to implement View.OnClickListener, or it throws
            // ClassCastException here; all thirteen views share that one listener instance.
            userInfoView.setOnClickListener((View.OnClickListener) presenter);
            dataView.setOnClickListener((View.OnClickListener) presenter);
            albumView.setOnClickListener((View.OnClickListener) presenter);
            conditionView.setOnClickListener((View.OnClickListener) presenter);
            ifocusView.setOnClickListener((View.OnClickListener) presenter);
            focusIView.setOnClickListener((View.OnClickListener) presenter);
            visitorsView.setOnClickListener((View.OnClickListener) presenter);
            settingView.setOnClickListener((View.OnClickListener) presenter);
            myselfView.setOnClickListener((View.OnClickListener) presenter);
            vipView.setOnClickListener((View.OnClickListener) presenter);
            loadAppView.setOnClickListener((View.OnClickListener) presenter);
            accountSaveLayout.setOnClickListener((View.OnClickListener) presenter);
            feedbackLayout.setOnClickListener((View.OnClickListener) presenter);
        }
        // A cached rootView can still be attached to the container it was returned to earlier. It
        // is detached because a view may have only one parent, and adding it again would throw
        // IllegalStateException.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Any exception from refresh is printed and swallowed, so a failed refresh never ends
            // onResume with an exception.
            presenter.refresh();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * EventBus calls this on the main thread for each posted PersonEvent, so the presenter runs
     * its handling on the UI thread.
     */
    public void onEventMainThread(PersonEvent event) {
        presenter.handleEvent(event);
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.pause();
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy stops PersonEvent delivery to a destroyed fragment
        // and drops the bus's reference to it.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public final ImageView getVipIcon() {
        return vipIcon;
    }

    public final TextView getIconStatusText() {
        return iconStatusText;
    }

    public final ImageView getIconView() {
        return iconView;
    }
}
