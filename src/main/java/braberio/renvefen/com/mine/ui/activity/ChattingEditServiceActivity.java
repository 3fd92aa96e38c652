/*
 * Shows a screen for entering a service description, with its logic in ServicePresenter. The
 * presenter gets this activity, and the title bar's confirm button calls its submit. The text
 * field and the word-count view are public fields bound before presenter.init, so both are set
 * when init runs.
 */
package braberio.renvefen.com.mine.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import braberio.renvefen.com.framework.uibase.ui.RenveFenActivity;
import braberio.renvefen.com.mine.R;
import braberio.renvefen.com.mine.presenter.ServicePresenter;

public class ChattingEditServiceActivity extends RenveFenActivity {

    public EditText serviceEditText;
    public TextView wordCountView;

    private ServicePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chatting_edit_service);

        presenter = new ServicePresenter(this);

        TitleBar.setTitle("填写服务说明");
        TitleBar.setRightText("确定");
        TitleBar.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submitting happens only on this tap, after onCreate has finished setting up the
                // views and calling init.
                presenter.submit();
            }
        });

        serviceEditText = (EditText) findViewById(R.id.edit_service_et);
        wordCountView = (TextView) findViewById(R.id.edit_service_et_num_tv);

        presenter.init();


    }

}
