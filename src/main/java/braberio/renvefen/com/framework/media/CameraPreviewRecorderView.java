/*
 * Shows a camera preview on a SurfaceView and records clips from it with MediaRecorder.
 * Construction opens a camera: the first front-facing one when two or more exist, otherwise the
 * first back-facing one. The surface callbacks set orientation and preview size and start or stop
 * the preview. startRecording prepares a recorder on that camera, starts it and runs a timer that
 * turns elapsed time into percent progress. stopRecording, cancelRecording or the timer's finish
 * then stop the recorder, and releaseRecorder frees it and relocks the camera.
 */
package braberio.renvefen.com.framework.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.media.ThumbnailUtils;
import android.os.CountDownTimer;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

/**
 * A SurfaceView that shows the camera preview and records video from it.
 */
public class CameraPreviewRecorderView extends SurfaceView implements
        SurfaceHolder.Callback {

    private static final String TAG = CameraPreviewRecorderView.class.getSimpleName();
    /**
     * mediaRecorder class that handles recording.
     */
    private MediaRecorder mediaRecorder;
    /**
     * Camera instance.
     */
    private Camera camera;
    /**
     * preview video size of camera
     */
    private Camera.Size previewSize;
    /**
     * Both are set together by getOutputMediaFile for each new recording, and the thumbnail name
     * is derived from videoFileName.
     */
    private String videoPath = null;
    private String videoFileName = null;
    /**
     * Set on the first surfaceChanged call, so later calls skip the orientation and preview-size
     * setup.
     */
    private boolean surfaceChangeHandled = false;
    /**
     * Is a video being recorded.
     */
    protected boolean recording = false;
    /**
     * max video recording time, unit is second.
     */
    private int maxRecordSeconds = 10;
    /**
     * recording progress in percent, -1 before any recording started.
     */
    private int progress = -1;
    /**
     * callback when described event happened.
     */
    protected VideoRecorderCallback videoRecorderCallback;
    /**
     * callback when described event happened.
     */
    protected RecordProgressListener progressListener;
    /**
     * timer that do progress action.
     */
    private RecordCountDownTimer countDownTimer = null;
    /**
     * Whether based on front camera.
     */
    private boolean usingFrontCamera = false;
    /**
     * Index of the opened camera.
     */
    private int cameraId = 0;
    /**
     * Taken at field initialisation, which runs before either constructor body registers this view
     * as its callback.
     */
    private SurfaceHolder surfaceHolder = getHolder();

    public CameraPreviewRecorderView(Context context) {
        super(context);
        surfaceHolder.addCallback(this);
        // Opening the camera here fixes cameraId and usingFrontCamera before any surface callback
        // reads them. videoRecorderCallback is still null at this point, so an open failure here
        // is only printed.
        getCameraInstance();
    }

    public CameraPreviewRecorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceHolder.addCallback(this);
        getCameraInstance();
    }

    /**
     * set max video recorder time.
     *
     * @param maxRecordTimeInSecs Maximum video recording time, unit is second.
     */
    public void setMaxVideoRecorderTime(int maxRecordTimeInSecs) {
        // Read by prepareRecorder as the recorder's maximum duration and by the timer's progress
        // arithmetic.
        maxRecordSeconds = maxRecordTimeInSecs;
    }

    public void setVideoRecorderInterface(VideoRecorderCallback callback) {
        videoRecorderCallback = callback;
    }

    /**
     * set video recording progress listener.
     *
     * @param listener recording progress listener
     */
    public void setProgressInterface(RecordProgressListener listener) {
        progressListener = listener;
    }

    /**
     * start video recording.
     *
     * @return true is success.
     */
    public boolean startRecording() {
        boolean result = true;
        try {
            // Order matters: the recorder must be prepared before start(), and progress is reset
            // before the timer begins ticking.
            if (prepareRecorder()) {
                progress = 0;
                recording = true;
                mediaRecorder.start();
                startCountdown();
            } else {
                //prepare didn't work, release the recorder
                releaseRecorder();
                result = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
            recording = false;
            releaseRecorder();
            // Only RuntimeExceptions, such as a failing start(), reach the callback; other
            // exceptions are printed and reported as false.
            if (e instanceof RuntimeException) {
                if (videoRecorderCallback != null) {
                    videoRecorderCallback.onError(e.getMessage());
                }
            }
        }

        return result;
    }

    /**
     * Stop recording and save the video.
     *
     * @return true is success.
     */
    public boolean stopRecording() {
        boolean result = false;
        try {
            cancelCountdown();
            recording = false;
            // Elapsed seconds come from the last percent progress, truncated; for example,
            // progress 55 of a 10 s maximum gives 5.5, stored as 5.
            int recordSeconds = (int) (((progress / 100f) * maxRecordSeconds));
            // A clip under 1.5 s counts as cancelled: progress 14 of 10 s gives 1.4, so the
            // listener gets onRecordingCancelled and no onVideoSaved is sent. Before any
            // recording, progress -1 also lands here.
            if ((progress / 100f) * maxRecordSeconds < 1.5f) {
                if (progressListener != null) {
                    progressListener.onRecordingCancelled();
                }
                mediaRecorder.stop();
            } else {
                mediaRecorder.stop();
                if (videoRecorderCallback != null) {
                    videoRecorderCallback.onVideoSaved(getThumbnaiImagePath(), videoPath, recordSeconds);
                }
                result = true;
            }
            // Runs on both branches, so false is returned for a too-short clip even though the
            // recorder was stopped.
            releaseRecorder();
        } catch (Exception e) {
            e.printStackTrace();
            releaseRecorder();
            result = false;
        }

        return result;
    }

    /**
     * Stop recording and give up the video.
     *
     * @return true is success.
     */
    public boolean cancelRecording() {
        boolean result = false;
        try {
            // If no recording was ever started, the timer or recorder is null; the exception is
            // caught, the recorder release is a no-op, and false is returned.
            cancelCountdown();
            recording = false;
            mediaRecorder.stop();
            releaseRecorder();
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
            releaseRecorder();
        }
        return result;
    }

    /**
     * produce video recording progress.
     */
    private void startCountdown() {
        progress = 0;
        if (countDownTimer == null) {
            // The timer is built once, with the maximum at the time of the first start, ticking
            // every 100 ms; later recordings restart the same instance.
            countDownTimer = new RecordCountDownTimer(maxRecordSeconds * 1000, 100);
        }
        countDownTimer.start();
    }

    /**
     * cancel video recording progress.
     */
    private void cancelCountdown() {
        // countDownTimer is null until startCountdown has run once.
        countDownTimer.cancel();
    }

    private String getThumbnaiImagePath() {
        String path = null;
        if (!TextUtils.isEmpty(videoPath) && !TextUtils.isEmpty(videoFileName)) {
            // The thumbnail name drops the last four characters of the video name and appends
            // ".png", so "abc.mp4" becomes "abc.png" in the same external files directory.
            File fileThumbnail = new File(getContext().getExternalFilesDir(null), videoFileName.substring(0, videoFileName.length() - 4) + ".png");
            // The path stays null when no frame can be extracted.
            Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MINI_KIND);
            if (bitmap != null) {
                path = saveThumbnail(fileThumbnail, bitmap);
                return path;
            }
        }
        return path;
    }

    private String saveThumbnail(File thumbnailFile, Bitmap bitmap) {
        FileOutputStream os;
        try {
            os = new FileOutputStream(thumbnailFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, os);
            os.flush();
            os.close();
            bitmap.recycle();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The path is returned even if writing the file failed, because the exception is only
        // printed.
        return thumbnailFile.getAbsolutePath();
    }

    /**
     * A safe way to get an instance of the Camera object.
     */
    private Camera getCameraInstance() {
        if (camera == null) {
            try {
                // With two or more cameras, only a front-facing one is searched for, otherwise
                // only a back-facing one; if none matches, camera stays null.
                if (Camera.getNumberOfCameras() >= 2) {
                    //Front camera
                    int numCams = Camera.getNumberOfCameras();
                    Camera.CameraInfo camInfo = new Camera.CameraInfo();
                    for (int i = 0; i < numCams; i++) {
                        Camera.getCameraInfo(i, camInfo);
                        if (camInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                            camera = Camera.open(i);
                            cameraId = i;
                            usingFrontCamera = true;
                            break;
                        }
                    }
                } else {
                    //Back camera
                    int numCams = Camera.getNumberOfCameras();
                    Camera.CameraInfo camInfo = new Camera.CameraInfo();
                    for (int i = 0; i < numCams; i++) {
                        Camera.getCameraInfo(i, camInfo);
                        if (camInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                            camera = Camera.open(i);
                            cameraId = i;
                            usingFrontCamera = false;
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Camera.open signals failures such as a camera in use as RuntimeExceptions, which
                // are forwarded to the callback when one is set.
                if (e instanceof RuntimeException) {
                    if (videoRecorderCallback != null) {
                        videoRecorderCallback.onError(e.getMessage());
                    }
                }
            }
        }
        // May be null when no matching camera exists or opening failed.
        return camera;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        getCameraInstance();
        try {
            // The same angle is used for the preview display and for the capture rotation
            // parameter.
            int camOri = getDisplayOrientation();
            if (usingFrontCamera) {
                camera.setDisplayOrientation(camOri);
            } else {
                camera.setDisplayOrientation(camOri);
            }
            int viewWidth = getWidth();
            int viewHeight = getHeight();
            // Passes the view size; the chooser compares it against the camera's sizes with width
            // and height swapped.
            previewSize = chooseOptimalPreviewSize(camera.getParameters().getSupportedPreviewSizes(), viewWidth, viewHeight);

            Camera.Parameters params = camera.getParameters();
            if (usingFrontCamera) {
                params.setRotation(camOri);
            } else {
                params.setRotation(camOri);
            }
            params.setPreviewSize(previewSize.width, previewSize.height);
            // Flash is set to auto only if the camera lists it, while focus and white balance are
            // set to auto for any back camera.
            if (!usingFrontCamera) {
                List<String> flashModes = params.getSupportedFlashModes();
                if (flashModes != null && flashModes.contains(Camera.Parameters.FLASH_MODE_AUTO)) {
                    params.setFlashMode(Camera.Parameters.FLASH_MODE_AUTO);
                }
                params.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                params.setWhiteBalance(Camera.Parameters.WHITE_BALANCE_AUTO);
            }
            camera.setParameters(params);
            // Any failure, including a null camera, is only logged, which leaves the preview
            // stopped.
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (Exception e) {
            Log.d(TAG, "Error setting camera preview: " + e.getMessage());
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        try {
            // Clearing the camera field lets getCameraInstance open a fresh camera on the next
            // surfaceCreated.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
        try {
            if (!surfaceChangeHandled) {
                surfaceChangeHandled = true;
                int camOri = getDisplayOrientation();
                if (usingFrontCamera) {
                    camera.setDisplayOrientation(camOri);
                } else {
                    camera.setDisplayOrientation(camOri);
                }
                int viewWidth = getWidth();
                int viewHeight = getHeight();
                previewSize = chooseOptimalPreviewSize(camera.getParameters().getSupportedPreviewSizes(), viewWidth, viewHeight);

                Camera.Parameters params = camera.getParameters();
                if (usingFrontCamera) {
                    params.setRotation(camOri);
                } else {
                    params.setRotation(camOri);
                }
                // Only rotation is reapplied here, and the preview is not restarted.
                camera.setParameters(params);
                applyDisplayOrientation(camOri);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Choose optimal preview size.
     *
     * @param choices       supported preview size by camera.
     * @param textureWidth  view width.
     * @param textureHeight view height.
     * @return the largest 4:3 size fitting the view, else the smallest supported size.
     */
    private Camera.Size chooseOptimalPreviewSize(List<Camera.Size> choices, int textureWidth, int textureHeight) {
        Camera.Size optimalSize;

        // Sorts the caller's list in place, largest area first; for example, 1280x720 (921600)
        // comes before 640x480 (307200).
        Collections.sort(choices, new Comparator<Camera.Size>() {
            @Override
            public int compare(Camera.Size lhs, Camera.Size rhs) {
                return rhs.width * rhs.height - lhs.width * lhs.height;
            }
        });

        for (Camera.Size s : choices) {
            // Camera sizes are landscape while the view is compared as portrait, so width is
            // checked against view height. The integer 4:3 test accepts 640x480 because 480*4/3 =
            // 640. For a 1080x1920 view, 1280x960 fits and passes.
            if ((s.width <= textureHeight) && (s.height <= textureWidth)){
                if (s.width == s.height*4/3)
                    return s;
            }
        }
        // Because the list is sorted descending, this falls back to the smallest-area size; an
        // empty list throws here, which the surface callbacks catch.
        optimalSize = choices.get(choices.size() - 1);
        return optimalSize;
    }

    /**
     * Currently does nothing.
     *
     * @param degrees
     */
    private void applyDisplayOrientation(int degrees) {
    }

    /**
     * Get the display's orientation for the current component.
     *
     * @return The display's orientation, in degrees.
     */
    private int getDisplayOrientation() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);

        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        int rotation = wm.getDefaultDisplay().getRotation();

        int degrees = 0;
        switch (rotation) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            default:
                degrees = 0;
        }

        int result;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // Front example: sensor at 270 with display at 90 gives (270+90)%360 = 0, then
            // (360-0)%360 = 0. Back example: sensor at 90 with display at 0 gives (90-0+360)%360 =
            // 90.
            result = (info.orientation + degrees) % 360;
            result = (360 - result) % 360;  // compensate the mirror
        } else {  // back-facing
            result = (info.orientation - degrees + 360) % 360;
        }

        return result;
    }

    /**
     * Get the display's orientation for the current component, without mirror compensation.
     *
     * @return The display's orientation, in degrees.
     */
    private int getDisplayOrientation2() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);

        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        int rotation = wm.getDefaultDisplay().getRotation();

        int degrees = 0;
        switch (rotation) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            default:
                degrees = 0;
        }

        int result;
        // Applies the back-camera formula to every camera and is used as the recorder's
        // orientation hint; for example, a front sensor at 270 with display at 0 gives 270.
        result = (info.orientation - degrees + 360) % 360;
        return result;
    }

    /**
     * Prepare media recorder video recording.
     *
     * @return boolean true is success.
     */
    private boolean prepareRecorder() {
        camera = getCameraInstance();
        mediaRecorder = new MediaRecorder();
        try {
            // The camera must be unlocked before MediaRecorder can take it through setCamera; a
            // failure is only printed.
            camera.unlock();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // MediaRecorder needs the sources set before setProfile, and setProfile before the output
        // file, because the profile also sets the output format and encoders.
        mediaRecorder.setCamera(camera);
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
        mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
        // Matches the timer's length, so the recorder stops itself at the same limit.
        mediaRecorder.setMaxDuration(maxRecordSeconds * 1000);

        // Choose camcorder profile
        int MEDIA_REC_VIDEO_FORMAT;
        // Prefers QVGA, then CIF, then 480P, falling back to the device's lowest-quality profile.
        if (CamcorderProfile.hasProfile(CamcorderProfile.QUALITY_QVGA)) {
            MEDIA_REC_VIDEO_FORMAT = CamcorderProfile.QUALITY_QVGA;
        } else if (CamcorderProfile.hasProfile(CamcorderProfile.QUALITY_CIF)) {
            MEDIA_REC_VIDEO_FORMAT = CamcorderProfile.QUALITY_CIF;
        } else if (CamcorderProfile.hasProfile(CamcorderProfile.QUALITY_480P)) {
            MEDIA_REC_VIDEO_FORMAT = CamcorderProfile.QUALITY_480P;
        } else {
            MEDIA_REC_VIDEO_FORMAT = CamcorderProfile.QUALITY_LOW;
        }
        CamcorderProfile profile = CamcorderProfile.get(MEDIA_REC_VIDEO_FORMAT);
        mediaRecorder.setProfile(profile);

        // Step 5: Set the output file
        File videoFile = getOutputMediaFile();
        mediaRecorder.setOutputFile(videoFile.getAbsolutePath());

        // Step 6: Set the preview output
        mediaRecorder.setPreviewDisplay(surfaceHolder.getSurface());

        // Uses the unmirrored angle so players rotate the stored video by the sensor-to-display
        // difference.
        int camOri = getDisplayOrientation2();
        mediaRecorder.setOrientationHint(camOri);
        // Step 7: Prepare configured MediaRecorder
        boolean result = false;
        try {
            mediaRecorder.prepare();
            result = true;
        } catch (IllegalStateException e) {
            Log.d(TAG, "IllegalStateException preparing MediaRecorder: " + e.getMessage());
            // Releasing here sets mediaRecorder to null, so the second releaseRecorder in
            // startRecording does nothing.
            releaseRecorder();
            result = false;
        } catch (IOException e) {
            Log.d(TAG, "IOException preparing MediaRecorder: " + e.getMessage());
            releaseRecorder();
            result = false;
        }
        return result;
    }

    /**
     * Release media recorder.
     */
    private void releaseRecorder() {
        try {
            if (mediaRecorder != null) {
                // Reset and release must come before lock so that the camera returns to this view
                // for preview.
                mediaRecorder.reset();   // clear recorder configuration
                mediaRecorder.release(); // release the recorder object
                mediaRecorder = null;
                camera.lock();           // lock camera for later use
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Create a File for saving a video.
     */
    private File getOutputMediaFile() {
        // Each call makes a new random name, so earlier clips are never overwritten.
        videoFileName = UUID.randomUUID().toString() + ".mp4";
        File videoFile = new File(getContext().getExternalFilesDir(null), videoFileName);
        videoPath = videoFile.getAbsolutePath();
        return videoFile;
    }

    /**
     * video recording progress interface.
     */
    public interface RecordProgressListener {
        /**
         * video recording process is completed.
         */
        void onRecordingFinished();

        /**
         * on video recording process.
         *
         * @param currentProgress 0 - 100, current percent progress in video recording. 100 is finished when progress is 100.
         */
        void onProgress(int currentProgress);

        /**
         * recording process is cancelled.
         */
        void onRecordingCancelled();
    }

    /**
     * recording video callback. possible have recording error.
     */
    public interface VideoRecorderCallback {
        /**
         * recording error error interface.
         * generated error may be this exception( cannot open camera). so you need to check the error message.
         */
        void onError(String message);

        /**
         * recording finished callback.
         *
         * @param videoThumbPath Video thumbnail path. may be NULL.
         * @param videoLocalPath Recorded video file path
         * @param totalSeconds   recorded length in seconds
         */
        void onVideoSaved(String videoThumbPath, String videoLocalPath, int totalSeconds);
    }

    /**
     * progress operation main interval timer.
     */
    public class RecordCountDownTimer extends CountDownTimer {

        /**
         * An inner class, so it reads and writes the outer view's progress, recorder and listeners
         * directly.
         */
        public RecordCountDownTimer(long totalMillsSeconds, long countDownInterval) {
            super(totalMillsSeconds, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // With a 10 s maximum and 7000 ms left, (10000-7000)/10000 = 0.3 gives progress 30.
            float value = (float) ((maxRecordSeconds * 1000) - millisUntilFinished)
                    / (float) (maxRecordSeconds * 1000);
            progress = (int) (value * 100);
            if (progressListener != null) {
                progressListener.onProgress(progress);
            }
        }

        @Override
        public void onFinish() {
            Log.d("CountDownTimer", "onFinish");
            if (progressListener != null) {
                progressListener.onProgress(100);
            }
            if (progressListener != null) {
                progressListener.onRecordingFinished();
            }
            // Stopping and saving here happens only when a VideoRecorderCallback is set; otherwise
            // the recorder is left to its own maximum duration.
            if (videoRecorderCallback != null) {
                recording = false;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Null when stopRecording or cancelRecording already released the recorder
                        // during the one-second delay.
                        if (mediaRecorder == null) {
                            return;
                        }
                        try {
                            mediaRecorder.stop();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Reports the full maximum as the clip length, rather than a measured
                        // value.
                        videoRecorderCallback.onVideoSaved(getThumbnaiImagePath(), videoPath, maxRecordSeconds);
                        releaseRecorder();
                    }
                }, 1000);
            }
        }
    }
}
