/*
 * Edit screen for the user's self-description: the title bar and text field go into public fields
 * that DescribeController works on.
 */
package braberio.renvefen.com.mine.ui.activity;

import android.os.Bundle;
import android.widget.EditText;

import braberio.renvefen.com.framework.uibase.ui.TitleBarCommon;
import braberio.renvefen.com.framework.uibase.ui.RenveFenActivity;
import braberio.renvefen.com.mine.R;
import braberio.renvefen.com.mine.controller.DescribeController;

public class AlterDescribeActivity extends RenveFenActivity {

    public EditText describeEdit;
    public TitleBarCommon titleBarCommon;

    private DescribeController controller;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_alter_describe);


        titleBarCommon = titleBar;
        controller = new DescribeController(this);
        describeEdit = (EditText) findViewById(R.id.myself_describe);


        // This comes after the field lookup, so the controller finds describeEdit already
        // assigned.
        controller.init();
    }


}
