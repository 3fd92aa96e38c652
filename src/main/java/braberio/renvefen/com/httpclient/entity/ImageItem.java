/*
 * Two image paths plus a selection flag that starts false. It is Serializable, so it can be passed
 * whole.
 */
package braberio.renvefen.com.httpclient.entity;

import java.io.Serializable;

/**
 * 图片实体类
 * 
 */
public class ImageItem implements Serializable {
	public String imagePath;
	public String thumbnailPath;
	public boolean isSelected = false;

}
