/*
 * Draws a level meter of eight bars from the view_mic_speed layout; setSpeed shows the first n
 * bars and hides the rest. initView calls setSpeed(10), which is above the top of the range, so a
 * new meter starts with every bar visible.
 */
package braberio.renvefen.com.inbox.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import braberio.renvefen.com.inbox.R;

public class MicSpeedView extends LinearLayout {

    /**
     * Holds the bars in id order 1 to 8; setSpeed reaches them by index.
     */
    private View[] bars;

    public MicSpeedView(Context context) {
        super(context);
        initView(context);
    }

    public MicSpeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context ctx) {
        LayoutInflater.from(ctx).inflate(R.layout.view_mic_speed, this);

        bars = new View[8];
        bars[0] = findViewById(R.id.mic_speek_v_1);
        bars[1] = findViewById(R.id.mic_speek_v_2);
        bars[2] = findViewById(R.id.mic_speek_v_3);
        bars[3] = findViewById(R.id.mic_speek_v_4);
        bars[4] = findViewById(R.id.mic_speek_v_5);
        bars[5] = findViewById(R.id.mic_speek_v_6);
        bars[6] = findViewById(R.id.mic_speek_v_7);
        bars[7] = findViewById(R.id.mic_speek_v_8);

        setSpeed(10);
    }

    /**
     * Input is held to 0..8: speed 3 shows bars 0 to 2 and hides 3 to 7, 8 or more shows all, and
     * 0 or below hides all. Hidden bars use INVISIBLE, so the layout does not shift.
     */
    public void setSpeed(int speed) {
        if (speed >= 8) {
            for (int i = 0; i < 8; i++) {
                bars[i].setVisibility(VISIBLE);
            }
        }
        else if (speed <= 0) {
            for (int i = 0; i < 8; i++) {
                bars[i].setVisibility(INVISIBLE);
            }
        }
        else {
            for (int i = 0; i < speed; i++) {
                bars[i].setVisibility(VISIBLE);
            }
            for (int i = speed; i < 8; i++) {
                bars[i].setVisibility(INVISIBLE);
            }
        }
    }
}
