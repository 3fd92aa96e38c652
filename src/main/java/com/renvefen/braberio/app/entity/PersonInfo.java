package com.renvefen.braberio.app.entity;

import braberio.renvefen.com.httpclient.entity.AlbumInfo;
import braberio.renvefen.com.httpclient.entity.ChooseConditionEntity;
import java.io.Serializable;
import java.util.List;

/**
 * A member's profile, album and wished partner, as one page shows them.
 */
public class PersonInfo implements Serializable {
    public UserDetails userinfo;
    public List<AlbumInfo> photoList;
    public ChooseConditionEntity loveInfo;
    /**
     * Boxed Boolean, so it can be null, and unboxing it without a check throws.
     */
    public Boolean attenFlag;
}
