/*
 * Shows a VIP package with its cover, name, month count and price, gift and discount texts, a list
 * and a buy button. VipCodePresenter fills all of them. initViews sets the title, builds the
 * presenter with this activity, assigns every public view field and calls init. Only after that
 * does it wire the buy button, whose click goes to onBuyClick.
 */
package braberio.renvefen.com.mine.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import braberio.renvefen.com.framework.recyclerview.LoadMoreRecyclerView;
import braberio.renvefen.com.framework.uibase.ui.RenveFenActivity;
import braberio.renvefen.com.imageloader.image.LoaderImageView;
import braberio.renvefen.com.mine.R;
import braberio.renvefen.com.mine.presenter.VipCodePresenter;

public class VipCodeActivity extends RenveFenActivity implements View.OnClickListener {

    private VipCodePresenter presenter;
    public LoaderImageView coverImage;
    public TextView packageName;
    public TextView monthText;
    public TextView monthMoneyText;
    public TextView giveMonthText;
    public TextView buyText;
    public LoadMoreRecyclerView recycler;
    public TextView discountText;
    public TextView givePackageText;
    public TextView giveMoneyText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_code);
        initViews();
    }

    private void initViews() {
        TitleBar.setTitle(getString(R.string.mine_title_vipCode));
        presenter = new VipCodePresenter(this);
        coverImage = (LoaderImageView) findViewById(R.id.code_package_iv);
        packageName = (TextView) findViewById(R.id.code_package_name_tv);
        monthText = (TextView) findViewById(R.id.code_package_month_tv);
        monthMoneyText = (TextView) findViewById(R.id.code_package_month_money_tv);
        giveMonthText = (TextView) findViewById(R.id.code_package_give_month_tv);
        buyText = (TextView) findViewById(R.id.code_buy_tv);
        recycler = (LoadMoreRecyclerView) findViewById(R.id.vip_code_recycler);
        discountText = (TextView) findViewById(R.id.code_package_discount_tv);
        givePackageText = (TextView) findViewById(R.id.code_package_give_pacage_tv);
        giveMoneyText = (TextView) findViewById(R.id.code_package_give_money_tv);
        // All view fields are assigned before init. The buy listener is attached only after init
        // returns, so on the UI thread a tap cannot reach onBuyClick before setup is done.
        presenter.init();
        buyText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The buy text is the only view that has this listener, so this is the only branch.
        if (v.getId() == R.id.code_buy_tv) {
            presenter.onBuyClick();
        }
    }
}
