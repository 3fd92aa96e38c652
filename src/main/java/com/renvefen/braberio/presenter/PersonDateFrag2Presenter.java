/*
 * Abstract Presenter declaring initData, initPostDate, and chooseCharacter and chooseHobby, each
 * of which takes a type string.
 */
package com.renvefen.braberio.presenter;

import com.renvefen.braberio.presenter.base.Presenter;

public abstract class PersonDateFrag2Presenter implements Presenter {



    public abstract void initData();

    public abstract void chooseCharacter(String type);

    public abstract void chooseHobby(String type);

    public abstract void initPostDate();
}
