/*
 * Records a voice clip: a long press on the recording image starts it, and the next finger lift
 * anywhere ends it. RecordingVoicePresenter does the recording, redo, submit and delete work. The
 * intent parameter RECORD_VOICE_FROM picks one of two modes. With "1", the screen shows a
 * self-introduction title with a skip label, and the title's left and right buttons and the Back
 * key all go to onSkipClick. With any other value, the normal title is shown and initRecorder is
 * called. loadRecord runs at the end of setup in both modes.
 */
package braberio.renvefen.com.mine.ui.activity;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;
import braberio.renvefen.com.framework.uibase.ui.RenveFenActivity;
import braberio.renvefen.com.framework.uriprotocol.UIInterpreterParam;
import braberio.renvefen.com.mine.R;
import braberio.renvefen.com.mine.presenter.RecordingVoicePresenter;
import com.renvefen.braberio.common.string.StringUtils;

public class RecordingVoiceActivity extends RenveFenActivity implements View.OnClickListener, View.OnLongClickListener,
        EasyPermissions.PermissionCallbacks {

    private RecordingVoicePresenter presenter;
    public boolean recording = false;
    public TextView restRecordText;
    public TextView submitRecordText;
    public TextView recordStatusText;
    public TextView deleteRecordText;
    public ImageView recordingImage;
    public ImageView roundBgZero;
    public ImageView roundBgOne;
    public ImageView roundBgTwo;
    /**
     * Raw value from the intent. Only the exact string "1" selects the self-introduction mode.
     */
    public String recordFrom;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recording_voice);
        initViews();
    }

    private void initViews() {
        presenter = new RecordingVoicePresenter(this);
        recordFrom = UIInterpreterParam.getParam(UIInterpreterParam.UIParam.RECORD_VOICE_FROM, getIntent());
        restRecordText = (TextView) findViewById(R.id.rest_record);
        submitRecordText = (TextView) findViewById(R.id.submit_record);
        recordingImage = (ImageView) findViewById(R.id.recording_iv);
        recordStatusText = (TextView) findViewById(R.id.record_status);
        deleteRecordText = (TextView) findViewById(R.id.delete_record);
        roundBgZero = (ImageView) findViewById(R.id.round_bg_zro);
        roundBgOne = (ImageView) findViewById(R.id.round_bg_one);
        roundBgTwo = (ImageView) findViewById(R.id.round_bg_two);
        // The emptiness check comes first, so equals only runs on a non-empty value.
        if (!StringUtils.isEmpty(recordFrom) && recordFrom.equals("1")) {
            TitleBar.setTitle("介绍自己");
            TitleBar.setRightText(getString(R.string.chumo_msg_upload_icon_skip));
            // In this mode the left title button also skips instead of acting as plain back,
            // matching onBackPressed below.
            TitleBar.setLeftClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.onSkipClick();
                }
            });
            TitleBar.setRightClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.onSkipClick();
                }
            });
        } else {
            TitleBar.setTitle(getString(R.string.mine_title_recordVoice));
            // The recorder is set up here only in the normal mode. The "1" branch does not call
            // initRecorder.
            presenter.initRecorder();
        }
        initStatusBar();
        // The same image takes both a long press (start recording) and a plain tap
        // (onRecordClick).
        recordingImage.setOnLongClickListener(this);
        recordingImage.setOnClickListener(this);
        restRecordText.setOnClickListener(this);
        submitRecordText.setOnClickListener(this);
        deleteRecordText.setOnClickListener(this);
        // Runs after the listeners are attached, in either mode.
        presenter.loadRecord();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.recording_iv) {
            presenter.onRecordClick();
        } else if (v.getId() == R.id.rest_record) {
            presenter.onRestClick();
        } else if (v.getId() == R.id.submit_record) {
            presenter.onSubmitClick();
        } else if (v.getId() == R.id.delete_record) {
            presenter.onDeleteClick();
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (v.getId() == R.id.recording_iv) {
            recording = true;
            presenter.onLongRecordStart();
            // Returning true consumes the long press, so releasing that same touch does not also
            // fire onClick and onRecordClick.
            return true;
        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Lifting the finger anywhere on screen ends a long-press recording. The flag is reset
        // first so onLongRecordEnd is called only once.
        if (ev.getAction() == MotionEvent.ACTION_UP && recording) {
            recording = false;
            presenter.onLongRecordEnd();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    @Override
    public void onBackPressed() {
        // In mode "1", Back becomes a skip and returns early, so the default back handling does
        // not run.
        if(!StringUtils.isEmpty(recordFrom)) {
            if (recordFrom.equals("1")) {
                presenter.onSkipClick();
                return;
            }
        }
        super.onBackPressed();
    }

}
