/*
 * Plain abstract class, not a Presenter, declaring initialize, openVip and loadPayType.
 */
package com.renvefen.braberio.presenter;

public abstract class PayCounterPresenter {


    public abstract void initialize();

    public abstract void openVip();

    public abstract void loadPayType();
}
