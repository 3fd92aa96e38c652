/*
 * Payment screen that lists payment methods and remembers the one the user taps. PayPresenter
 * pushes the methods into PayTypeAdapter through showPayTypes. Each item tap marks the tapped view
 * as selected and stores that item's entity in selectedPayType. The presenter gets this view
 * through setView after construction, and initViews binds the adapter made in onCreate to the
 * list.
 */
package braberio.renvefen.com.mine.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import braberio.renvefen.com.framework.recyclerview.RecyclerItemClickListener;
import braberio.renvefen.com.framework.uibase.ui.RenveFenActivity;
import braberio.renvefen.com.httpclient.entity.PayTypeEntity;
import braberio.renvefen.com.mine.R;
import braberio.renvefen.com.mine.presenter.PayPresenter;
import braberio.renvefen.com.mine.ui.adapter.PayTypeAdapter;

public class DiamondPayActivty extends RenveFenActivity implements PayPresenter.PayView {

	private PayPresenter payPresenter;
	private RecyclerView payTypeRecycler;
	private PayTypeAdapter payTypeAdapter;
	private TextView moneyText, submitText;
	/**
	 * Null until the user taps a method; set from the adapter item at the tapped position.
	 */
	private PayTypeEntity selectedPayType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Sets the title before setContentView, in contrast with the other activities here, which
		// set the layout first.
		TitleBar.setTitle(R.string.pay_counter);
		setContentView(R.layout.activity_diamond_pay);

		payPresenter = new PayPresenter(this);
		// Created before initViews, because initViews hands it to the RecyclerView and the click
		// callback reads from it.
		payTypeAdapter = new PayTypeAdapter();
		payPresenter.setView(this);
		initViews();
	}

	private void initViews() {
		payTypeRecycler = (RecyclerView) findViewById(R.id.pay_type_recyc);
		payTypeRecycler.setLayoutManager(new LinearLayoutManager(this));
		// Taps are caught by a touch listener on the list, not by the adapter, and arrive as the
		// view plus its adapter position.
		payTypeRecycler.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.ItemClickCallback() {

			@Override
			public void onItemClick(View view, int position) {
				// Visual selection and the stored entity are both updated on every tap.
				payTypeAdapter.selectView(view);
				selectedPayType = payTypeAdapter.getItem(position);
			}

			@Override
			public void onItemLongClick(View view, int position) {
			}
		}));
		payTypeRecycler.setAdapter(payTypeAdapter);

		moneyText = (TextView) findViewById(R.id.money_tv);

		submitText = (TextView) findViewById(R.id.pay_submit_tv);
		submitText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});
	}

	@Override
	public void showPayTypes(List<PayTypeEntity> payTypes) {
		// The list is replaced with whatever the presenter loaded.
		payTypeAdapter.setItems(payTypes);
	}
}
