/*
 * Abstract Presenter and BaseLoadedListener declaring back, search, refrech and goVIPLayout, plus
 * eight choose methods, from chooseAge to chooseCar, each taking a View. All twelve are left to
 * subclasses.
 */
package com.renvefen.braberio.presenter;

import android.view.View;

import com.renvefen.common.http.BaseLoadedListener;
import com.renvefen.braberio.presenter.base.Presenter;

public abstract class SearchFilterPresenter implements Presenter, BaseLoadedListener {

    public abstract void back();

    public abstract void search();

    public abstract void refrech();

    public abstract void chooseAge(View v);

    public abstract void chooseHeight(View v);

    public abstract void chooseIncome(View v);

    public abstract void chooseSchool(View v);

    public abstract void chooseMarriage(View v);

    public abstract void chooseLive(View v);

    public abstract void chooseEstate(View v);

    public abstract void chooseCar(View v);

    public abstract void goVIPLayout();
}
