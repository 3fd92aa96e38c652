package braberio.renvefen.com.httpclient.entity;

import braberio.renvefen.com.daobase.db.entity.GiftInfoEnitiy;

/**
 * A gift on sale: the catalogue's gift (GiftInfoEnitiy: its picture, code, name and price in
 * diamonds) as the gift list answers it.
 */
public class GiftListEntiy extends GiftInfoEnitiy {
}
