package com.renvefen.braberio.recommend.dialog;

/**
 * Same contract as AnswerSelectListener, fired by SameCityManDialog after it dismisses itself.
 */
public interface SameCityAnswerListener {
    void onHurriedlySelected(int type);
    void onMightBeSelected(int type);
    void onMustBeSelected(int type);
}
