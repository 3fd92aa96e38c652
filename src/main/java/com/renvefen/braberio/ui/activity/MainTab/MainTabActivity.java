/*
 * Hosts the four bottom-bar tabs and switches between their fragments through the shared
 * FragmentSwitcher singleton. initView wires the tab views and labels one tab from the logged-in
 * user's sex. It also creates the presenter and registers with EventBus, and it does all of this
 * only once. onClick and onEventMainThread both rely on that presenter to refresh the message
 * count, and MainEntity events drive navigation, app exit and the return to login. onDestroy
 * undoes the registration and releases the fragment manager, the notifications and any running
 * InitDateService.
 */
package com.renvefen.braberio.ui.activity.MainTab;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tool.ui.AppManager;
import com.renvefen.common.CommonFlags;
import com.renvefen.entity.eventbus.MainEntity;
import com.renvefen.im.chat.notify.NotifyManager;
import com.renvefen.im.chat.ui.mailbox.fragment.MailboxFragment;
import com.renvefen.braberio.R;
import com.renvefen.braberio.common.loginuserinfo.LoginUserInfo;
import com.renvefen.braberio.config.UrlConfig;
import com.renvefen.braberio.fragment.FragmentSwitcher;
import com.renvefen.braberio.presenter.MainPresenter;
import com.renvefen.braberio.presenter.impl.MainPresenterImpl;
import com.renvefen.braberio.service.InitDateService;
import com.renvefen.braberio.ui.activity.LoginActivity;
import com.renvefen.braberio.ui.activity.MessageMonthActivity;
import com.renvefen.braberio.ui.activity.PersonDateActivity;
import com.renvefen.braberio.ui.activity.UserPageActivity;
import com.renvefen.braberio.ui.activity.base.AppActivity;
import com.renvefen.braberio.ui.fragment.PersonalCenterFragment;
import com.renvefen.braberio.ui.fragment.RecommendFragment;
import com.renvefen.braberio.ui.fragment.SearchFragment;

import de.greenrobot.event.EventBus;

