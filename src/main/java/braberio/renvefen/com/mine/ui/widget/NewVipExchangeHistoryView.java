/*
 * LinearLayout that inflates the exchange-history layout into itself and shows an HTML-formatted
 * history string in its single text view.
 */
package braberio.renvefen.com.mine.ui.widget;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import braberio.renvefen.com.mine.R;

/**
 * 兑换历史记录View
 */
public class NewVipExchangeHistoryView extends LinearLayout {
    /**
     * Assigned in initViews, which every constructor calls.
     */
    private TextView historyText;

    public NewVipExchangeHistoryView(Context context) {
        super(context);
        initViews(context);
    }

    public NewVipExchangeHistoryView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public NewVipExchangeHistoryView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * 设置兑换文本
     */
    public void setHistoryText(String str) {
        // It stays null only if the inflated layout has no lehv_tv view, and then the call does
        // nothing.
        if (historyText != null) {
            // Both branches make the same single-argument Html.fromHtml call, so the markup is
            // rendered the same on every API level.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                historyText.setText(Html.fromHtml(str));
            } else {
                historyText.setText(Html.fromHtml(str));
            }
        }
    }

    /**
     * 加载View
     */
    private void initViews(Context context) {
        // Passing this as the root attaches the inflated views as children of this layout.
        LayoutInflater.from(context).inflate(R.layout.layout_exchange_history_view, this);
        historyText = (TextView) findViewById(R.id.lehv_tv);
    }

}
