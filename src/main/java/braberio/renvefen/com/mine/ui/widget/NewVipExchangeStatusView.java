/*
 * A row widget for one exchange option: it inflates a layout holding a status text, an error label
 * and a tappable selection area with an icon, and reacts to taps on the label and the area. Index,
 * mode and listener come only from the four-argument constructor, which stores them before init
 * runs, so init can style the row as unselectable whenever mode is not 1. setStatus fills the
 * status text from HTML and, when asked, shows the error label and keeps the message that later
 * taps display in a confirm dialog.
 */
package braberio.renvefen.com.mine.ui.widget;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvefen.braberio.ui.widget.ConfirmDialog;
import com.renvefen.braberio.ui.widget.ConfirmDialogListener;
import braberio.renvefen.com.mine.R;

public class NewVipExchangeStatusView extends LinearLayout implements View.OnClickListener {

    /**
     * Callback for taps on a selectable row (mode 1); it receives the index passed to the
     * constructor.
     */
    public interface OnSelectListener {
        void onSelect(int index);
    }

    private TextView statusTv;
    private TextView errorTv;
    private ImageView selectIcon;
    private LinearLayout selectLayout;
    private Context context;
    /**
     * Text shown in the dialog; only setStatus with showError true assigns it, and it is kept
     * until another such call replaces it.
     */
    private String errorMessage;
    private int index;
    /**
     * Mode 1 makes the row selectable, mode 2 stops area taps from showing the error dialog, and
     * any other value, including the 0 left by the inflation constructors, lets them show it.
     */
    private int mode;
    private OnSelectListener listener;

    public NewVipExchangeStatusView(Context context, int index, int mode, OnSelectListener listener) {
        super(context);
        this.index = index;
        this.mode = mode;
        this.listener = listener;
        init(context);
    }

    /**
     * Inflation constructors leave index 0, mode 0 and no listener, so init draws the row as
     * unselectable.
     */
    public NewVipExchangeStatusView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NewVipExchangeStatusView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * status is parsed as HTML, so tags inside it style the displayed text.
     */
    public void setStatus(String status, boolean showError, String message)  {
        if (statusTv != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                statusTv.setText(Html.fromHtml(status));
            } else {
                statusTv.setText(Html.fromHtml(status));
            }
        }
        if (showError) {
            errorMessage = message;
            if (errorTv != null) {
                errorTv.setVisibility(VISIBLE);
            }
        } else {
            if (errorTv != null) {
                errorTv.setVisibility(GONE);
            }
        }
    }

    public void setCheckIcon(boolean isCheck) {
        if (isCheck) {
            selectIcon.setBackgroundResource(R.drawable.icon_danxuan_xz);
        } else {
            selectIcon.setBackgroundResource(R.drawable.icon_danxuan_wei);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.lesv_error_tv) {
            // Tapping the error label opens a dialog only when a message has been stored.
            if (!TextUtils.isEmpty(errorMessage)) {
                ConfirmDialog dialog = new ConfirmDialog(context, false);
                dialog.showConfirm(errorMessage, null, false);
                dialog.setButtonTexts("确认", "");
            }
        } else if (v.getId() == R.id.lesv_select_ll) {
            // A selectable row reports its index instead of showing an error; with mode 1 but no
            // listener it falls through to the error check below.
            if (mode == 1 && listener != null) {
                listener.onSelect(index);
            } else if (!TextUtils.isEmpty(errorMessage) && mode != 2) {
                ConfirmDialog dialog = new ConfirmDialog(context, false);
                dialog.showConfirm(errorMessage, null, false);
                dialog.setButtonTexts("确认", "");
            }
        }
    }

    private void init(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.layout_exchange_status_view, this);
        statusTv = (TextView)findViewById(R.id.lesv_status_tv);
        errorTv = (TextView)findViewById(R.id.lesv_error_tv);
        selectLayout = (LinearLayout) findViewById(R.id.lesv_select_ll);
        selectIcon = (ImageView)findViewById(R.id.lexs_select_iv);
        selectLayout.setOnClickListener(this);
        errorTv.setOnClickListener(this);

        // Runs once during construction; a later setCheckIcon call replaces this background with
        // the checked or unchecked icon.
        if (mode != 1) {
            selectIcon.setBackgroundResource(R.drawable.icon_bukexuan);
            statusTv.setTextColor(getResources().getColor(R.color.Black_R));
        }
    }
}
