package braberio.renvefen.com.mine.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import braberio.renvefen.com.framework.event.AlbumEvent;
import braberio.renvefen.com.framework.uibase.ui.RenveFenActivity;
import braberio.renvefen.com.mine.MineResources;
import braberio.renvefen.com.mine.presenter.BasicDataPresenter;

/**
 * Basic profile screen. Each row opens an editor through BasicDataPresenter, and the views are
 * public fields built against this activity.
 */
public class MineBasicDateActivity extends RenveFenActivity implements View.OnClickListener{
    private BasicDataPresenter presenter;

    public View ageRow,addressRow,heightRow,weightRow,educationRow,professionalRow,
            incomeRow,hasCarRow,hasRoomRow;

    public TextView ageTv,addressTv,heightTv,weightTv,educationTv,professionalTv,
            incomeTv,hasCarTv,hasRoomTv,basicDateNumTv,basicDateSexTv;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MineResources.LayoutRes.activity_basic_date);
        TitleBar.setTitle("基本资料");
        // initViews must run before initListeners, because it assigns the row views that
        // initListeners dereferences.
        initViews();
        initListeners();
        // The bus holds this activity until onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }

    private void initViews() {
        presenter = new BasicDataPresenter(this);
        ageRow = findViewById(MineResources.IdRes.data_age_rl);
        heightRow = findViewById(MineResources.IdRes.data_height_rl);
        weightRow = findViewById(MineResources.IdRes.data_weight_rl);
        educationRow = findViewById(MineResources.IdRes.data_education_rl);
        professionalRow = findViewById(MineResources.IdRes.data_professional_rl);
        incomeRow = findViewById(MineResources.IdRes.data_income_rl);
        addressRow = findViewById(MineResources.IdRes.data_address_rl);
        hasCarRow = findViewById(MineResources.IdRes.data_hasCar_rl);
        hasRoomRow = findViewById(MineResources.IdRes.data_hasRoom_rl);

        addressTv = (TextView) findViewById(MineResources.IdRes.address_tv);
        ageTv = (TextView) findViewById(MineResources.IdRes.age_tv);
        heightTv = (TextView) findViewById(MineResources.IdRes.height_tv);
        weightTv = (TextView) findViewById(MineResources.IdRes.weight_tv);
        educationTv = (TextView) findViewById(MineResources.IdRes.education_tv);
        professionalTv = (TextView) findViewById(MineResources.IdRes.professional_tv);

        incomeTv = (TextView) findViewById(MineResources.IdRes.income_tv);
        hasCarTv = (TextView) findViewById(MineResources.IdRes.hasCar_tv);
        hasRoomTv = (TextView) findViewById(MineResources.IdRes.hasRoom_tv);
        basicDateNumTv = (TextView) findViewById(MineResources.IdRes.basic_date_num_tv);
        basicDateSexTv = (TextView) findViewById(MineResources.IdRes.basic_date_sex_tv);


        // The load starts only after every view field above has been assigned.
        presenter.loadBasicData();
    }

    private void initListeners() {
        ageRow.setOnClickListener(this);
        addressRow.setOnClickListener(this);
        heightRow.setOnClickListener(this);
        weightRow.setOnClickListener(this);
        educationRow.setOnClickListener(this);
        professionalRow.setOnClickListener(this);
        incomeRow.setOnClickListener(this);
        hasCarRow.setOnClickListener(this);
        hasRoomRow.setOnClickListener(this);

    }






    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    /**
     * Any non-null AlbumEvent triggers a full reload. Its payload is never read, and MAIN delivery
     * keeps the reload on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void albumEvent(AlbumEvent event){
        if(event != null){
            presenter.loadBasicData();
        }

    }
    /**
     * Ids are compared one by one. Each row passes itself to its editor, and a click from any
     * other view does nothing.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == MineResources.IdRes.data_age_rl) {
            presenter.editAge(v);
        } else if (v.getId() == MineResources.IdRes.data_address_rl) {
            presenter.editAddress(v);
        } else if (v.getId() == MineResources.IdRes.data_height_rl) {
            presenter.editHeight(v);
        } else if (v.getId() == MineResources.IdRes.data_weight_rl) {
            presenter.editWeight(v);
        } else if (v.getId() == MineResources.IdRes.data_education_rl) {
            presenter.editEducation(v);
        } else if (v.getId() == MineResources.IdRes.data_professional_rl) {
            presenter.editProfession(v);
        } else if (v.getId() == MineResources.IdRes.data_income_rl) {
            presenter.editIncome(v);
        } else if (v.getId() == MineResources.IdRes.data_hasCar_rl) {
            presenter.editHasCar(v);
        } else if (v.getId() == MineResources.IdRes.data_hasRoom_rl){
            presenter.editHasRoom(v);
        }
    }
}
