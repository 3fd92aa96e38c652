package braberio.renvefen.com.framework.photo;

/**
 * The steps of PhotoActivity's picture, each with the file it has come to: taken (or picked),
 * cropped, compressed, and the picture to use; last its file name and path.
 */
public interface PhotoCallback {
    /**
     * Called with the file of the picture just taken (or picked), before any crop or compression.
     */
    void onCaptured(String path);

    void onCropped(String path);

    void onCompressed(String path);

    void onPicked(String path);

    /**
     * Comes last, once the picture to use is settled; fileName and path name that file.
     */
    void onFinished(String fileName, String path);
}
