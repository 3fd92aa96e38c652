/*
 * Wraps a Universal Image Loader DisplayImageOptions built through the nested Builder. Each setter
 * adds to one library builder and returns the Builder for chaining, and build fixes the result
 * into an ImageOptions.
 */
package braberio.renvefen.com.imageloader.image;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

/**
 * How an image shows: rounded corners, and the pictures while it loads and when it fails.
 */
public class ImageOptions {
    /**
     * Package-private so that ImageLoader can hand it straight to the library.
     */
    final DisplayImageOptions options;

    private ImageOptions(DisplayImageOptions options) {
        this.options = options;
    }

    public static class Builder {
        /**
         * Memory and disk caching are switched on for every options object built here.
         */
        private final DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder()
                .cacheInMemory(true).cacheOnDisk(true);

        /** Corners rounded by this many pixels. */
        public Builder setCornerRadius(int radius) {
            builder.displayer(new RoundedBitmapDisplayer(radius));
            return this;
        }

        public Builder setLoadingImage(int resId) {
            // The loading picture also stands in for a null or empty address.
            builder.showImageOnLoading(resId).showImageForEmptyUri(resId);
            return this;
        }

        public Builder setErrorImage(int resId) {
            builder.showImageOnFail(resId);
            return this;
        }

        public ImageOptions build() {
            return new ImageOptions(builder.build());
        }
    }
}
