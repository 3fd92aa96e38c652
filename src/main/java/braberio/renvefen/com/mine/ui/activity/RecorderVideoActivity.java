/*
 * Records a short video, started by a long press on the round button and stopped by the next
 * finger lift anywhere on screen. This activity handles layout, permissions and input.
 * RecorderVideoPresenter holds the recording state (canRecord, recordCompleted) and does the
 * start, stop, submit, redo, delete and camera-switch work. The camera preview reports progress,
 * completion, too-short and error through this activity's listener methods. Progress updates a
 * 30-second countdown and a 0–100 bar. Completion and too-short update recordCompleted, which
 * decides whether a new long press may record.
 */
package braberio.renvefen.com.mine.ui.activity;

import android.Manifest;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;
import braberio.renvefen.com.framework.media.SelfCameraPreviewRecorderView;
import braberio.renvefen.com.framework.uibase.base.BaseActivity;
import braberio.renvefen.com.imageloader.image.LoaderImageView;
import braberio.renvefen.com.mine.R;
import braberio.renvefen.com.mine.presenter.RecorderVideoPresenter;
import braberio.renvefen.com.utils.DensityUtils;
import com.renvefen.braberio.util.ToastUtils;

public class RecorderVideoActivity extends BaseActivity implements View.OnClickListener,
        View.OnLongClickListener,
        EasyPermissions.PermissionCallbacks,
        SelfCameraPreviewRecorderView.VideoRecorderListener,
        SelfCameraPreviewRecorderView.RecordProgressListener {


    /**
     * Public, like the view fields and the recording flag. The presenter's canRecord and
     * recordCompleted are also read and written from here.
     */
    public RecorderVideoPresenter presenter;
    public View emptyLayout;
    public TextView restRecordText;
    public TextView submitRecordText;
    public TextView deleteRecordText;
    public TextView statusText;
    public View recordLayout;
    public ProgressBar progressBar;
    public TextView lengthText;
    public ImageView roundBgImage;
    public LoaderImageView convertImage;
    public FrameLayout cameraFrame;
    public SelfCameraPreviewRecorderView cameraPreview;
    public View convertLayout;
    public View bottomLayout;
    /**
     * True from a successful startRecording until the next ACTION_UP. dispatchTouchEvent uses it
     * so that stopRecording is called once per recording.
     */
    public boolean recording = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activiy_recorder_video);
        initViews();
        // loadData runs after initViews, so the presenter finds every view field already assigned.
        presenter.loadData();
    }

    public void initViews() {
        presenter = new RecorderVideoPresenter(this);
        emptyLayout = findViewById(R.id.video_empty_lay);
        restRecordText = (TextView) findViewById(R.id.video_rest_record);
        submitRecordText = (TextView) findViewById(R.id.video_submit_record);
        deleteRecordText = (TextView) findViewById(R.id.video_delete_record);
        this.statusText = (TextView) findViewById(R.id.video_status);
        recordLayout = findViewById(R.id.video_record_rl);
        this.progressBar = (ProgressBar) findViewById(R.id.video_play_progress);
        lengthText = (TextView) findViewById(R.id.video_length);
        roundBgImage = (ImageView) findViewById(R.id.record_round_bg0);
        cameraFrame = (FrameLayout) findViewById(R.id.aph_camera_frame_out);
        convertLayout = findViewById(R.id.aph_convert_out_rl);
        convertLayout.setOnClickListener(this);
        convertImage = (LoaderImageView) findViewById(R.id.aph_convert_img);
        bottomLayout = findViewById(R.id.aph_bottom_ll);
        findViewById(R.id.aph_play_img);
        findViewById(R.id.aph_baselayout_ll_left).setOnClickListener(this);
        submitRecordText.setOnClickListener(this);
        deleteRecordText.setOnClickListener(this);
        restRecordText.setOnClickListener(this);
        roundBgImage.setOnLongClickListener(this);
        // The bar uses a 0–100 scale. onProgress turns that scale into remaining seconds.
        progressBar.setMax(100);
        progressBar.setProgress(0);
        int screenW = DensityUtils.getScreenWidth(this);
        // recordLayout gets a 4:3 strip (height 0.75 × width) and cameraFrame a 3:4 box (height
        // about 1.3334 × width). On a 1080 px wide screen that gives 1080×810 and 1080×1440
        // (1440.07 truncated).
        int screenH = (int) (screenW * 0.75f);
        int screenHt = (int) (screenW * 1.3334f);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(screenW, screenH);
        // Pushes the strip 55 dp down from the top of its parent.
        lp.setMargins(0, DensityUtils.dp2px(this, 55.0f), 0, 0);
        RelativeLayout.LayoutParams l = new RelativeLayout.LayoutParams(screenW, screenHt);
        // -1 is MATCH_PARENT. The bottom panel's top margin is 55 dp plus the strip height, so it
        // starts exactly where the strip ends and fills the rest.
        RelativeLayout.LayoutParams ll = new RelativeLayout.LayoutParams(-1, -1);
        ll.setMargins(0, DensityUtils.dp2px(this, 55.0f) + screenH, 0, 0);
        recordLayout.setLayoutParams(lp);
        cameraFrame.setLayoutParams(l);
        bottomLayout.setLayoutParams(ll);
    }

    public void bindCameraCallbacks() {
        // Registers this activity for progress and recorder callbacks. cameraPreview must already
        // be set when this is called.
        this.cameraPreview.setProgressInterface(this);
        this.cameraPreview.setVideoRecorderInterface(this);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Checked here rather than on the button, so lifting the finger anywhere ends the
        // recording. The flag is cleared first so a later lift cannot stop twice. The event is
        // still passed on normally.
        if (recording && ev.getAction() == MotionEvent.ACTION_UP) {
            recording = false;
            this.presenter.stopRecording();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.video_submit_record) {
            this.presenter.onSubmitClick();
        } else if (v.getId() == R.id.video_rest_record) {
            presenter.onRestClick();
        } else if (v.getId() == R.id.video_delete_record) {
            // Resets the bar and the countdown to the full "00:30" before the presenter deletes
            // the clip.
            this.progressBar.setProgress(0);
            lengthText.setText("00:30");
            presenter.onDeleteClick();
        } else if (v.getId() == R.id.aph_baselayout_ll_left) {
            finish();
        } else if (v.getId() == R.id.aph_convert_out_rl) {
            presenter.onConvertClick();
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (v.getId() == R.id.record_round_bg0) {
            // A long press records only when the presenter allows it and no finished clip is held.
            // Returning false reports the long press as unhandled.
            if (presenter.canRecord && !presenter.recordCompleted) {
                startRecording();
            }
        }
        return false;
    }

    public void startRecording() {
        // Both camera and microphone access are needed. If either is missing, they are requested
        // with code 2 and nothing is recorded. The grant callbacks below are empty, so the user
        // has to long-press again after granting.
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
        if (EasyPermissions.hasPermissions(this, perms)) {
            emptyLayout.setVisibility(View.GONE);
            this.recording = true;
            presenter.beginRecording();
        } else {
            EasyPermissions.requestPermissions(this,
                    getString(R.string.mine_msg_check_cameraPms), 2,
                    perms);
        }
    }


    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    @Override
    public void onFinished() {

    }

    @Override
    public void onRecordingComplete(String thumbnailPath, String videoPath, int result) {
        // Set before the paths go to the presenter, so a new long press is refused from now on.
        // The callback passes the thumbnail path first, but the presenter takes the video path
        // first.
        this.presenter.recordCompleted = true;
        presenter.handleRecordingComplete(videoPath, thumbnailPath, result);
    }

    @Override
    public void onRecordingTooShort() {
        // Clears the flag so another long press can record, and resets the bar and countdown to
        // their starting state.
        this.presenter.recordCompleted = false;
        this.progressBar.setProgress(0);
        lengthText.setText("00:30");
        ToastUtils.showToast(this, getString(R.string.mine_msg_record_short));
    }

    @Override
    public void onRecordingError(String message) {
        ToastUtils.showToast(this, getString(R.string.chat_error_check_pms));
    }

    @Override
    public void onProgress(int progress) {
        // remaining seconds of the 30-second recording
        int time = 30 - (int) ((progress / 100f) * 30f);
        // Worked numbers: progress 50 gives 30 − 15 = 15, shown as "00:15". Progress 80 gives 30 −
        // 24 = 6, shown as "00:06", with the zero added by this branch. Progress 100 gives 0,
        // shown as "00:00".
        if (time < 10) {
            lengthText.setText("00:0" + time);
        } else {
            lengthText.setText("00:" + time);
        }
        this.progressBar.setProgress(progress);
    }
}
