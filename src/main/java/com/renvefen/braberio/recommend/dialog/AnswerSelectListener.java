/*
 * Callback for the three answer buttons of NationwideManDialog; each method receives the numeric
 * type parsed from the chosen answer.
 */
package com.renvefen.braberio.recommend.dialog;

public interface AnswerSelectListener {
    void onHurriedlySelected(int type);
    void onMightBeSelected(int type);
    void onMustBeSelected(int type);
}
