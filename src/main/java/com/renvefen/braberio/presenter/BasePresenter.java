package com.renvefen.braberio.presenter;

/**
 * Presenter of the older profile editor screen: sets up its pager and tabs, switches the tab
 * highlight, opens the preview and closes the pickers on Back.
 */
public abstract class BasePresenter {

    public abstract void onResumeNoop();

    public abstract void onPauseNoop();

    public abstract void onDestroyNoop();

    public abstract void initView();

    public abstract void selectNameTab();

    public abstract void selectAgeTab();

    public abstract void selectHeightTab();

    public abstract void openPreview();

    public abstract void dismissPopups();

    /**
     * When true, Back should close the pickers rather than leave the screen.
     */
    public abstract boolean isPopupShowing();
}
