/*
 * Shows a screen titled with the visitors string. Three text views are kept in public fields for
 * VisitorNotVipController.init to fill, and a tap on the open-VIP text goes to a
 * VisitorOpenVipListener bound to this activity.
 */
package braberio.renvefen.com.mine.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import braberio.renvefen.com.framework.uibase.ui.RenveFenActivity;
import braberio.renvefen.com.mine.R;
import braberio.renvefen.com.mine.controller.VisitorNotVipController;

public class VisitorNotVipActivity extends RenveFenActivity{
    public TextView visitorCountText;
    public TextView nameText;
    public TextView openVipText;
    private VisitorNotVipController controller;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notvip_defualt);
        titleBarCommon.setTitle(getString(R.string.person_visitors));
        controller = new VisitorNotVipController(this);
        visitorCountText = (TextView) findViewById(R.id.focusI_visitor_count);
        nameText = (TextView) findViewById(R.id.focusI_name);
        openVipText = (TextView) findViewById(R.id.focusI_openVip);
        // Runs after every field is assigned and before the click listener is attached.
        controller.init();
        openVipText.setOnClickListener(new VisitorOpenVipListener(this));
    }
}
