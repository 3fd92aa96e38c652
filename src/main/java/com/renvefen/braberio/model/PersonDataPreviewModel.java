/*
 * Model contract for three requests keyed by user id: one loads a PersonInfo, and two, named for
 * adding and cancelling attention, each report a Relation.
 */
package com.renvefen.braberio.model;

import com.renvefen.braberio.app.entity.PersonInfo;
import com.renvefen.braberio.app.entity.Relation;

public interface PersonDataPreviewModel extends Model {
    public void executePersonData(String userId, Callback<PersonInfo> callback);
    public void executePersonAttention(String userId, Callback<Relation> callback);
    public void executeCancelPersonAttention(String userId, Callback<Relation> callback);

}
