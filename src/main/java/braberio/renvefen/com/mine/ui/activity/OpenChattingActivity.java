/*
 * Shows the intro screen for chatting and sends its two buttons to different places. One opens a
 * web page whose address is looked up by key in ApiConfig. The other moves on to
 * OpenChattingConditionActivity.
 */
package braberio.renvefen.com.mine.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import braberio.renvefen.com.framework.uibase.ui.RenveFenActivity;
import com.renvefen.braberio.web.WebActivity;
import braberio.renvefen.com.httpclient.config.ApiConfig;
import braberio.renvefen.com.mine.R;

public class OpenChattingActivity extends RenveFenActivity implements View.OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_chatting);
        TitleBar.setTitle(getString(R.string.mine_title_chatting));
        initStatusBar();
        findViewById(R.id.chatting_toKnow).setOnClickListener(this);
        findViewById(R.id.to_open_chatting).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.chatting_toKnow) {
            // The page opens on top of this screen, so Back returns here.
            WebActivity.loadUrl(OpenChattingActivity.this, ApiConfig.getInstance().getUrl("understand_CHATTING"));

        } else if (v.getId() == R.id.to_open_chatting) {
            Intent intent = new Intent(OpenChattingActivity.this,
                    OpenChattingConditionActivity.class);
            startActivity(intent);
            // Finishing after the start removes this intro from the back stack, so Back on the
            // condition screen does not come back here.
            finish();
        }
    }
}
