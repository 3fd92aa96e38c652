/*
 * Builds a chat input bar that switches between a text field and a hold-to-talk button, toggles an
 * emoji grid, and can swap its input row for a separate luck row. Button clicks change which
 * children are visible and are passed on to one ChatInputListener. A long press on the talk button
 * starts a VoiceRecorder and a RecordDialog, and dispatchTouchEvent then decides how the recording
 * ends. It watches every touch on the whole bar: moves set or clear a cancel flag, and the next up
 * event either cancels the recorder or stops it and hands the result to the listener. The
 * recording and cancelling flags are the state shared between the long press and the touch
 * handling.
 */
package braberio.renvefen.com.inbox.view;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import braberio.renvefen.com.inbox.R;
import braberio.renvefen.com.inbox.voice.VoiceRecorder;
import braberio.renvefen.com.utils.DensityUtils;
import braberio.renvefen.com.utils.KeyboardUtils;

/**
 * 聊天输入框
 */
public class ChatInputView extends RelativeLayout implements View.OnClickListener, View.OnLongClickListener {

    /**
     * voiceIv and keyboardIv swap visibility on each click, so the visible one always offers the
     * other input mode.
     */
    public ImageView voiceIv;
    public ImageView keyboardIv;
    public ImageView enjoyIv;
    public ImageView photoIv;

    public TextView sendTv;
    /**
     * Hold-to-talk button: its plain click does nothing, and only the long press starts recording.
     */
    public TextView pressVoiceTv;
    public EditText inputEt;
    public View leftLl;

    /**
     * showLuckView and hideLuckView swap this row with inputOutLuckLl.
     */
    public View inputOutLl;
    public View inputOutLuckLl;
    /** The input row, inputOutLl under the name the VChat screen uses. */
    public View inputLayout;
    /** The emoji panel under the input row, as tall as the keyboard it stands in for. */
    public View bottomPanel;
    /** A VChat bar sends text, emoji and voice: it has no photo button. */
    private boolean vChat;

    /**
     * Tracks which row is showing, so repeated show or hide calls do nothing.
     */
    private boolean luckShown = false;

    private Context context;

    /**
     * Can be null; every call to it in this class is guarded by a null check.
     */
    ChatInputListener listener;

    /**
     * Created on the first long press and reused for later recordings.
     */
    private VoiceRecorder recorder;
    /**
     * Set by the long press and cleared by the up event; an up event stops or cancels the recorder
     * only while this is true.
     */
    private boolean recording = false;
    /**
     * Recomputed on each move, so dragging back down before lifting clears it again.
     */
    private boolean cancelling = false;

    /**
     * Created only when a listener is set at the long press, so it can stay null; each use checks
     * it.
     */
    RecordDialog recordDialog;

    public ChatInputView(Context context) {
        super(context);
        initView(context);
    }

