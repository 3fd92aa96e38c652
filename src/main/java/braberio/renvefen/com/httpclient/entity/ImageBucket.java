/*
 * Album record: a name, an image list and a count that is kept separately.
 */
package braberio.renvefen.com.httpclient.entity;

import java.util.List;

/**
 * 相册实体类
 *
 */
public class ImageBucket {
    public int count = 0; // 照片数量
    public String bucketName; // 相册名
    public List<ImageItem> imageList;
}
