package com.networkbench.agent.impl.instrumentation;

import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for the NetworkBench (Tingyun) agent's NBSEventTrace: the click and touch trace calls
 * that its instrumentation puts into listeners record nothing.
 */
public class NBSEventTrace {
    public static void onClickEvent(View view) {
    }

    public static void onTouchEvent(View view, MotionEvent event) {
    }
}
