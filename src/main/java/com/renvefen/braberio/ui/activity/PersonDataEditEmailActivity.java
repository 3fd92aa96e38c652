/*
 * Edits the user's email: the clear icon empties the field, the header save text calls the
 * presenter's save, and the loading dialog is shown and hidden through the PersonAlterNickNameView
 * methods the presenter calls.
 */
package com.renvefen.braberio.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.renvefen.braberio.R;
import com.renvefen.braberio.presenter.PersonEmailEditPresenter;
import com.renvefen.braberio.presenter.PersonEmailEditPresenterImpl;
import com.renvefen.braberio.ui.base.BaseActivity;
import com.renvefen.braberio.ui.widget.CustomDialog;
import com.renvefen.braberio.view.PersonAlterNickNameView;

public class PersonDataEditEmailActivity extends BaseActivity implements View.OnClickListener, PersonAlterNickNameView {
    private ImageView cleanIcon;
    public EditText emailEditText;
    public TextView saveTv;
    private CustomDialog loadingDialog;
    private PersonEmailEditPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_alteremail);
        initViews();
        initListeners();
        // The presenter is created in initViews, so init must follow it.
        presenter.init();
    }

    @Override
    protected final void initViews() {
        loadingDialog = new CustomDialog(this);
        presenter = new PersonEmailEditPresenterImpl(this);
        cleanIcon = (ImageView) findViewById(R.id.image_clean);
        emailEditText = (EditText) findViewById(R.id.email_tv);
        saveTv = (TextView) findViewById(R.id.header_right_textview);
    }

    @Override
    protected final void initListeners() {
        cleanIcon.setOnClickListener(this);
        saveTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
            case R.id.image_clean:
                // Clearing only empties the field; nothing is saved until save is tapped.
                emailEditText.setText("");
                break;
            case R.id.header_right_textview:
                presenter.save();
                break;
        }
    }

    @Override
    public void showLoading() {
        // The dialog is shown first and then its text is set to a fixed string.
        loadingDialog.show();
        loadingDialog.setShowText("保存中，请稍后。。。");
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }
}
