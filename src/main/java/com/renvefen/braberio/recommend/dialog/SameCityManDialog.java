/*
 * Full-screen "same city" popup like NationwideManDialog, adding a distance label and gender-based
 * colors and images. showDialog only schedules ShowSameCityTask one second later on a Handler;
 * that task inflates the layout and calls populateViews. Answers are read one by one according to
 * list size, and tapping any of the three answer views dismisses the dialog and passes that
 * answer's type to the SameCityAnswerListener.
 */
package com.renvefen.braberio.recommend.dialog;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.renvefen.paylibrary.synthesizepay.util.ArithUtils;
import com.renvefen.braberio.R;
import com.renvefen.braberio.common.string.StringUtils;
import com.renvefen.braberio.greendao.db.Answer;
import com.renvefen.braberio.greendao.db.ReommendInfo;
import com.renvefen.braberio.ui.widget.SelectableRoundedImageView;

import java.util.List;

public class SameCityManDialog extends FullScreenDialog implements View.OnClickListener {

	public SelectableRoundedImageView avatarImage;
	public TextView distanceText;
	public TextView ageText;
	public TextView nicknameText;
	public TextView datingText;
	public TextView hurriedlyText;
	public TextView mightBeText;
	public TextView mustBeText;
	public TextView datingDetailText;
	private SameCityAnswerListener listener;
	private ImageView topImage;
	private String gender;
	/**
	 * Static, so each new instance overwrites it for the whole class.
	 */
	private static Context appContext;
	private int hurriedlyType = 0; // 急忙类型
	private int mightBeType = 0; // 也许类型
	private int mustBeType = 0; // 肯定类型

	/**
	 * gender is kept only to pick the color and image set in populateViews.
	 */
	public SameCityManDialog(Context context, String gender) {
		super(context);
		this.gender = gender;
		appContext = context;
	}

