/*
 * Draws the current month as a grid of numbered circles in five snake-ordered rows joined by
 * lines. A day's circle turns yellow when any login record falls on that day of the month. init
 * fixes the circle radius from the screen width, the spacings, the number of days in the current
 * month and a fixed-height layout. setLoginRecords stores the records and turns drawing on. onDraw
 * then walks the days in drawDays, calling updateCircleColor before each circle. The currentDay
 * field is the cursor that both methods share, and circlePaint carries the chosen colour from one
 * to the other.
 */
package braberio.renvefen.com.mine.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Calendar;

import braberio.renvefen.com.utils.DensityUtils;
import braberio.renvefen.com.httpclient.entity.ListUserLoginInfo;
import braberio.renvefen.com.mine.R;

public class LoginRecordView extends View {

    /**
     * Only the day of the month, read from index 8 onward of each login time, is used; the list
     * may be null.
     */
    private ArrayList<ListUserLoginInfo> loginRecords = null;
    //没有数据不显示
    private boolean hasData = false;
    //当前日期
    private int currentDay = 1;

    /**
     * Computed in init so that seven circles and six column gaps fill the screen width minus 24
     * dp.
     */
    private int circleRadius;

    //记录点的坐标
    private int circleX = 0;
    /**
     * Hold the centre of the circle just drawn; the vertical connector after the row branches
     * reads them.
     */
    private int circleY = 0;

    //列间距和行间距
    private int columnSpacing;
    /**
     * Vertical gap between rows, which is also the length of each vertical connector.
     */
    private int rowSpacing;

    //总共天数
    private int dayCount;

    /**
     * Stroke style, so circles are outlined; it also draws the day numbers, so each number takes
     * its circle's colour.
     */
    private Paint circlePaint;
    /**
     * Lines always use the no-login colour.
     */
    private Paint linePaint;

    public LoginRecordView(Context context) {
        super(context);
        init();
    }

