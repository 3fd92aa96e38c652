/*
 * Records a voice clip and hands all recording work to VoiceRecorder. A long press on the record
 * image starts recording and sets the recording flag. The next finger-up anywhere in the window,
 * caught in dispatchTouchEvent, stops it, so releasing outside the button still ends the
 * recording. Short taps on record, reset, submit and delete call the matching recorder methods.
 * The grant and deny permission callbacks are empty.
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
import braberio.renvefen.com.mine.R;
import braberio.renvefen.com.mine.presenter.VoiceRecorder;

public class ChattingRecordVoiceActivity extends RenveFenActivity implements View.OnClickListener,
        View.OnLongClickListener, EasyPermissions.PermissionCallbacks{
    public ImageView recordButton;
    public TextView restButton;
    public TextView submitButton;
    public TextView statusView;
    public TextView deleteButton;
    public ImageView roundBgZero;
    public ImageView roundBgOne;
    public ImageView roundBgTwo;
    /**
     * True from a long press on the record button until the next ACTION_UP. It keeps ordinary
     * touches from calling stopRecording.
     */
    public boolean recording = false;

    private VoiceRecorder recorder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chatting_record_voice);
        TitleBar.setTitle("录制语音");

        // The views and recorder are set up right after the permission check, whatever its
        // outcome, since the permission callbacks do nothing.
        checkPermissions();
        initViews();
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
    }

    public void initViews() {
        // The recorder is created with this activity first. Its init runs only after every view
        // field is assigned, and refreshState runs after the listeners are attached.
        recorder = new VoiceRecorder(this);
        restButton = (TextView) findViewById(R.id.chatting_rest_record);
        submitButton = (TextView) findViewById(R.id.chatting_submit_record);
        recordButton = (ImageView) findViewById(R.id.chatting_recording_iv);
        statusView = (TextView) findViewById(R.id.chatting_record_status);
        deleteButton = (TextView) findViewById(R.id.chatting_delete_record);

        roundBgZero = (ImageView) findViewById(R.id.chatting_round_bg_zro);
        roundBgOne = (ImageView) findViewById(R.id.chatting_round_bg_one);
        roundBgTwo = (ImageView) findViewById(R.id.chatting_round_bg_two);

        recorder.init();

        recordButton.setOnLongClickListener(this);
        recordButton.setOnClickListener(this);
        restButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);

        recorder.refreshState();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.chatting_recording_iv) {
            recorder.onRecordClick();

        } else if (v.getId() == R.id.chatting_rest_record) {
            recorder.resetRecord();

        } else if (v.getId() == R.id.chatting_submit_record) {
            recorder.submitRecord();

        } else if (v.getId() == R.id.chatting_delete_record) {
            recorder.deleteRecord();
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // Returning true consumes the long press, so lifting the finger does not also fire onClick
        // on the record button. Other views return false.
        boolean result = true;
        if (v.getId() == R.id.chatting_recording_iv) {
            recording = true;
            recorder.startRecording();
        } else {
            result = false;
        }
        return result;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only a finger-up after a long press triggers this. The flag is cleared first, so a later
        // ACTION_UP cannot stop the recording twice. The event is always passed on to super, so
        // normal touch handling continues.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            if (recording) {
                recording = false;
                recorder.stopRecording();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Passes the pause to the recorder after the base class has handled it.
        recorder.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