public class MainTabActivity
    extends
      AppActivity
    implements
      View.OnClickListener
{

  /**
   * Deselects all four tab views; onClick calls this first so that only the tapped tab ends up
   * selected.
   */
  public void clearTabSelection()
  {
    recommendTab.setSelected(false);
    mailboxTab.setSelected(false);
    searchTab.setSelected(false);
    meTab.setSelected(false);
  }

  public boolean dispatchKeyEvent(KeyEvent event)
  {
    // KeyEvent.KEYCODE_BACK is 4 and ACTION_DOWN is 0; requiring a repeat count of 0 ignores a
    // held key, so each physical press is counted once.
    if(event.getKeyCode() == 4 && event.getAction() == 0 && event.getRepeatCount() == 0)
    {
      // Two presses within two seconds exit the app. With exitTime still 0, the first press always
      // toasts and stamps the time. A second press 1500 ms later exits, while one 2500 ms later
      // toasts again and restarts the window.
      if(System.currentTimeMillis() - exitTime > 2000L)
      {
        showToast("\u518D\u6309\u4E00\u6B21\u9000\u51FA");
        exitTime = System.currentTimeMillis();
      } else
      {
        // Resets the load counter in the shared UrlConfig singleton before AppManager closes the
        // app.
        UrlConfig.getInstance().ucLoadCount = 0;
        AppManager.getAppManager().AppExit(this);
        return true;
      }
      // Returning here skips super.dispatchKeyEvent, so the default back handling never runs on
      // the first press.
      return false;
    }
    return super.dispatchKeyEvent(event);
  }

  protected int getContentViewLayoutID()
  {
    return R.layout.activity_main;
  }

  protected void initView()
  {
    // The presenter doubles as an initialised flag: a repeat call finds it set and does nothing,
    // so listeners and the EventBus registration are set up once.
    if(presenter == null)
    {
      CommonFlags.enabled = true;
      msgNumView = (TextView)findViewById(R.id.msg_num);
      recommendTab = (LinearLayout)findViewById(R.id.recommend_fragment);
      mailboxTab = (LinearLayout)findViewById(R.id.mailbox_layout);
      bottomBar = (LinearLayout)findViewById(R.id.bottombar);
      bottomBar.bringToFront();
      recommendTab.setOnClickListener(this);
      mailboxTab.setOnClickListener(this);
      searchTab = (LinearLayout)findViewById(R.id.search_user_fragment);
      searchTab.setOnClickListener(this);
      meTab = (LinearLayout)findViewById(R.id.me_layout);
      tabTextView = (TextView)findViewById(R.id.tab_tv1);
      // UserDetails takes priority: a sex of 1 picks the bottom_bar_tease_girl label and any other
      // non-null value picks the boy label. Only without details does the logon info decide, and
      // there only "1" and "2" change the text; anything else keeps the layout's text.
      if(LoginUserInfo.getUserDetails() != null)
      {
        if(LoginUserInfo.getUserDetails() != null && LoginUserInfo.getUserDetails().sex != null)
          if(LoginUserInfo.getUserDetails().sex.intValue() == 1)
            tabTextView.setText(getString(R.string.bottom_bar_tease_girl));
          else
            tabTextView.setText(getString(R.string.bottom_bar_tease_boy));
      } else
      if(LoginUserInfo.getLogonInfo() != null)
      {
          if(LoginUserInfo.getLogonInfo().getSex() != null && LoginUserInfo.getLogonInfo().getSex().equals("1")){
            tabTextView.setText(getString(R.string.bottom_bar_tease_girl));
          }else
          if(LoginUserInfo.getLogonInfo().getSex() != null && LoginUserInfo.getLogonInfo().getSex().equals("2")){
            tabTextView.setText(getString(R.string.bottom_bar_tease_boy));
          }
      }
      meTab.setOnClickListener(this);
      // Marks the recommend tab as selected at start; clearTabSelection only runs on a later tap.
      recommendTab.setSelected(true);
      presenter = new MainPresenterImpl(this);
      // Registration comes after the presenter is created, so events can only arrive once it is
      // set; onDestroy unregisters.
      EventBus.getDefault().register(this);
    }
  }

  public void onClick(View v)
  {
    clearTabSelection();
    // Each tab id maps to a fragment class name that FragmentSwitcher shows. Any other id switches
    // nothing, but the tabs are still cleared and the clicked view is reselected below.
    switch(v.getId())
    {
    default:
      break;

    case R.id.recommend_fragment:
      FragmentSwitcher.getInstance().showFragment(RecommendFragment.class.getName());
      break;
    case R.id.mailbox_layout:
      FragmentSwitcher.getInstance().showFragment(MailboxFragment.class.getName());
      break;
    case R.id.search_user_fragment:
      FragmentSwitcher.getInstance().showFragment(SearchFragment.class.getName());
      break;
    case R.id.me_layout:
      FragmentSwitcher.getInstance().showFragment(PersonalCenterFragment.class.getName());
      break;
    }
    // The message count is refreshed on every tab tap, then the tapped view is marked selected.
    presenter.refreshMsgNumber(this);
    v.setSelected(true);
  }

  protected void onDestroy()
  {
    // Unregisters from EventBus and releases the shared switcher and notifications. It then stops
    // the service held in InitDateService's static field and nulls that field, so later checks see
    // it gone.
    EventBus.getDefault().unregister(this);
    FragmentSwitcher.getInstance().releaseFragmentManager();
    NotifyManager.getInstance().clearAll();
    if(InitDateService.mInitDateService != null)
    {
      InitDateService.mInitDateService.stopSelf();
      InitDateService.mInitDateService = null;
    }
    super.onDestroy();
  }

  public void onEventMainThread(MainEntity name)
  {
    // The checks for types 0, 1 and 2 are independent. From type 3 on, the branches form one
    // else-if chain, so types 5, 9 and 10 act only when the type is not 3.
    if(name != null)
    {
      if(name.intentType == 0)
        presenter.refreshMsgNumber(this);
      if(name.intentType == 1)
      {
        recommendTab.setSelected(true);
        meTab.setSelected(false);
        FragmentSwitcher.getInstance().showFragment(RecommendFragment.class.getName());
      }
      if(name.intentType == 2)
        AppManager.getAppManager().AppExit(this);
      if(name.intentType == 3)
      {
        String userId = name.mUserId;
        Intent intent = new Intent(mContext, UserPageActivity.class);
        intent.putExtra("userId", userId);
        mContext.startActivity(intent);
      } else
      if(name.intentType == 5)
      {
          toNext(MessageMonthActivity.class);
      } else
      if(name.intentType == 9)
      {
        startActivity(new Intent(this, PersonDateActivity.class));
      } else
      if(name.intentType == 10)
      {
        // Type 10 clears CommonFlags.enabled, which initView set to true, finishes the current
        // activity through AppManager and opens LoginActivity.
        name = new MainEntity();
        name.intentType = 2;
        CommonFlags.enabled = false;
        AppManager.getAppManager().finishActivity();
          toNext(LoginActivity.class);
      }
    }
  }

  public void setOnEmptyListener()
  {
  }

  public void setOnErrorListener()
  {
  }

  protected boolean showFull()
  {
    return false;
  }

  protected boolean showTool()
  {
    return false;
  }

  private MainPresenter presenter;
  public LinearLayout bottomBar;
  private LinearLayout recommendTab;
  private LinearLayout mailboxTab;
  private LinearLayout searchTab;
  private LinearLayout meTab;
  public TextView msgNumView;
  public TextView tabTextView;
  /**
   * Time in milliseconds of the last back press that showed the toast; it stays 0 until then.
   */
  public long exitTime;
}
