/*
 * Sets up a form screen with one submit view and two text fields. It keeps them, together with the
 * base title bar, in public fields and then lets SuggestController.init take over.
 */
package braberio.renvefen.com.mine.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import braberio.renvefen.com.framework.uibase.ui.TitleBarCommon;
import braberio.renvefen.com.framework.uibase.ui.RenveFenActivity;
import braberio.renvefen.com.mine.R;
import braberio.renvefen.com.mine.controller.SuggestController;

public class SuggetActivity extends RenveFenActivity {

    public TitleBarCommon titleBar;
    public View suggestButton;
    public EditText contentEditText;
    public EditText contactEditText;
    private SuggestController controller;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggest);
        // The layout is the older screen's, with its own bar; the base title bar stands in for it.
        findViewById(R.id.activity_title_bar_layout).setVisibility(View.GONE);
        controller = new SuggestController(this);
        // Exposes the base class's title bar under this public field; no second bar is created.
        titleBar = titleBarCommon;
        suggestButton = findViewById(R.id.button1);
        contentEditText = (EditText) findViewById(R.id.editText1);
        contactEditText = (EditText) findViewById(R.id.editText2);
        // Called last, once every public field is set.
        controller.init();
    }
}
