/*
 * Shows a profile data screen where each of nine editable rows passes its click to a
 * BasicDataPresenter, which also loads the stored values. onCreate inflates the layout and sets
 * the title. initViews then creates the presenter, looks up every view and starts a load.
 * initListeners wires the rows, and only then is the activity registered on the default EventBus.
 * Until onDestroy unregisters it, any AlbumEvent triggers a fresh load on the main thread.
 */
package braberio.renvefen.com.mine.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import braberio.renvefen.com.framework.event.AlbumEvent;
import braberio.renvefen.com.framework.uibase.ui.RenveFenActivity;
import braberio.renvefen.com.mine.R;
import braberio.renvefen.com.mine.presenter.BasicDataPresenter;

public class MineBasicDateActivity extends RenveFenActivity implements View.OnClickListener{
    /**
     * Created at the start of initViews, before any click listener or event subscription exists,
     * so neither path can reach a null presenter.
     */
    private BasicDataPresenter presenter;

    /**
     * Clickable row containers; edits start from these rows, not from the text views inside them.
     */
    public View ageRow,addressRow,heightRow,weightRow,educationRow,professionalRow,
            incomeRow,hasCarRow,hasRoomRow;

    /**
     * Value views are public and the presenter is given this activity. The number and sex views
     * have no matching row, so nothing on this screen edits them.
     */
    public TextView ageTv,addressTv,heightTv,weightTv,educationTv,professionalTv,
            incomeTv,hasCarTv,hasRoomTv,basicDateNumTv,basicDateSexTv;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_basic_date);
        TitleBar.setTitle("基本资料");
        initViews();
        initListeners();
        // Registration comes after the presenter and views are ready, so an early AlbumEvent
        // already has a presenter to reload through.
        EventBus.getDefault().register(this);
    }

    private void initViews() {
        presenter = new BasicDataPresenter(this);
        ageRow = findViewById(R.id.data_age_rl);
        heightRow = findViewById(R.id.data_height_rl);
        weightRow = findViewById(R.id.data_weight_rl);
        educationRow = findViewById(R.id.data_education_rl);
        professionalRow = findViewById(R.id.data_professional_rl);
        incomeRow = findViewById(R.id.data_income_rl);
        addressRow = findViewById(R.id.data_address_rl);
        hasCarRow = findViewById(R.id.data_hasCar_rl);
        hasRoomRow = findViewById(R.id.data_hasRoom_rl);

        addressTv = (TextView) findViewById(R.id.address_tv);
        ageTv = (TextView) findViewById(R.id.age_tv);
        heightTv = (TextView) findViewById(R.id.height_tv);
        weightTv = (TextView) findViewById(R.id.weight_tv);
        educationTv = (TextView) findViewById(R.id.education_tv);
        professionalTv = (TextView) findViewById(R.id.professional_tv);

        incomeTv = (TextView) findViewById(R.id.income_tv);
        hasCarTv = (TextView) findViewById(R.id.hasCar_tv);
        hasRoomTv = (TextView) findViewById(R.id.hasRoom_tv);
        basicDateNumTv = (TextView) findViewById(R.id.basic_date_num_tv);
        basicDateSexTv = (TextView) findViewById(R.id.basic_date_sex_tv);


        // Called last in initViews, once every view field is assigned, because the presenter works
        // with this activity and its fields.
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
        // This pairs with the register in onCreate. Without it the bus would keep the destroyed
        // activity and keep delivering events to it.
        EventBus.getDefault().unregister(this);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void albumEvent(AlbumEvent event){
        // The event's contents are not read; any non-null AlbumEvent just repeats the full load.
        if(event != null){
            presenter.loadBasicData();
        }

    }
    /**
     * Dispatches by view id, and each row passes its own view to the matching edit method. Clicks
     * from any other id fall through and do nothing.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.data_age_rl) {
            presenter.editAge(v);
        } else if (v.getId() == R.id.data_address_rl) {
            presenter.editAddress(v);
        } else if (v.getId() == R.id.data_height_rl) {
            presenter.editHeight(v);
        } else if (v.getId() == R.id.data_weight_rl) {
            presenter.editWeight(v);
        } else if (v.getId() == R.id.data_education_rl) {
            presenter.editEducation(v);
        } else if (v.getId() == R.id.data_professional_rl) {
            presenter.editProfession(v);
        } else if (v.getId() == R.id.data_income_rl) {
            presenter.editIncome(v);
        } else if (v.getId() == R.id.data_hasCar_rl) {
            presenter.editHasCar(v);
        } else if (v.getId() == R.id.data_hasRoom_rl){
            presenter.editHasRoom(v);
        }
    }
}
