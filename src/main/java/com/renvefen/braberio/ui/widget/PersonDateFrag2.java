/*
 * Third page of the personal-details screen, showing two grids, for character and hobby entries,
 * each with a next icon. It inflates persondate_pager3, binds the grids and icons, and creates its
 * presenter. Unlike the other two pages, it does not call the presenter's initViewDate inside the
 * constructor; loadData posts that call through a Handler instead.
 */
package com.renvefen.braberio.ui.widget;

import android.os.Handler;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.renvefen.braberio.R;
import braberio.renvefen.com.mine.ui.widget.MyGridView;
import com.renvefen.braberio.presenter.PersonDateFrag2Presenter;
import com.renvefen.braberio.presenter.impl.PersonDateFrag2PresenterImpl;
import com.renvefen.braberio.ui.activity.PersonDateActivity;
import com.renvefen.braberio.ui.adpter.CharacterAdapter;
import com.renvefen.braberio.ui.adpter.HobbyAdapter;

/**
 * 个人详情第三页面
 * 
 * 
 */
public class PersonDateFrag2 extends LinearLayout {
	public MyGridView characterGrid, hobbyGrid;
	public PersonDateActivity activity;
	/**
	 * Never assigned in this class; they are public so that other code, such as the presenter, can
	 * create and attach them.
	 */
	public CharacterAdapter characterAdapter;
	public HobbyAdapter hobbyAdapter;
	public ImageView characterNextIcon, hobbyNextIcon;
	/**
	 * Package-private, unlike the other pages' presenters, so code in this package can reach it.
	 */
	PersonDateFrag2Presenter presenter;
	public PersonDateFrag2(PersonDateActivity activity) {
		super(activity);
		this.activity = activity;
		initViews();
	}

	public void initViews() {
		LayoutInflater.from(activity).inflate(R.layout.persondate_pager3, this);
		characterGrid = (MyGridView) findViewById(R.id.person_data_character_gv);
		hobbyGrid = (MyGridView) findViewById(R.id.person_data_hobby_gv);
		characterNextIcon = (ImageView) findViewById(R.id.kindy_hasNext);
		hobbyNextIcon = (ImageView) findViewById(R.id.hobby_hasNext);
		// Must exist before loadData runs, because the posted runnable dereferences it when it
		// executes.
		presenter=new PersonDateFrag2PresenterImpl(this);
		loadData();
	}

 
/**
 * The Handler binds to the calling thread's Looper, so this must run on a Looper thread, normally
 * the main one. Posting defers initViewDate until after the constructor has returned.
 */
public void loadData(){
	
	android.os.Handler handler = new android.os.Handler();

	handler.post(new Runnable() {
		public void run() {
			presenter.initViewDate();
		}
	});
}

}
