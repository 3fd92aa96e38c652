/*
 * Shows a label-picking screen whose logic lives in LabelPresenter. The presenter is created with
 * this activity, and the title bar's confirm button calls its submit. tagFlowLayout is bound
 * before presenter.init runs, so the field is already set when init executes.
 */
package braberio.renvefen.com.mine.ui.activity;

import android.os.Bundle;
import android.view.View;

import braberio.renvefen.com.framework.uibase.ui.RenveFenActivity;
import braberio.renvefen.com.mine.R;
import braberio.renvefen.com.mine.presenter.LabelPresenter;
import braberio.renvefen.com.mine.flowlayout.TagFlowLayout;

public class ChattingAddLabelActivity extends RenveFenActivity {

    public TagFlowLayout tagFlowLayout;


    private LabelPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chatting_addlabel);

        presenter = new LabelPresenter(this);

        TitleBar.setTitle("选择标签");
        TitleBar.setRightText("确定");
        TitleBar.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // submit is reachable only through this tap, which can happen only after onCreate
                // has finished and init has run.
                presenter.submit();
            }
        });

        tagFlowLayout = (TagFlowLayout) findViewById(R.id.addlabel_flowlayout);

        presenter.init();


    }

}
