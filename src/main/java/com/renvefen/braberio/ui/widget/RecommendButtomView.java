/*
 * Compound view for a recommendation entry: it inflates recommend_round into itself and holds a
 * touch image, a user-name label, a birth label and two nested RelativeLayouts. All three
 * constructors funnel into the same initViews, so the view works both from code and from XML.
 * Callers set its content with setUserName and setUserTouch. setViewStyle switches it to a larger
 * layout and must run after construction, since it rewrites the children's layout params.
 */
package com.renvefen.braberio.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvefen.braberio.R;
import com.renvefen.braberio.util.StringHelper;

public class RecommendButtomView extends RelativeLayout {

	/**
	 * Kept for resource lookups in setViewStyle; it is the same context passed to super.
	 */
	private Context context;
	private ImageView touchImage;
	private TextView userNameText,birthText;
	private RelativeLayout userInfoLayout,roundLayout;
	/**
	 * Scratch field: setViewStyle overwrites it three times and hands each new object to a
	 * different child, so its final value is roundLayout's params.
	 */
	private RelativeLayout.LayoutParams layoutParams;
  
	public RecommendButtomView(Context context) {
		super(context);
		this.context = context;
		initViews();
	}

	public RecommendButtomView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}

	public RecommendButtomView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initViews();
	}
	
	private void initViews(){
		 // With attachToRoot set to true, the inflated layout becomes the children of this view.
		 LayoutInflater.from(context).inflate(R.layout.recommend_round, this,
					true);
		 touchImage=(ImageView) findViewById(R.id.touch_iv);
		 userNameText=(TextView) findViewById(R.id.recommend_user_name);
		 birthText=(TextView) findViewById(R.id.recommend_user_birth);
		 userInfoLayout=(RelativeLayout) findViewById(R.id.recommend_user_info_layout);
		 roundLayout=(RelativeLayout) findViewById(R.id.recommend_round_id);
	}
	public ImageView getTouchImage(){
		return touchImage;
	}
	
	/**
	 * Exposed so callers can set the birth text directly; no setter exists for it.
	 */
	public TextView getBirthText(){
		return birthText;
	}
	
	/**
	 * Names that StringHelper.isEmpty reports as empty leave the previous text in place instead of
	 * clearing it.
	 */
	public void setUserName(String name){
		if(!StringHelper.isEmpty(name)){
			userNameText.setText(name);
		}
	}
	/**
	 * touch is a drawable resource id passed to setImageResource.
	 */
	public void setUserTouch(int touch){
		touchImage.setImageResource(touch);
	}
	/**设置每个view的样式
	 */
	public void setViewStyle(){
		// The touch image becomes a square whose side is recommend_round_r_big, centred
		// horizontally at the bottom with a bottom margin of common_margin_middle; getDimension
		// returns float pixels, so the cast truncates, for example 60.75 to 60.
		layoutParams=new LayoutParams((int)context.getResources().getDimension(R.dimen.recommend_round_r_big),(int)context.getResources().getDimension(R.dimen.recommend_round_r_big));
		layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		layoutParams.setMargins(0, 0, 0, (int)context.getResources().getDimension(R.dimen.common_margin_middle));
		touchImage.setLayoutParams(layoutParams);
		
		// The info strip spans the full width, has the same height as the touch image and is
		// aligned to the same bottom edge.
		layoutParams=new LayoutParams(LayoutParams.MATCH_PARENT,(int)context.getResources().getDimension(R.dimen.recommend_round_r_big));
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		userInfoLayout.setLayoutParams(layoutParams);
		
		// Fresh params carry no rules, so any positioning rules roundLayout had from XML are
		// replaced.
		layoutParams=new LayoutParams(LayoutParams.MATCH_PARENT,(int)context.getResources().getDimension(R.dimen.recommend_height_big));
		roundLayout.setLayoutParams(layoutParams);
		// setTextSize(float) interprets the value in sp, so both labels become 13sp.
		userNameText.setTextSize(13.0f);
		birthText.setTextSize(13.0f);
	}
	
}
