package com.renvefen.braberio.app.entity;

import java.io.Serializable;

/**
 * One member who liked an album photo (element of AlbumInfo.list).
 */
public class AlbumPraiseInfo implements Serializable {
}