    public ChatInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ChatInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // Runs for every move, recording or not. If 100 dp is 300 px, y = -320 sets cancelling,
        // while y = -200 or any y at or below the top edge clears it.
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            // dragging far enough above the view cancels the recording
            if (ev.getY() < 0 && Math.abs(ev.getY()) > DensityUtils.dp2px(context, 100f)) {
                cancelling = true;
                if (recordDialog != null) {
                    recordDialog.setCancelling(cancelling);
                }
            }
            else {
                cancelling = false;
                if (recordDialog != null) {
                    recordDialog.setCancelling(cancelling);
                }
            }
        }

        // The release is read here, not on the talk button, so it is seen even after the finger
        // has slid onto other children; recording is cleared first in both branches so a later up
        // event does nothing.
        if (recording && ev.getAction() == MotionEvent.ACTION_UP) {
            if (cancelling) {
                recording = false;
                recorder.cancel();
                if (recordDialog != null) {
                    recordDialog.dismiss();
                }
            }
            else {
                recording = false;
                if (recordDialog != null) {
                    recordDialog.dismiss();
                }
                // The three strings from stop() go to the listener in order as encodedString,
                // rawFilePath and time.
                String[] rs = recorder.stop();
                // A length parsing to 0 or less ends here without a callback.
                if (Integer.parseInt(rs[2]) < 1) return super.dispatchTouchEvent(ev);
                if (listener != null) {
                    listener.onVoiceRecorded(rs[0], rs[1],Long.parseLong(rs[2]));
                }
            }
        }
        // Every path passes the event on, so the children still get their own touches.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    public void setListener(ChatInputListener listener) {
        this.listener = listener;
    }

    /**
     * A missing id leaves a field null, and the listener setup below then throws.
     */
    private void initView(Context ctx) {
        this.context = ctx;
        LayoutInflater.from(ctx).inflate(R.layout.view_chat_input, this);

        voiceIv = (ImageView) findViewById(R.id.vci_voice_iv);
        keyboardIv = (ImageView) findViewById(R.id.vci_keybroad_iv);
        enjoyIv = (ImageView) findViewById(R.id.vci_enjoy_iv);
        photoIv = (ImageView) findViewById(R.id.vci_photo_iv);

        sendTv = (TextView) findViewById(R.id.vci_send_tv);
        pressVoiceTv = (TextView) findViewById(R.id.vci_press_voice_tv);

        inputEt = (EditText) findViewById(R.id.vci_input_et);
        leftLl = findViewById(R.id.vci_left_ll);

        inputOutLl = findViewById(R.id.vci_input_out_ll);
        inputOutLuckLl = findViewById(R.id.vci_input_out_luck_ll);
        // Same object as inputOutLl, so hiding one hides the other.
        inputLayout = inputOutLl;
        final GridView emojiGrid = (GridView) findViewById(R.id.vci_bottom_panel_gv);
        emojiGrid.setAdapter(new ArrayAdapter<String>(ctx, android.R.layout.simple_list_item_1, getResources().getStringArray(R.array.chat_emojis)));
        emojiGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Inserts at the cursor rather than appending; with a selection, the emoji goes at
                // its start and the selected text stays.
                inputEt.getText().insert(inputEt.getSelectionStart(), (String) emojiGrid.getItemAtPosition(position));
            }
        });
        // The grid itself is the panel, so the emoji button toggles the grid directly.
        bottomPanel = emojiGrid;

        voiceIv.setOnClickListener(this);
        keyboardIv.setOnClickListener(this);
        enjoyIv.setOnClickListener(this);
        photoIv.setOnClickListener(this);
        sendTv.setOnClickListener(this);
        pressVoiceTv.setOnClickListener(this);
        pressVoiceTv.setOnLongClickListener(this);
        inputOutLuckLl.setOnClickListener(this);

        initInputListeners();
    }

    /**
     * One dialog is reused for every recording.
     */
    private void showRecordDialog() {
        if (recordDialog == null) {
            recordDialog = new RecordDialog(context);
        }
        recordDialog.show();
    }

    @Override
    public void onClick(View v) {
        // Voice mode hides the text field and send button and closes the keyboard.
        if (v.getId() == R.id.vci_voice_iv) {
            voiceIv.setVisibility(INVISIBLE);
            keyboardIv.setVisibility(VISIBLE);
            inputEt.setVisibility(INVISIBLE);
            pressVoiceTv.setVisibility(VISIBLE);
            leftLl.setVisibility(VISIBLE);
            sendTv.setVisibility(INVISIBLE);

            KeyboardUtils.hideSoftInput(getContext(), inputEt);

            if (listener != null) {
                listener.onVoiceToggle(v);
            }
        }
        else if (v.getId() == R.id.vci_keybroad_iv) {
            voiceIv.setVisibility(VISIBLE);
            keyboardIv.setVisibility(INVISIBLE);
            inputEt.setVisibility(VISIBLE);
            pressVoiceTv.setVisibility(INVISIBLE);
            leftLl.setVisibility(VISIBLE);
            sendTv.setVisibility(INVISIBLE);

            // Focus comes first so the keyboard opens for inputEt; the send button stays hidden
            // here as well.
            inputEt.requestFocus();
            KeyboardUtils.showSoftInput(getContext(), inputEt);

            if (listener != null) {
                listener.onKeyboardToggle(v);
            }
        }
        else if (v.getId() == R.id.vci_enjoy_iv) {
            // Toggles between VISIBLE and GONE, so a hidden panel takes no space; the keyboard is
            // closed either way.
            bottomPanel.setVisibility(bottomPanel.getVisibility() == VISIBLE ? GONE : VISIBLE);
            KeyboardUtils.hideSoftInput(getContext(), inputEt);
            if (listener != null) {
                listener.onEmojiClick(v);
            }
        }
        else if (v.getId() == R.id.vci_photo_iv) {
            if (listener != null) {
                listener.onPhotoClick(v);
            }
        }
        else if (v.getId() == R.id.vci_send_tv) {
            // onSendClick fires on every tap, but onSend only for non-empty text (a single space
            // counts), and the field is cleared after it returns; with no listener, the text
            // stays.
            if (listener != null) {
                listener.onSendClick(v);
                if (!TextUtils.isEmpty(inputEt.getText().toString())) {
                    listener.onSend(inputEt.getText().toString());
                    inputEt.getText().clear();
                }
            }
        }
        else if (v.getId() == R.id.vci_press_voice_tv) {
            // handled by the long click
        }
        else if (v.getId() == R.id.vci_input_out_luck_ll) {
            if (listener != null) {
                listener.onLuckClick();
            }
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // Recording is set before the recorder starts so the next up event ends it; the recorder
        // starts even with no listener, but the dialog and onLongPressStart need one.
        if (v.getId() == R.id.vci_press_voice_tv) {
            recording = true;
            if (recorder == null) {
                recorder = new VoiceRecorder();
                recorder.setCallback(new VoiceRecordCallback(this));
            }
            recorder.start(getContext());
            if (listener != null) {
                showRecordDialog();
                listener.onLongPressStart();
            }
        }
        else {
            // Other views report the long press as unhandled.
            return false;
        }
        return true;
    }

    public void setVChat(boolean vChat) {
        this.vChat = vChat;
        // INVISIBLE keeps the photo button's space in the row.
        photoIv.setVisibility(vChat ? INVISIBLE : VISIBLE);
    }

    public boolean isVChat() {
        return vChat;
    }

    public void showLuckView() {
        if (!luckShown) {
            luckShown = true;
            inputOutLuckLl.setVisibility(VISIBLE);
            inputOutLl.setVisibility(INVISIBLE);
        }
    }

    public void hideLuckView() {
        if (luckShown) {
            luckShown = false;
            inputOutLuckLl.setVisibility(INVISIBLE);
            inputOutLl.setVisibility(VISIBLE);
        }
    }

    /**
     * The selection callback is set only on API 11 and later, where that method exists; long click
     * is turned off on every version.
     */
    private void initInputListeners() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            inputEt.setCustomSelectionActionModeCallback(new SelectionCallback(this));
        }

        inputEt.setLongClickable(false);

        inputEt.addTextChangedListener(new InputTextWatcher(this));

        inputEt.setOnFocusChangeListener(new InputFocusListener(this));

        inputEt.setOnKeyListener(new InputKeyListener(this));
    }

    /**
     * The calls made from this class come from click, long-click and touch handlers.
     */
    public interface ChatInputListener {
        void onVoiceToggle(View v);
        void onKeyboardToggle(View v);
        void onEmojiClick(View v);
        void onPhotoClick(View v);
        void onSend(String rawContent);
        void onSendClick(View v);
        void onLongPressStart();
        void onVoiceRecorded(String encodedString, String rawFilePath, long time);
        void onLuckClick();
    }
}
