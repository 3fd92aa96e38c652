package braberio.renvefen.com.framework.event;

import java.util.List;

import braberio.renvefen.com.httpclient.entity.ImageItem;

/**
 * The pictures of the phone's album were loaded.
 */
public class ImagesLoadedEvent {
    private List<ImageItem> images;

    public ImagesLoadedEvent(List<ImageItem> images) {
        this.images = images;
    }

    public List<ImageItem> getImages() {
        return images;
    }
}
