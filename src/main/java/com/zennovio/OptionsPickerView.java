/*
 * Builds on PickerPopup. setOptions fills one or two NumberPickers with each list item's
 * String.valueOf text, and the label sits between the two columns. onSubmit hands the chosen row
 * indices to the listener. The one-list setOptions hides the second column and the label, so the
 * second index is then reported as 0; the two-list form shows the second column.
 */
package com.zennovio;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.List;

/**
 * Options picker: one column of rows, or two with a label between them (a from/to pair).
 */
public class OptionsPickerView extends PickerPopup {

    private final NumberPicker options1;
    private final NumberPicker options2;
    private final TextView label;
    private OnOptionsSelectListener listener;

    public OptionsPickerView(Context context) {
        super(context, R.layout.pickerview_options);
        options1 = (NumberPicker) getContentView().findViewById(R.id.picker_options1);
        options2 = (NumberPicker) getContentView().findViewById(R.id.picker_options2);
        label = (TextView) getContentView().findViewById(R.id.picker_label);
    }

    public void setOptions(List<?> items) {
        fill(options1, items);
        options2.setVisibility(View.GONE);
        label.setVisibility(View.GONE);
    }

    /** Both columns hold plain lists; the second does not depend on the first (linkage is never set). */
    public void setOptions(List<?> items1, List<?> items2, boolean linkage) {
        fill(options1, items1);
        fill(options2, items2);
        options2.setVisibility(View.VISIBLE);
        // The label is rechecked here, so text that setLabel set while the second column was
        // hidden still appears.
        label.setVisibility(TextUtils.isEmpty(label.getText()) ? View.GONE : View.VISIBLE);
    }

    private static void fill(NumberPicker picker, List<?> items) {
        String[] values = new String[items.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = String.valueOf(items.get(i));
        }
        // The old texts are cleared first, so they are never paired with the new range while it
        // changes.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        // An empty list still gets the range 0..0 with no texts, while 3 items give 0..2.
        picker.setMaxValue(Math.max(values.length - 1, 0));
        picker.setDisplayedValues(values.length > 0 ? values : null);
        // Each refill starts at the first row, with no wrap-around.
        picker.setValue(0);
        picker.setWrapSelectorWheel(false);
    }

    /** The text between the two columns; empty or null shows none. */
    public void setLabel(String text) {
        label.setText(text);
        label.setVisibility(TextUtils.isEmpty(text) || options2.getVisibility() != View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    public void setLabels(String text) {
        setLabel(text);
    }

    public void setSelectOption(int position) {
        options1.setValue(position);
    }

    public void setSelectOptions(int position1, int position2) {
        options1.setValue(position1);
        options2.setValue(position2);
    }

    public void setOnOptionsSelectListener(OnOptionsSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSubmit() {
        if (listener != null) {
            // The third index is always 0.
            listener.onOptionsSelect(options1.getValue(),
                    options2.getVisibility() == View.VISIBLE ? options2.getValue() : 0, 0);
        }
    }
}