    public LoginRecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LoginRecordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until setLoginRecords has been called at least once.
        if (hasData) {
            drawContent(canvas);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Default View measuring; the height comes from the fixed layout params set in init.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * A null or empty list still turns drawing on, and every circle then gets the no-login colour.
     */
    public void setLoginRecords(ArrayList<ListUserLoginInfo> records) {
        this.loginRecords = records;
        hasData = true;
        // drawDays starts again from day 1 on every onDraw.
        currentDay = 1;
        invalidate();
    }

    private void drawContent(Canvas canvas) {
        drawDays(canvas);
    }

    private void drawDays(Canvas canvas) {
        //用来测量文字大小
        Paint textPaint = new Paint();
        textPaint.setTextSize(DensityUtils.dp2px(getContext(), 12f));
        currentDay = 1;
        // dayCount is between 28 and 31, so the fifth row holds zero to three circles.
        while (currentDay <= dayCount) {
            //根据数据更新圆的颜色
            updateCircleColor();
            if (currentDay >= 1 && currentDay <= 7) {
                //第一排：1～7，从左到右
                circleX = circleRadius + 2 * circleRadius * (currentDay - 1) + columnSpacing * (currentDay - 1) + DensityUtils.dp2px(getContext(), 12f);
                // Row k is centred at (2k−1)·r + (k−1)·rowSpacing; only this first row is moved
                // down a further 1 dp.
                circleY = circleRadius + DensityUtils.dp2px(getContext(), 1f);
                canvas.drawCircle(circleX, circleY, circleRadius, circlePaint);

                Rect bounds = new Rect();
                textPaint.getTextBounds(currentDay + "", 0, (currentDay + "").length(), bounds);
                float textHeight = bounds.height();
                float textWidth = bounds.width();
                // Moving left by half the text width and putting the baseline half the text height
                // below the centre centres the digits in the circle.
                canvas.drawText(currentDay + "", circleX - textWidth / 2, circleY + textHeight / 2, circlePaint);

                // The line runs from this circle's right edge across the column gap to the next
                // circle; day 7 gets none because day 8 sits directly below it.
                if (currentDay < 7) {
                    canvas.drawLine(circleX + circleRadius, circleY, circleX + circleRadius + columnSpacing, circleY, linePaint);
                }
            } else if (currentDay >= 8 && currentDay <= 14) {
                //第二排：8～14，从右到左
                circleX = (14 - currentDay) * 2 * circleRadius + (14 - currentDay) * columnSpacing + circleRadius + DensityUtils.dp2px(getContext(), 12f);
                circleY = circleRadius * 3 + rowSpacing;
                canvas.drawCircle(circleX, circleY, circleRadius, circlePaint);

                Rect bounds = new Rect();
                textPaint.getTextBounds(currentDay + "", 0, (currentDay + "").length(), bounds);
                float textHeight = bounds.height();
                float textWidth = bounds.width();
                canvas.drawText(currentDay + "", circleX - textWidth / 2, circleY + textHeight / 2, circlePaint);

                if (currentDay < 14) {
                    // Rows that run right to left draw their connector leftward to the next day.
                    canvas.drawLine(circleX - circleRadius, circleY, circleX - circleRadius - columnSpacing, circleY, linePaint);
                }
            } else if (currentDay >= 15 && currentDay <= 21) {
                //第三排：15～21，从左到右
                circleX = circleRadius + 2 * circleRadius * (currentDay - 15) + columnSpacing * (currentDay - 15) + DensityUtils.dp2px(getContext(), 12f);
                circleY = circleRadius * 5 + rowSpacing * 2;
                canvas.drawCircle(circleX, circleY, circleRadius, circlePaint);

                Rect bounds = new Rect();
                textPaint.getTextBounds(currentDay + "", 0, (currentDay + "").length(), bounds);
                float textHeight = bounds.height();
                float textWidth = bounds.width();
                canvas.drawText(currentDay + "", circleX - textWidth / 2, circleY + textHeight / 2, circlePaint);

                if (currentDay < 21) {
                    canvas.drawLine(circleX + circleRadius, circleY, circleX + circleRadius + columnSpacing, circleY, linePaint);
                }
            } else if (currentDay >= 22 && currentDay <= 28) {
                //第四排：22～28，从右到左
                circleX = (28 - currentDay) * 2 * circleRadius + (28 - currentDay) * columnSpacing + circleRadius + DensityUtils.dp2px(getContext(), 12f);
                circleY = circleRadius * 7 + rowSpacing * 3;
                canvas.drawCircle(circleX, circleY, circleRadius, circlePaint);

                Rect bounds = new Rect();
                textPaint.getTextBounds(currentDay + "", 0, (currentDay + "").length(), bounds);
                float textHeight = bounds.height();
                float textWidth = bounds.width();
                canvas.drawText(currentDay + "", circleX - textWidth / 2, circleY + textHeight / 2, circlePaint);

                if (currentDay < 28) {
                    canvas.drawLine(circleX - circleRadius, circleY, circleX - circleRadius - columnSpacing, circleY, linePaint);
                }
            } else if (currentDay >= 29 && currentDay <= 31) {

                //第五排：29～31，从左到右
                circleX = circleRadius + 2 * circleRadius * (currentDay - 29) + columnSpacing * (currentDay - 29) + DensityUtils.dp2px(getContext(), 12f);
                circleY = circleRadius * 9 + rowSpacing * 4;
                canvas.drawCircle(circleX, circleY, circleRadius, circlePaint);

                Rect bounds = new Rect();
                textPaint.getTextBounds(currentDay + "", 0, (currentDay + "").length(), bounds);
                float textHeight = bounds.height();
                float textWidth = bounds.width();
                canvas.drawText(currentDay + "", circleX - textWidth / 2, circleY + textHeight / 2, circlePaint);

                // The last line stops at the month's final day; in a 30-day month only 29 and 30
                // are joined.
                if (currentDay < dayCount) {
                    canvas.drawLine(circleX + circleRadius, circleY, circleX + circleRadius + columnSpacing, circleY, linePaint);
                }
            }

            //垂直线条
            if (currentDay == 8 || currentDay == 15 || currentDay == 22 || currentDay == 29) {
                // Each of these days sits directly under the end of the row above, so a line of
                // rowSpacing going up from the top of its circle joins the two rows.
                canvas.drawLine(circleX, circleY - circleRadius, circleX, circleY - circleRadius - rowSpacing, linePaint);
            }
            currentDay++;
        }
    }

    /**
     * 根据登录记录更新圆的颜色
     */
    private void updateCircleColor() {
        //如果用户本月尚未有登录记录，则全为未登录颜色
        if (loginRecords == null || loginRecords.size() == 0) {
            circlePaint.setColor(getResources().getColor(R.color.login_record_no_login));
            return;
        }
        // The first record whose day equals currentDay decides the colour; the other records are
        // not checked.
        boolean logined = false;
        for (ListUserLoginInfo info : loginRecords) {
            if (info == null || TextUtils.isEmpty(info.getLoginTime())) {
                continue;
            }

            try {
                // Characters from index 8 to the end are parsed as the day, so a tail of "07"
                // gives 7. A shorter string or a non-numeric tail throws, is caught below, and
                // that record is skipped.
                int day = Integer.parseInt(info.getLoginTime().substring(8, info.getLoginTime().length()));
                // 判断时间戳，有对应的日期
                if (currentDay == day) {
                    //将画笔变黄色
                    logined = true;
                    break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // With records present, logged-in days are yellow and other days use Black_T, a colour
        // different from the no-records case.
        if (logined) {
            circlePaint.setColor(getResources().getColor(R.color.Yellow_H));
        } else {
            circlePaint.setColor(getResources().getColor(R.color.Black_T));
        }
    }

    //获得本月总天数
    private int getCurrentMonthDay() {
        // roll changes only the day field without carrying into the month, so rolling day 1 back
        // by one wraps to the month's last day, such as 31 in a 31-day month. init calls this only
        // once, so the count is for the month in which the view was created.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DATE, 1);//把日期设置为当月第一天
        calendar.roll(Calendar.DATE, -1);//日期回滚一天，也就是最后一天
        int maxDate = calendar.get(Calendar.DATE);
        return maxDate;
    }

    private void init() {
        circlePaint = new Paint();
        linePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setTextSize(DensityUtils.dp2px(getContext(), 12f));
        circlePaint.setStrokeWidth(DensityUtils.dp2px(getContext(), 1f));
        circlePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(getResources().getColor(R.color.login_record_no_login));
        linePaint.setStrokeWidth(DensityUtils.dp2px(getContext(), 1f));

        //获得屏幕的宽度
        int screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        int horizontalPadding = DensityUtils.dp2px(getContext(), 24f);
        circleRadius = (int) ((screenWidth - horizontalPadding) / 20f);
        //列间距等于半径
        columnSpacing = circleRadius;
        rowSpacing = DensityUtils.dp2px(getContext(), 40f);
        dayCount = getCurrentMonthDay();
        // The height is five diameters plus four row gaps plus 2 dp: with r = 50 and rowSpacing =
        // 120 px, that is 500 + 480 px plus 2 dp.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, circleRadius * 2 * 5
                + rowSpacing * 4 + DensityUtils.dp2px(getContext(), 2f));
        setLayoutParams(layoutParams);
    }

    /**
     * Radius as computed in init from the screen width.
     */
    public int getCirlceRadius() {
        return circleRadius;
    }

    /**
     * Returns the row spacing, which is also the length of the vertical connectors.
     */
    public int getLineHeight() {
        return rowSpacing;
    }
}
