/*
 * Full-screen popup that shows one recommended profile (photo, age, nickname, question) with three
 * answer buttons. showDialog inflates the layout, adjusts background alpha and fills the views
 * from a ReommendInfo, but does not show the dialog; the caller calls dialog.show(). Tapping any
 * answer dismisses the dialog and reports that answer's parsed type to the AnswerSelectListener,
 * if one is set.
 */
package com.renvefen.braberio.recommend.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.renvefen.braberio.R;
import com.renvefen.braberio.common.string.StringUtils;
import com.renvefen.braberio.greendao.db.Answer;
import com.renvefen.braberio.greendao.db.ReommendInfo;

import java.util.List;

public class NationwideManDialog extends FullScreenDialog
        implements View.OnClickListener {

    public ImageView avatarImage; //头像
    public TextView markText;     //标识
    public TextView ageText;      //年龄
    public TextView nicknameText; //昵称
    public TextView descriptionText; //描述
    public TextView hurriedlyText; //急忙
    public TextView mightBeText;  //也许
    public TextView mustBeText;   //肯定
    public LinearLayout rootLayout;    //根布局
    public RelativeLayout contentLayout; //内容布局
    private AnswerSelectListener listener; //回调接口
    /**
     * Static, so each new instance overwrites it for the whole class.
     */
    private static Context appContext;  //上下文
    /**
     * The three types stay 0 when the answer list is missing, shorter than three, or an answer's
     * type is blank; a click then reports 0.
     */
    private int hurriedlyType = 0; //急忙类型
    private int mightBeType = 0;   //也许类型
    private int mustBeType = 0;    //肯定类型

    public NationwideManDialog(Context context) {
        super(context);
        appContext = context;
    }

    /**
     * 填充视图
     */
    private void populateViews(ReommendInfo reommendInfo) {
        // findViewById searches the current content view, so this must run after setContentView,
        // as showDialog does.
        avatarImage = (ImageView) dialog.findViewById(R.id.nationwide_man_image);
        ImageLoader.getInstance().displayImage(reommendInfo.getPhotoUrl(), avatarImage);

        markText = (TextView) dialog.findViewById(R.id.nationwide_man_mark);

        ageText = (TextView) dialog.findViewById(R.id.nationwide_man_age);
        if (!StringUtils.isBlank(reommendInfo.getAge())) {
            ageText.setText(StringUtils.format(reommendInfo.getAge(), R.string.age_text));
        }

        nicknameText = (TextView) dialog.findViewById(R.id.nationwide_man_nickname);
        if (!StringUtils.isBlank(reommendInfo.getNickName())) {
            nicknameText.setText(reommendInfo.getNickName());
        }

        descriptionText = (TextView) dialog.findViewById(R.id.nationwide_man_description);
        // The null check guards getContent(); with no question the description keeps the layout's
        // text.
        if (reommendInfo.getQuestion() != null && !StringUtils.isBlank(reommendInfo.getQuestion().getContent())) {
            descriptionText.setText(reommendInfo.getQuestion().getContent());
        }

        hurriedlyText = (TextView) dialog.findViewById(R.id.nationwide_man_hurriedly);
        mightBeText = (TextView) dialog.findViewById(R.id.nationwide_man_might_be);
        mustBeText = (TextView) dialog.findViewById(R.id.nationwide_man_must_be);

        if (reommendInfo.getQuestion() != null) {
            List<Answer> answers = reommendInfo.getQuestion().getAnswers();
            // All three buttons are filled only when there are at least three answers; with two,
            // none is touched, and answers beyond the third are ignored.
            if (answers != null && answers.size() >= 3) {
                if (!StringUtils.isBlank(answers.get(0).getContent())) {
                    hurriedlyText.setText(answers.get(0).getContent());
                }
                if (!StringUtils.isBlank(answers.get(0).getType())) {
                    // Integer.parseInt throws NumberFormatException on a non-numeric type, which
                    // aborts population before the click listeners are set.
                    hurriedlyType = Integer.parseInt(answers.get(0).getType());
                }

                if (!StringUtils.isBlank(answers.get(1).getContent())) {
                    mightBeText.setText(answers.get(1).getContent());
                }
                if (!StringUtils.isBlank(answers.get(1).getType())) {
                    mightBeType = Integer.parseInt(answers.get(1).getType());
                }

                if (!StringUtils.isBlank(answers.get(2).getContent())) {
                    mustBeText.setText(answers.get(2).getContent());
                }
                if (!StringUtils.isBlank(answers.get(2).getType())) {
                    mustBeType = Integer.parseInt(answers.get(2).getType());
                }
            }
        }

        // Listeners are attached whatever the answer data was, so the buttons are always clickable
        // once this is reached.
        hurriedlyText.setOnClickListener(this);
        mightBeText.setOnClickListener(this);
        mustBeText.setOnClickListener(this);
    }

    public AnswerSelectListener getListener() {
        return listener;
    }

    /**
     * 设置回调监听器
     */
    public void setListener(AnswerSelectListener listener) {
        this.listener = listener;
    }

    /**
     * 显示对话框
     */
    public void showDialog(String sex, ReommendInfo reommendInfo) {
        View view = dialog.getLayoutInflater().inflate(R.layout.dialog_nationwide, null);
        dialog.setContentView(view);
        dialog.setContentView(view);
        dialog.setContentView(view);
        rootLayout = (LinearLayout) dialog.findViewById(R.id.nationwide_man);
        // Alpha runs 0–255, so 150 makes the root background about 59% opaque while the content
        // background below is made invisible.
        rootLayout.getBackground().setAlpha(150);
        contentLayout = (RelativeLayout) dialog.findViewById(R.id.nationwide_man_rl);
        contentLayout.getBackground().setAlpha(0);
        // The sex argument is not passed on; only reommendInfo drives the views.
        populateViews(reommendInfo);
    }

    /**
     * 隐藏对话框
     */
    public void dismissDialog() {
        dialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        // Each case dismisses first and then notifies, so the listener runs with the dialog
        // already closed; with no listener the tap only dismisses.
        switch(v.getId()) {
            case R.id.nationwide_man_hurriedly:
                dismissDialog();
                if (getListener() != null) {
                    getListener().onHurriedlySelected(hurriedlyType);
                }
                break;
            case R.id.nationwide_man_might_be:
                dismissDialog();
                if (getListener() != null) {
                    getListener().onMightBeSelected(mightBeType);
                }
                break;
            case R.id.nationwide_man_must_be:
                dismissDialog();
                if (getListener() != null) {
                    getListener().onMustBeSelected(mustBeType);
                }
                break;
        }
    }
}
