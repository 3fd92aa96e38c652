/*
 * Wraps a DatePicker in the popup bar. showAtLocation with a date presets the picker before
 * showing the popup. On confirm the picked day is rebuilt as a Date at midnight in the default
 * time zone and passed to the listener.
 */
package com.zennovio;

import android.content.Context;
import android.view.View;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Date;

/** Date picker popup (year, month and day). */
public class TimePopupWindow extends PickerPopup {

    public enum Type {
        YEAR_MONTH_DAY
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    private final DatePicker datePicker;
    private OnTimeSelectListener listener;

    public TimePopupWindow(Context context, Type type) {
        super(context, R.layout.pickerview_time);
        datePicker = (DatePicker) getContentView().findViewById(R.id.picker_date);
    }

    public void setTime(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar and DatePicker both count months from 0, so the month passes through unchanged.
        datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }

    public void showAtLocation(View parent, int gravity, int x, int y, Date date) {
        setTime(date);
        showAtLocation(parent, gravity, x, y);
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSubmit() {
        if (listener != null) {
            Calendar calendar = Calendar.getInstance();
            // clear() zeroes the hour, minute, second and millisecond, so two picks of the same
            // day give equal Dates.
            calendar.clear();
            calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
            listener.onTimeSelect(calendar.getTime());
        }
    }
}