	/**
	 * 设置界面数据
	 */
	void populateViews(ReommendInfo reommendInfo) {
		avatarImage = (SelectableRoundedImageView) dialog.findViewById(R.id.same_city_man_center_image);
		ImageLoader.getInstance().displayImage(reommendInfo.getPhotoUrl(), avatarImage);

		distanceText = (TextView) dialog.findViewById(R.id.same_city_man_position);
		// The distance string is parsed as a double and divided by 1000 with a "km" suffix, e.g.
		// "2500" gives 2.5 before formatting; a non-numeric value throws NumberFormatException.
		if (reommendInfo.getDistance() != null && !TextUtils.isEmpty(reommendInfo.getDistance())) {
			double distance = Double.parseDouble(reommendInfo.getDistance());
			distanceText.setText(ArithUtils.divide(distance, 1000.0, 1) + "km");
		}

		ageText = (TextView) dialog.findViewById(R.id.same_city_man_age);
		if (!StringUtils.isBlank(reommendInfo.getAge())) {
			ageText.setText(StringUtils.format(reommendInfo.getAge(), R.string.age_text));
		}

		nicknameText = (TextView) dialog.findViewById(R.id.same_city_man_nickname);
		if (!StringUtils.isBlank(reommendInfo.getNickName())) {
			nicknameText.setText(reommendInfo.getNickName());
		}

		datingText = (TextView) dialog.findViewById(R.id.same_city_man_dating);
		datingDetailText = (TextView) dialog.findViewById(R.id.same_city_man_dating_detail);
		if (reommendInfo.getQuestion() != null && !StringUtils.isBlank(reommendInfo.getQuestion().getContent())) {
			datingDetailText.setText(reommendInfo.getQuestion().getContent());
		}
		topImage = (ImageView) dialog.findViewById(R.id.same_city_man_topimage);
		hurriedlyText = (TextView) dialog.findViewById(R.id.same_city_man_hurriedly_hid);
		mightBeText = (TextView) dialog.findViewById(R.id.same_city_man_might_be);
		mustBeText = (TextView) dialog.findViewById(R.id.same_city_man_must_be);

		// Only gender "1" selects the man color and images; any other value, including null,
		// selects the girl set, since "1".equals(null) is false.
		if ("1".equals(gender)) {
			datingText.setTextColor(context.getResources().getColor(R.color.same_city_man_text_color));
			datingText.setBackgroundResource(R.mipmap.same_city_welfare_label_man);
			mustBeText.setBackgroundResource(R.mipmap.same_city_sure_man);
			topImage.setBackgroundResource(R.mipmap.same_city_gift_blue_man);
		} else {
			datingText.setTextColor(context.getResources().getColor(R.color.same_city_text_color));
			datingText.setBackgroundResource(R.mipmap.same_city_welfare_label_girl);
			mustBeText.setBackgroundResource(R.mipmap.same_city_sure_girl);
			topImage.setBackgroundResource(R.mipmap.same_city_gift_red_girl);
		}

		if (reommendInfo.getQuestion() != null) {
			if (reommendInfo.getQuestion().getAnswers() != null) {
				List<Answer> answers = reommendInfo.getQuestion().getAnswers();
				if (answers != null) {
					// Unlike NationwideManDialog, each answer is handled separately by list size,
					// so two answers fill the first two views and the third keeps type 0.
					if (answers.size() > 0) {
						// The first answer is used unchecked. A null element, or a
						// non-numeric type, throws.
						hurriedlyText.setText(answers.get(0).getContent());
						if (!StringUtils.isBlank(answers.get(0).getType())) {
							hurriedlyType = Integer.parseInt(answers.get(0).getType());
						}
					}

					if (answers.size() > 1) {
						// The second answer's type is read only when its content is non-blank; the
						// third answer's content and type are checked separately.
						if (answers.get(1) != null && answers.get(1).getContent() != null && !StringUtils.isBlank(answers.get(1).getContent())) {
							mightBeText.setText(answers.get(1).getContent());
							if (!StringUtils.isBlank(answers.get(1).getType())) {
								mightBeType = Integer.parseInt(answers.get(1).getType());
							}
						}
					}
					if (answers.size() > 2) {
						if (answers.get(2) != null && !StringUtils.isBlank(answers.get(2).getContent())) {
							mustBeText.setText(answers.get(2).getContent());
						}
						if (answers.get(2) != null && !StringUtils.isBlank(answers.get(2).getType())) {
							mustBeType = Integer.parseInt(answers.get(2).getType());
						}
					}
				}
			}
		}
		// 设置点击事件监听
		hurriedlyText.setOnClickListener(this);
		mightBeText.setOnClickListener(this);
		mustBeText.setOnClickListener(this);
	}

	/**
	 * 获取回调监听器
	 */
	private SameCityAnswerListener getListener() {
		return listener;
	}

	/**
	 * 关闭对话框
	 */
	public void dismissDialog() {
		dialog.dismiss();
	}

	/**
	 * 设置回调监听
	 */
	public void setListener(SameCityAnswerListener listener) {
		this.listener = listener;
	}

	/**
	 * 显示对话框
	 */
	public void showDialog(String string, ReommendInfo reommendInfo) {
		// new Handler() binds to the calling thread's Looper, so this must be called on a thread
		// that has one (normally the main thread); the task runs there after 1000 ms.
		Handler handle = new Handler();
		handle.postDelayed(new ShowSameCityTask(this, reommendInfo), 1000);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Every case dismisses before notifying, and a missing listener means the tap only closes
		// the dialog.
		case R.id.same_city_man_hurriedly_hid:
			dismissDialog();
			if (getListener() != null) {
				getListener().onHurriedlySelected(hurriedlyType);
			}
			break;
		case R.id.same_city_man_might_be:
			dismissDialog();
			if (getListener() != null) {
				getListener().onMightBeSelected(mightBeType);
			}
			break;
		case R.id.same_city_man_must_be:
			dismissDialog();
			if (getListener() != null) {
				getListener().onMustBeSelected(mustBeType);
			}
			break;
		}
	}

}
