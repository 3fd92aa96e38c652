/*
 * Lets the user report another account by choosing one reason from a list and attaching up to
 * three evidence photos, then hands the reported id, the reason's enum value and the photo map to
 * ReportUserPresenter. The reason list's click listener fills selectedReason, and the photo picker
 * callback fills evidencePaths and adds a thumbnail for each photo. onClick checks both before it
 * submits. When showReportSuccess is called, the form is hidden, the success panel is shown and
 * the title bar's right text closes the screen.
 */
package braberio.renvefen.com.inbox.ui;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.HashMap;
import java.util.Map;

import com.logging.config.DebugLog;
import braberio.renvefen.com.utils.DensityUtils;
import com.renvefen.braberio.common.string.StringUtils;
import com.renvefen.braberio.util.ToastUtils;
import braberio.renvefen.com.framework.photo.PhotoActivity;
import braberio.renvefen.com.framework.photo.PhotoCallback;
import braberio.renvefen.com.framework.uibase.ui.RenveFenActivity;
import braberio.renvefen.com.httpclient.entity.SystemParamsEnumEntity;
import braberio.renvefen.com.inbox.R;
import braberio.renvefen.com.inbox.adapter.ReportReasonAdapter;
import braberio.renvefen.com.inbox.presenter.ReportUserPresenter;
import braberio.renvefen.com.inbox.view.DividerDecoration;

/**
 * 举报用户页面
 */
public class ReportUserActivity extends RenveFenActivity implements View.OnClickListener, ReportUserPresenter.Callback {

    private RecyclerView reasonRecycler;
    private ReportReasonAdapter reasonAdapter;
    /**
     * Set only by the list's click listener, so it stays null until a row is tapped, and while it
     * is null submission is refused.
     */
    private SystemParamsEnumEntity selectedReason;
    /**
     * Created on the first picked photo, keyed by the file name after the last slash and holding
     * the full path; null and empty both mean no evidence yet.
     */
    private Map<String, String> evidencePaths;
    /**
     * Receives one square thumbnail per picked photo, in the order they were picked.
     */
    private LinearLayout evidenceContainer;
    private ReportUserPresenter reportPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_user);

        titleBar.setTitle(R.string.chat_title_report_user);

        // Created before initViews, so the presenter exists before any submit click can reach
        // onClick.
        reportPresenter = new ReportUserPresenter(this);

        initViews();
    }


    private void initViews() {
        reasonRecycler = (RecyclerView) findViewById(R.id.report_reason_recycler);
        reasonRecycler.setLayoutManager(new LinearLayoutManager(this));
        reasonRecycler.addItemDecoration(new DividerDecoration(this,LinearLayoutManager.VERTICAL));
        reasonAdapter = new ReportReasonAdapter();
        reasonRecycler.setAdapter(reasonAdapter);

        reasonAdapter.setOnItemClickListener(new ReportReasonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                // Stores the reason object at the tapped position and lets the adapter mark that
                // row's view; tapping another row replaces the stored reason.
                selectedReason = reasonAdapter.getItem(pos);
                reasonAdapter.selectView(v);
            }
        });

        findViewById(R.id.select_photo_ll).setOnClickListener(this);
        findViewById(R.id.submit_ll).setOnClickListener(this);

        evidenceContainer= (LinearLayout) findViewById(R.id.report_evidence_image_ll);
    }

    @Override
    public void onSubmitError(String msg) {

    }

    @Override
    public void showReportSuccess() {
        // Swaps the form for the success panel and turns the title bar's right text into a finish
        // button that closes the screen.
        findViewById(R.id.report_content_ll).setVisibility(View.GONE);
        findViewById(R.id.report_success_ll).setVisibility(View.VISIBLE);

        titleBar.setTitleText("");
        titleBar.setRightText(R.string.finish);
        titleBar.setRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.select_photo_ll) {
            // The limit toast appears only when the map holds exactly three photos; with no map or
            // fewer photos the picker opens.
            if (!(evidencePaths == null || evidencePaths.size() != 3)) {
                ToastUtils.showToast(this, this.getString(R.string.chat_report_limit_photo));
            } else {
                // Of the picker callbacks, only onPicked changes state; the capture, crop and
                // compress callbacks just log the path.
                PhotoActivity.start(this, false, true, false, 0, new PhotoCallback() {
                    @Override
                    public void onCaptured(String path){
                        DebugLog.log("filepath", path);
                    }
                    @Override
                    public void onCropped(String path){
                        DebugLog.log("filepath", path);
                    }
                    @Override
                    public void onCompressed(String path){
                        DebugLog.log("filepath", path);
                    }
                    @Override
                    public void onPicked(String path){
                        // A non-null path reveals the thumbnail strip, but only a non-empty path
                        // is stored and shown.
                        if (path != null) {
                            findViewById(R.id.report_evidence_image_ll).setVisibility(View.VISIBLE);
                            if (!StringUtils.isEmpty(path)) {
                                // For example "/sdcard/DCIM/a.jpg" gives the key "a.jpg"; a path
                                // without a slash keeps the whole string, because lastIndexOf
                                // returns -1 and the substring then starts at 0.
                                String fileName = path.substring(path.lastIndexOf("/") + 1, path.length());
                                if(evidencePaths == null){
                                    evidencePaths = new HashMap<>();
                                }
                                evidencePaths.put(fileName, path);
                                // Each thumbnail is a 75dp square with a 15dp gap on its right,
                                // converted to pixels for the current screen density.
                                LinearLayout.LayoutParams iconLp = new LinearLayout.LayoutParams(DensityUtils.dip2px(ReportUserActivity.this, 75.0F), DensityUtils.dip2px(ReportUserActivity.this, 75.0F));
                                iconLp.rightMargin = DensityUtils.dip2px(ReportUserActivity.this, 15.0F);
                                ImageView evidenceImage = new ImageView(ReportUserActivity.this);
                                evidenceImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                evidenceImage.setLayoutParams(iconLp);
                                // Decodes the whole file on the main thread at its original
                                // resolution; the view then center-crops it into the square.
                                evidenceImage.setImageBitmap(BitmapFactory.decodeFile(path));
                                evidenceContainer.addView(evidenceImage);
                            }
                        }
                    }

                    @Override
                    public void onFinished(String fileName, String path) {

                    }
                });
           }
        } else if (v.getId() == R.id.submit_ll) {
            //提交
            if (selectedReason == null) {
                // A reason must be chosen first; the evidence check is reached only after that,
                // and each missing piece shows its own toast and stops the submit.
                ToastUtils.showToast(this, this.getString(R.string.chat_report_reason));
            } else {
                if (evidencePaths == null || evidencePaths.size() == 0){
                    ToastUtils.showToast(this, "请"+ getString(R.string.chat_report_evidence));
                } else {
                    // The reported user's id comes from the "report_id" extra that VChatActivity
                    // fills with its chatId; an intent without it yields 0.
                    long uid = getIntent().getLongExtra("report_id",0);
                    // Sends the reason's enum value rather than the entity, together with the
                    // whole file-name-to-path map.
                    reportPresenter.submitReport(uid, selectedReason.getEnumValue(), evidencePaths, this);
                }
            }
        }
    }
}
