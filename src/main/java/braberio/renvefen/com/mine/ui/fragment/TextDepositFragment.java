/*
 * Edits a text deposit message. The EditText starts with the "content" argument, a counter beside
 * it follows the text's length, and the submit button hands the trimmed text and the "depositId"
 * argument to the DepositUploader. setPresenter must be called before the button is tapped.
 */
package braberio.renvefen.com.mine.ui.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import braberio.renvefen.com.framework.uibase.base.BaseFragment;
import braberio.renvefen.com.mine.R;
import braberio.renvefen.com.mine.presenter.DepositUploader;
import com.renvefen.braberio.util.ToastUtils;

/**
 * Writes a text deposit message (or changes the one whose id and content it was given).
 */
public class TextDepositFragment extends BaseFragment {

    private DepositUploader presenter;

    public void setPresenter(DepositUploader presenter) {
        this.presenter = presenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_deposit_text, container, false);
        final EditText textEdit = (EditText) view.findViewById(R.id.deposit_text_et);
        final TextView countText = (TextView) view.findViewById(R.id.deposit_text_num_tv);
        textEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The count is of raw characters, spaces included, although the submitted text is
                // trimmed: "  hi " shows 5 and sends "hi".
                countText.setText(String.valueOf(s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // This runs after the watcher is in place, so the counter shows the starting content's
        // length. A missing "content" gives null, which the field shows as empty.
        textEdit.setText(getArguments().getString("content"));
        view.findViewById(R.id.deposit_submit_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = textEdit.getText().toString().trim();
                // Text that is blank after trimming is not sent; the hint string appears as a
                // toast instead.
                if (content.isEmpty()) {
                    ToastUtils.showToast(getActivity(), getString(R.string.mine_deposit_text_hint));
                } else {
                    // A missing "depositId" reads as 0.
                    presenter.submitText(getArguments().getLong("depositId"), content);
                }
            }
        });
        return view;
    }
}
