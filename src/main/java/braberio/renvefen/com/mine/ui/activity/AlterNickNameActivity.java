/*
 * Nickname edit screen: it shows a right-hand image in the title bar, binds the input and a clear
 * icon, and hands the rest to NicknameController through init. The back action closes the screen,
 * and the clear icon empties the input.
 */
package braberio.renvefen.com.mine.ui.activity;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import braberio.renvefen.com.framework.uibase.ui.RenveFenActivity;
import braberio.renvefen.com.mine.R;
import braberio.renvefen.com.mine.controller.NicknameController;

public class AlterNickNameActivity extends RenveFenActivity {

    public EditText nicknameEdit;

    private ImageView cleanImage;
    NicknameController controller;


    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_alter_nickname);

        controller = new NicknameController(this);

        titleBar.setTitleText(getResources().getString(R.string.alter_nickname_title));
        titleBar.getIvRight().setImageDrawable(getResources().getDrawable(R.drawable.title_right_image_selector));
        titleBar.getIvRight().setVisibility(View.VISIBLE);

        cleanImage = (ImageView) findViewById(R.id.image_clean);
        nicknameEdit = (EditText) findViewById(R.id.nickname_tv);

        // init runs after nicknameEdit is bound and after the right-hand title image is made
        // visible, so the controller can rely on both.
        controller.init();

        titleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        cleanImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This only sets the input to an empty string; the screen stays open and nothing
                // else is changed here.
                nicknameEdit.setText("");
            }
        });
    }


}
