/*
 * Shows a live camera preview on this SurfaceView and records short clips with MediaRecorder into
 * the app's external files directory. The constructors and surfaceCreated open a camera,
 * preferring the front one, and surfaceCreated sets orientation, preview size and auto modes
 * before starting the preview; surfaceDestroyed releases the camera. startRecording prepares a
 * recorder that borrows the unlocked camera, then runs a CountDownTimer whose ticks write
 * progressPercent. A recording ends through stopRecording, which turns that percentage into whole
 * seconds, or through the timer's onFinish at the limit, and either path gives
 * VideoRecorderListener a thumbnail and video path and relocks the camera through
 * releaseMediaRecorder.
 */
package braberio.renvefen.com.framework.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.media.ThumbnailUtils;
import android.os.CountDownTimer;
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

public class SelfCameraPreviewRecorderView extends SurfaceView implements SurfaceHolder.Callback {
    private static final String logTag = CameraPreviewRecorderView.class.getSimpleName();
    private SurfaceHolder surfaceHolder;
    private MediaRecorder mediaRecorder;
    private Camera camera;
    private String videoFilePath = null;
    private String videoFileName = null;
    /**
     * Set by the first surfaceChanged call and never cleared, so that block runs once per view
     * even if the surface is recreated.
     */
    private boolean surfaceConfigured = false;
    private Camera.Size previewSize;
    /**
     * Set just before MediaRecorder.start and cleared on stop, on a failed start, or when the
     * timer finishes.
     */
    protected boolean recording = false;
    private int maxRecordSeconds = 10;
    private int minRecordSeconds = 3;
    /**
     * Elapsed share of maxRecordSeconds, from 0 to 100, written by each timer tick and read by
     * stopRecording; it is -1 until the first recording starts.
     */
    private int progressPercent = -1;
    /**
     * Built on the first start and reused afterwards, so its length is the maxRecordSeconds value
     * in force at that first start.
     */
    private RecordProgressTimer recordTimer = null;
    protected VideoRecorderListener videoRecorderListener;
    protected RecordProgressListener progressListener;
    /**
     * frontFacing and cameraId record which camera getCameraInstance opened; surfaceCreated and
     * the orientation helpers read them.
     */
    private boolean frontFacing = false;
    private int cameraId = 0;

    public SelfCameraPreviewRecorderView(Context context) {
        super(context);
        surfaceHolder = getHolder();
        surfaceHolder.addCallback(this);
        // No listener is set yet while a constructor runs, so a failure to open the camera here is
        // only logged.
        getCameraInstance();
    }

    public SelfCameraPreviewRecorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceHolder = getHolder();
        surfaceHolder.addCallback(this);
        getCameraInstance();
    }

    /**
     * Read by prepareMediaRecorder, the timer and stopRecording; a change after the first
     * recording leaves the existing timer's length as it was.
     */
    public void setMaxVideoRecorderTime(int seconds) {
        maxRecordSeconds = seconds;
    }

    public void setMinVideoRecorderTime(int seconds) {
        minRecordSeconds = seconds;
    }

    public void setVideoRecorderInterface(VideoRecorderListener videoRecorderListener) {
        this.videoRecorderListener = videoRecorderListener;
    }

    public void setProgressInterface(RecordProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    public boolean startRecording() {
        try {
            // prepareMediaRecorder releases the recorder itself when prepare fails, so the release
            // in the else branch then finds mediaRecorder null and does nothing.
            if (prepareMediaRecorder()) {
                progressPercent = 0;
                // recording is set before start so the catch below can clear it if start throws.
                recording = true;
                mediaRecorder.start();
                startProgressTimer();
                return true;
            } else {
                releaseMediaRecorder();
                return false;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            recording = false;
            releaseMediaRecorder();
            // Only runtime exceptions are passed to the listener; any other exception is only
            // printed.
            if (ex instanceof RuntimeException) {
                if (videoRecorderListener != null) videoRecorderListener.onRecordingError(ex.getMessage());
            }
            return false;
        }
    }

    public boolean stopRecording() {
        try {
            // The timer is cancelled first so no further tick changes progressPercent while the
            // duration is computed below.
            cancelProgressTimer();
            recording = false;
            // MediaRecorder.stop throws a RuntimeException when no valid data was recorded; the
            // catch then releases the recorder and returns false without calling the listener.
            mediaRecorder.stop();
            if (videoRecorderListener != null) {
                // Seconds are derived from the last progress tick, not a clock, and truncated. For
                // example, 45 percent of a 10 second limit gives 4.5, so 4 is reported. Anything
                // under minRecordSeconds whole seconds goes to onRecordingTooShort and makes no thumbnail.
                float pro = (float) progressPercent / 100;
                int recorderSeconds = (int) (pro * maxRecordSeconds);
                if (recorderSeconds < minRecordSeconds) {
                    videoRecorderListener.onRecordingTooShort();
                } else {
                    videoRecorderListener.onRecordingComplete(getThumbnaiImagePath(), videoFilePath, recorderSeconds);
                }
            }
            // Releasing also locks the camera again so the preview can keep using it.
            releaseMediaRecorder();
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
            releaseMediaRecorder();
            return false;
        }
    }

    public void stopPreview() {
        try {
            // A null camera, as after surfaceDestroyed, ends in the catch with only a printed
            // stack trace.
            camera.stopPreview();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void startPreview() {
        try {
            camera.startPreview();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void startProgressTimer() {
        progressPercent = 0;
        if (recordTimer == null) {
            // Length is maxRecordSeconds in milliseconds with a tick every 100 ms, so a 10 second
            // limit gives about 100 ticks.
            recordTimer = new RecordProgressTimer(maxRecordSeconds * 1000, 100);
        }
        recordTimer.start();
    }

    private void cancelProgressTimer() {
        recordTimer.cancel();
    }

    private String getThumbnaiImagePath() {
        String thumbnailPath = null;
        if (!TextUtils.isEmpty(videoFilePath) && !TextUtils.isEmpty(videoFileName)) {
            // The name drops its last four characters, the .mp4 suffix added by
            // getOutputMediaFile, so each thumbnail shares its video's UUID name in the same
            // directory.
            File imageFile = new File(getContext().getExternalFilesDir(null), videoFileName.substring(0, videoFileName.length() - 4) + ".png");
            // createVideoThumbnail returns null when no frame can be read; then nothing is written
            // and null is returned.
            Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoFilePath, MediaStore.Images.Thumbnails.MINI_KIND);
            if (bitmap != null) {
                thumbnailPath = saveThumbnail(imageFile, bitmap);
            }
        }
        // Also null when no recording has set the file name and path yet.
        return thumbnailPath;
    }

    private String saveThumbnail(File imageFile, Bitmap bitmap) {
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(imageFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            fos.flush();
            fos.close();
            bitmap.recycle();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // The path is returned whether or not the write succeeded.
        return imageFile.getAbsolutePath();
    }

    /**
     * Opens a camera only when none is held, so repeated calls reuse the open one.
     */
    private Camera getCameraInstance() {
        if (camera == null) {
            try {
                // prefer the front camera when the device has more than one
                if (Camera.getNumberOfCameras() >= 2) {
                    int cameraCount = Camera.getNumberOfCameras();
                    Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
                    // If no camera reports front facing, the loop ends with camera still null.
                    for (int i = 0; i < cameraCount; i++) {
                        Camera.getCameraInfo(i, cameraInfo);
                        if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                            camera = Camera.open(i);
                            cameraId = i;
                            frontFacing = true;
                            break;
                        }
                    }
                } else {
                    int cameraCount = Camera.getNumberOfCameras();
                    Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
                    // With fewer than two cameras only a back-facing one is opened, so a lone
                    // front camera leaves camera null.
                    for (int i = 0; i < cameraCount; i++) {
                        Camera.getCameraInfo(i, cameraInfo);
                        if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                            camera = Camera.open(i);
                            cameraId = i;
                            frontFacing = false;
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (e instanceof RuntimeException) {
                    if (videoRecorderListener != null) videoRecorderListener.onRecordingError(e.getMessage());
                }
                Log.d(logTag, "camera is not available");
            }
        }
        // May return null when no matching camera exists or opening failed; callers then fail
        // inside their own try blocks.
        return camera;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // surfaceDestroyed releases and nulls the camera, so a recreated surface reopens it here.
        getCameraInstance();
        try {
            int result = getDisplayOrientation();
            if (frontFacing) {
                camera.setDisplayOrientation(result);
            } else {
                camera.setDisplayOrientation(result);
            }
            int height = this.getHeight();
            int width = this.getWidth();
            // The size chosen here is the one written into the parameters below.
            previewSize = this.choosePreviewSize(camera.getParameters().getSupportedPreviewSizes(), width, height);
            Camera.Parameters parameters = camera.getParameters();
            if (frontFacing) {
                // setRotation sets the rotation recorded for captured pictures, separate from the
                // preview rotation set above.
                parameters.setRotation(result);
            } else {
                parameters.setRotation(result);
            }
            parameters.setPreviewSize(previewSize.width, previewSize.height);
            // Flash, focus and white balance are set only for the back camera, and flash auto only
            // when the device lists it.
            if (!frontFacing) {
                List<String> flashModes = parameters.getSupportedFlashModes();
                if (flashModes != null && flashModes.contains(Camera.Parameters.FLASH_MODE_AUTO)) {
                    parameters.setFlashMode(Camera.Parameters.FLASH_MODE_AUTO);
                }
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                parameters.setWhiteBalance(Camera.Parameters.WHITE_BALANCE_AUTO);
            }
            // Parameters are applied before setPreviewDisplay and startPreview so the preview
            // starts with the chosen size.
            camera.setParameters(parameters);
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (Exception e) {
            // A null camera or rejected parameters end here with only a log line, leaving no
            // preview running.
            Log.d(logTag, "Error setting camera preview: " + e.getMessage());
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        try {
            // The preview callback is cleared before stopping, then the camera is released and
            // nulled so the next surfaceCreated can open it again.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        try {
            // Only the first change is handled; it recomputes preview and picture rotation from
            // the current display rotation.
            if (!surfaceConfigured) {
                surfaceConfigured = true;
                int result = getDisplayOrientation();

                if (frontFacing) {
                    camera.setDisplayOrientation(result);
                } else {
                    camera.setDisplayOrientation(result);
                }

                int height2 = this.getHeight();
                int width2 = this.getWidth();
                previewSize = this.choosePreviewSize(this.camera.getParameters().getSupportedPreviewSizes(), width2, height2);
                Camera.Parameters parameters = this.camera.getParameters();

                if (frontFacing) {
                    parameters.setRotation(result);
                } else {
                    parameters.setRotation(result);
                }
                camera.setParameters(parameters);
                applyDisplayOrientation(result);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sorts the supported sizes from largest to smallest area and returns the first exact 4:3 size
     * that fits both bounds, else the smallest size. For example 640x480 passes because 480 * 4 /
     * 3 is 640, while 1280x720 fails because 720 * 4 / 3 is 960. The list passed in is reordered
     * in place.
     */
    private Camera.Size choosePreviewSize(List<Camera.Size> supportPreviewSizes, int height, int width) {
        Collections.sort(supportPreviewSizes, new Comparator() {
            @Override
            public int compare(Object lhs, Object rhs) {
                return compareAreas((Camera.Size) lhs, (Camera.Size) rhs);
            }

            private int compareAreas(Camera.Size previewSize1, Camera.Size previewSize2) {
                // Right area minus left area, so larger areas sort first.
                return previewSize2.width * previewSize2.height - previewSize1.width * previewSize1.height;
            }
        });
        for (Camera.Size previewSize : supportPreviewSizes) {
            if (previewSize.width <= width && previewSize.height <= height) {
                if (previewSize.width == previewSize.height * 4 / 3) {
                    return previewSize;
                }
            }
        }
        // After the descending sort the last entry is the smallest size.
        return supportPreviewSizes.get(supportPreviewSizes.size() - 1);
    }

    private void applyDisplayOrientation(int result) {
    }

    /**
     * Turns the display rotation into the preview rotation for the opened camera. Front camera
     * with sensor 270 at display 0: (360 - 270 % 360) % 360 gives 90, the subtraction offsetting
     * the front camera's mirroring. Back camera with sensor 90 at display 90: (90 - 90 + 360) %
     * 360 gives 0.
     */
    private int getDisplayOrientation() {
        android.hardware.Camera.CameraInfo info = new android.hardware.Camera.CameraInfo();
        android.hardware.Camera.getCameraInfo(cameraId, info);
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        int rotation = wm.getDefaultDisplay().getRotation();
        // An unrecognised rotation value keeps 0 degrees.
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
        }
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return (360 - (degrees + info.orientation) % 360) % 360;
        } else {
            // back-facing
            return (info.orientation - degrees + 360) % 360;
        }
    }

    /**
     * Rotation hint for the recorded video. It applies the back-camera formula to either camera,
     * so a front camera with sensor 270 at display 0 gives (270 - 0 + 360) % 360 = 270, where
     * getDisplayOrientation gives 90.
     */
    private int getRecorderOrientation() {
        android.hardware.Camera.CameraInfo info = new android.hardware.Camera.CameraInfo();
        android.hardware.Camera.getCameraInfo(cameraId, info);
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
        }
        // back-facing
        return (info.orientation - degrees + 360) % 360;
    }

    /**
     * Builds a recorder around the held camera and returns false only when prepare fails; a null
     * camera throws from unlock, which startRecording catches. The calls follow MediaRecorder's
     * required order: unlocked camera, sources, profile, output file and preview surface, then
     * prepare.
     */
    private boolean prepareMediaRecorder() {
        camera = getCameraInstance();
        mediaRecorder = new MediaRecorder();
        // The camera must be unlocked before MediaRecorder can use it; releaseMediaRecorder locks
        // it again.
        camera.unlock();
        mediaRecorder.setCamera(camera);
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
        mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
        // The recorder stops itself at the same limit the progress timer counts to.
        mediaRecorder.setMaxDuration(maxRecordSeconds * 1000);
        CamcorderProfile profile = null;
        // Smaller frame sizes are tried first: QVGA, then CIF, then 480p, else QUALITY_LOW.
        if (CamcorderProfile.hasProfile(CamcorderProfile.QUALITY_QVGA)) {
            profile = CamcorderProfile.get(CamcorderProfile.QUALITY_QVGA);
        } else if (CamcorderProfile.hasProfile(CamcorderProfile.QUALITY_CIF)) {
            profile = CamcorderProfile.get(CamcorderProfile.QUALITY_CIF);
        } else if (CamcorderProfile.hasProfile(CamcorderProfile.QUALITY_480P)) {
            profile = CamcorderProfile.get(CamcorderProfile.QUALITY_480P);
        } else {
            profile = CamcorderProfile.get(CamcorderProfile.QUALITY_LOW);
        }

        Log.d("VIDEOTEST", "profile : " + profile.toString());
        Log.d("VIDEOTEST", "videoCodec : " + profile.videoCodec);
        Log.d("VIDEOTEST", "videoFrameRate : " + profile.videoFrameRate);
        Log.d("VIDEOTEST", "videoFrameWidth : " + profile.videoFrameWidth);
        Log.d("VIDEOTEST", "videoFrameHeight : " + profile.videoFrameHeight);

        // Only the codec field is changed, so an MPEG-4 SP profile records H.264 with its other
        // settings kept.
        if (profile.videoCodec == MediaRecorder.VideoEncoder.MPEG_4_SP) {
            profile.videoCodec = MediaRecorder.VideoEncoder.H264;
        }

        // setProfile sets output format, encoders, bit rates and frame size, so it has to follow
        // the source calls above.
        mediaRecorder.setProfile(profile);
        // Each recording gets a new file, and this call also updates the name and path that the
        // thumbnail and listener use.
        mediaRecorder.setOutputFile(getOutputMediaFile().getAbsolutePath());
        mediaRecorder.setPreviewDisplay(surfaceHolder.getSurface());
        int recorderOrientation = getRecorderOrientation();
        mediaRecorder.setOrientationHint(recorderOrientation);
        try {
            mediaRecorder.prepare();
        } catch (IllegalStateException e) {
            Log.d(logTag, "IllegalStateException preparing MediaRecorder: " + e.getMessage());
            releaseMediaRecorder();
            return false;
        } catch (IOException e) {
            Log.d(logTag, "IOException preparing MediaRecorder: " + e.getMessage());
            releaseMediaRecorder();
            return false;
        }
        return true;
    }

    /**
     * Does nothing when no recorder is held, so repeated calls are harmless; otherwise it frees
     * the recorder and relocks the camera for the preview.
     */
    private void releaseMediaRecorder() {
        try {
            if (mediaRecorder != null) {
                mediaRecorder.reset();
                mediaRecorder.release();
                mediaRecorder = null;
                camera.lock();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private File getOutputMediaFile() {
        // A random UUID names each clip, so recordings do not overwrite one another.
        videoFileName = UUID.randomUUID().toString() + ".mp4";
        File mediaFile = new File(getContext().getExternalFilesDir(null), videoFileName);
        videoFilePath = mediaFile.getAbsolutePath();
        return mediaFile;
    }

    /**
     * Inner class so it can read the view's limit and listeners and write progressPercent.
     */
    public class RecordProgressTimer extends CountDownTimer {

        public RecordProgressTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Elapsed fraction of the limit: with a 10 second limit and 5500 ms left, (10000 -
            // 5500) / 10000 is 0.45, so progressPercent becomes 45.
            float pro = (float) (maxRecordSeconds * 1000 -  millisUntilFinished) / (maxRecordSeconds * 1000);
            progressPercent = (int) (pro * 100);
            if (progressListener != null) progressListener.onProgress(progressPercent);
        }

        /**
         * Runs when the full limit elapses without stopRecording, which would have cancelled the
         * timer; the clip is then reported with maxRecordSeconds as its length.
         */
        @Override
        public void onFinish() {
            Log.d("CountDownTimer","onFinish");
            if (progressListener != null) progressListener.onProgress(100);
            // Completion is reported here only when a recorder is held. Otherwise this only sends
            // progress 100.
            if (mediaRecorder != null) {
                if (videoRecorderListener != null) {
                    recording = false;
                    // MediaRecorder.stop is not called here; the code relies on setMaxDuration
                    // having ended the recording at the same limit before releaseMediaRecorder
                    // resets and frees it.
                    videoRecorderListener.onRecordingComplete(getThumbnaiImagePath(), videoFilePath, maxRecordSeconds);
                    releaseMediaRecorder();
                    if (progressListener != null) progressListener.onFinished();
                }
            }
        }
    }

    /**
     * Callbacks for the end of a recording; the thumbnail path passed to onRecordingComplete may
     * be null.
     */
    public interface VideoRecorderListener {
        void onRecordingTooShort();

        void onRecordingError(String message);

        void onRecordingComplete(String thumbnailPath, String videoFilePath, int recorderSeconds);
    }

    /**
     * onProgress receives values from 0 to 100; onFinished is sent only when the timer reaches the
     * limit.
     */
    public interface RecordProgressListener {
        void onProgress(int percent);

        void onFinished();
    }
}
