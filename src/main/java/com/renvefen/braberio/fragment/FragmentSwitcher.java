/*
 * Switches the main screen between four fragments that are kept in one map for the app's life. The
 * singleton builds all four when it is created. A host must call setFragmentManager before
 * showFragment, which otherwise does nothing. releaseFragmentManager clears both the manager and
 * the shown fragment, so the next show hides nothing.
 */
package com.renvefen.braberio.fragment;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.renvefen.fragment.BasicFragment;
import com.renvefen.im.chat.ui.mailbox.fragment.MailboxFragment;
import com.renvefen.braberio.R;
import com.renvefen.braberio.ui.fragment.PersonalCenterFragment;
import com.renvefen.braberio.ui.fragment.RecommendFragment;
import com.renvefen.braberio.ui.fragment.SearchFragment;
import com.renvefen.braberio.ui.fragment.base.AppFragment;

import java.util.HashMap;
import java.util.Map;

public class FragmentSwitcher {
	
	private static FragmentSwitcher instance;
	/**
	 * Static although it is set through the instance, so it is shared by every FragmentSwitcher;
	 * releaseFragmentManager sets it back to null.
	 */
	private static FragmentManager fragmentManager;
	
	private BasicFragment currentFragment;
	/**
	 * Keyed by fragment class name. The same instances are reused on every show, so a fragment's
	 * state lasts across switches.
	 */
	private Map<String, BasicFragment> fragments;
	
	public FragmentSwitcher(){
		initFragments();
	}
	
	public static FragmentSwitcher getInstance() {
		if (instance == null) {
			instance = new FragmentSwitcher();
		}
		return instance;
	}
	
	public void setFragmentManager(FragmentManager fm){
		fragmentManager = fm;
	}
	
	/**
	 * The shown fragment is hidden; the first show of a fragment adds it into frameLayoutView, later
	 * shows show it again. Committing with state loss allowed lets this run after state is
	 * saved, but the change may not survive a restore.
	 */
	public void showFragment(String key){
		// The key must be one of the four class names put in by initFragments: a missing key gives
		// null, and the isAdded call below needs a fragment.
		if (fragmentManager != null && fragments != null) {
			FragmentTransaction ft = fragmentManager.beginTransaction();
			BasicFragment fragment = fragments.get(key);
			if (currentFragment != null && currentFragment != fragment) {
				ft.hide(currentFragment);
			}
			if (!fragment.isAdded()) {
				ft.add(R.id.frameLayoutView, fragment).show(fragment);
			} else {
				ft.show(fragment);
			}
			ft.commitAllowingStateLoss();
			currentFragment = fragment;
		}
	}
	
	public void initFragments(){
		if (fragments == null) {
			fragments = new HashMap<String, BasicFragment>();
			fragments.put(RecommendFragment.class.getName(), new RecommendFragment());
			fragments.put(MailboxFragment.class.getName(), new MailboxFragment());
			fragments.put(PersonalCenterFragment.class.getName(), new PersonalCenterFragment());
			fragments.put(SearchFragment.class.getName(),new SearchFragment());
		}
	}
	
	public void releaseFragmentManager(){
		fragmentManager = null;
		currentFragment = null;
	}

}
