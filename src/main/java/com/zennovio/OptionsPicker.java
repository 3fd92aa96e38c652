package com.zennovio;

import android.content.Context;

/**
 * The options picker of the search filter: one popup serves every filter row, so it carries the
 * row's type (the title string id) for the shared listener to tell the rows apart.
 */
public class OptionsPicker extends OptionsPickerView {

    /**
     * Zero until setType is called, so an untyped popup reports type 0.
     */
    private int type;

    public OptionsPicker(Context context) {
        super(context);
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * The separator shows between the columns, and only while the second column is visible.
     */
    public void setSeparator(String separator) {
        setLabel(separator);
    }

    public void setSelectedPosition(int position) {
        setSelectOption(position);
    }

    public void setSelectedPositions(int position1, int position2) {
        setSelectOptions(position1, position2);
    }
}
