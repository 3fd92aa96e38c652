package com.zennovio;

/** Gets the chosen row of each column of an options picker (0 for a column not shown). */
public interface OnOptionsSelectListener {
    /**
     * OptionsPickerView always passes 0 here; it has at most two columns.
     */
    void onOptionsSelect(int options1, int option2, int options3);
}
