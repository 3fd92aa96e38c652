/*
 * Shows one page of up to eight gift cells, in one of two modes chosen by type. In mode 0, setData
 * fills the cells from a gift list, showing each gift's image, name and diamond price. In mode 1,
 * setPackData fills them from owned packs, taking the image and name from the local gift table by
 * present code and showing the remaining count. A tap on a cell reports the item at that index to
 * the listener, sending a gift together with pageNumber, and then highlights that cell. Type, page
 * number and listener are read at tap time, so they should be set before the user taps.
 */
package com.renvefen.gift.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvefen.gift.R;

import java.util.ArrayList;
import java.util.List;

import braberio.renvefen.com.daobase.db.YSDaoMaster;
import braberio.renvefen.com.daobase.db.entity.GiftInfoEnitiy;
import braberio.renvefen.com.httpclient.entity.GiftListEntiy;
import braberio.renvefen.com.httpclient.entity.GiftRestEntity;
import braberio.renvefen.com.imageloader.image.ImageLoader;
import braberio.renvefen.com.imageloader.image.LoaderImageView;

/**
 * Cell i is built from views whose ids end in _i, and every array below holds cell i at index i,
 * so indexes 0 to 7 line up across all of them.
 */
public class GiftListView extends LinearLayout implements View.OnClickListener{
    private Context context;
    private ArrayList<GiftListEntiy> giftList = null;

    /**
     * Outer cell layouts; they receive the taps and are hidden when a list has fewer items than
     * there are cells.
     */
    private View[] outLayouts = new View[8];
    private LoaderImageView[] images = new LoaderImageView[8];
    private TextView[] names = new TextView[8];
    private TextView[] counts = new TextView[8];
    private View[] downloadViews = new View[8];

    /**
     * Inner layouts whose selected state shows the highlight, kept separate from the tap targets.
     */
    private View[] itemLayouts = new View[8];

    /**
     * The currently highlighted inner layout, or null; selectItem uses it to clear the previous
     * highlight, so at most one cell is selected.
     */
    private View selectedView;

    private OnGiftSelectListener listener;
    /**
     * Not used for layout; it is passed back with every gift selection so the listener knows which
     * page the gift came from.
     */
    private int pageNumber = 0;

    private List<GiftRestEntity> packList = null;

    /**
     * Price rows, hidden in pack mode.
     */
    private View[] diamondLayouts = new View[8];
    /**
     * Remaining-count labels, hidden in gift mode and filled in pack mode.
     */
    private TextView[] restNumViews = new TextView[8];

    private TextView charmValueView;

    //0:普通礼物 1:礼物包 您的已有礼物

    private int type;

    public interface OnGiftSelectListener {
        void onGiftSelected(GiftListEntiy gift, int page);
        void onPackSelected(GiftRestEntity gift);
    }

    public GiftListView(Context context) {
        super(context);
        initView(context);
    }

    public GiftListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Inflates the cell grid into this view and caches each cell's views. This view is the click
     * listener of every outer layout, and onClick tells them apart by id.
     */
    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.layout_gift_list, this);

        outLayouts[0] = findViewById(R.id.lgl_out_ll_0);
        images[0] = (LoaderImageView) findViewById(R.id.lgl_img_0);
        names[0]  = (TextView) findViewById(R.id.lgl_gift_name_0);
        counts[0] = (TextView) findViewById(R.id.lgl_gift_count_0);
        downloadViews[0] = findViewById(R.id.lgl_gift_down_tv_0);

        diamondLayouts[0] = findViewById(R.id.gift_0_diamond_ll);
        restNumViews[0] = (TextView) findViewById(R.id.gift_rest_num_0_tv);
        outLayouts[0].setOnClickListener(this);

        outLayouts[1] = findViewById(R.id.lgl_out_ll_1);
        images[1] = (LoaderImageView) findViewById(R.id.lgl_img_1);
        names[1]  = (TextView) findViewById(R.id.lgl_gift_name_1);
        counts[1] = (TextView) findViewById(R.id.lgl_gift_count_1);
        downloadViews[1] = findViewById(R.id.lgl_gift_down_tv_1);

        diamondLayouts[1] = findViewById(R.id.gift_1_diamond_ll);
        restNumViews[1] = (TextView) findViewById(R.id.gift_rest_num_1_tv);

        outLayouts[1].setOnClickListener(this);

        outLayouts[2] = findViewById(R.id.lgl_out_ll_2);
        images[2] = (LoaderImageView) findViewById(R.id.lgl_img_2);
        names[2]  = (TextView) findViewById(R.id.lgl_gift_name_2);
        counts[2] = (TextView) findViewById(R.id.lgl_gift_count_2);
        downloadViews[2] = findViewById(R.id.lgl_gift_down_tv_2);

        diamondLayouts[2] = findViewById(R.id.gift_2_diamond_ll);
        restNumViews[2] = (TextView) findViewById(R.id.gift_rest_num_2_tv);

        outLayouts[2].setOnClickListener(this);

        outLayouts[3] = findViewById(R.id.lgl_out_ll_3);
        images[3] = (LoaderImageView) findViewById(R.id.lgl_img_3);
        names[3]  = (TextView) findViewById(R.id.lgl_gift_name_3);
        counts[3] = (TextView) findViewById(R.id.lgl_gift_count_3);
        downloadViews[3] = findViewById(R.id.lgl_gift_down_tv_3);

        diamondLayouts[3] = findViewById(R.id.gift_3_diamond_ll);
        restNumViews[3] = (TextView) findViewById(R.id.gift_rest_num_3_tv);

        outLayouts[3].setOnClickListener(this);

        outLayouts[4] = findViewById(R.id.lgl_out_ll_4);
        images[4] = (LoaderImageView) findViewById(R.id.lgl_img_4);
        names[4]  = (TextView) findViewById(R.id.lgl_gift_name_4);
        counts[4] = (TextView) findViewById(R.id.lgl_gift_count_4);
        downloadViews[4] = findViewById(R.id.lgl_gift_down_tv_4);

        diamondLayouts[4] = findViewById(R.id.gift_4_diamond_ll);
        restNumViews[4] = (TextView) findViewById(R.id.gift_rest_num_4_tv);

        outLayouts[4].setOnClickListener(this);

        outLayouts[5] = findViewById(R.id.lgl_out_ll_5);
        images[5] = (LoaderImageView) findViewById(R.id.lgl_img_5);
        names[5]  = (TextView) findViewById(R.id.lgl_gift_name_5);
        counts[5] = (TextView) findViewById(R.id.lgl_gift_count_5);
        downloadViews[5] = findViewById(R.id.lgl_gift_down_tv_5);

        diamondLayouts[5] = findViewById(R.id.gift_5_diamond_ll);
        restNumViews[5] = (TextView) findViewById(R.id.gift_rest_num_5_tv);

        outLayouts[5].setOnClickListener(this);

        outLayouts[6] = findViewById(R.id.lgl_out_ll_6);
        images[6] = (LoaderImageView) findViewById(R.id.lgl_img_6);
        names[6]  = (TextView) findViewById(R.id.lgl_gift_name_6);
        counts[6] = (TextView) findViewById(R.id.lgl_gift_count_6);
        downloadViews[6] = findViewById(R.id.lgl_gift_down_tv_6);

        diamondLayouts[6] = findViewById(R.id.gift_6_diamond_ll);
        restNumViews[6] = (TextView) findViewById(R.id.gift_rest_num_6_tv);

        outLayouts[6].setOnClickListener(this);

        outLayouts[7] = findViewById(R.id.lgl_out_ll_7);
        images[7] = (LoaderImageView) findViewById(R.id.lgl_img_7);
        names[7]  = (TextView) findViewById(R.id.lgl_gift_name_7);
        counts[7] = (TextView) findViewById(R.id.lgl_gift_count_7);
        downloadViews[7] = findViewById(R.id.lgl_gift_down_tv_7);

        diamondLayouts[7] = findViewById(R.id.gift_7_diamond_ll);
        restNumViews[7] = (TextView) findViewById(R.id.gift_rest_num_7_tv);

        outLayouts[7].setOnClickListener(this);

        // gift_i_ll is looked up separately because the highlight goes on it rather than on the
        // tapped lgl_out_ll_i.
        itemLayouts[0] = findViewById(R.id.gift_0_ll);
        itemLayouts[1] = findViewById(R.id.gift_1_ll);
        itemLayouts[2] = findViewById(R.id.gift_2_ll);
        itemLayouts[3] = findViewById(R.id.gift_3_ll);
        itemLayouts[4] = findViewById(R.id.gift_4_ll);
        itemLayouts[5] = findViewById(R.id.gift_5_ll);
        itemLayouts[6] = findViewById(R.id.gift_6_ll);
        itemLayouts[7] = findViewById(R.id.gift_7_ll);

        charmValueView = (TextView) findViewById(R.id.gift_charm_value_tv);
    }

    public void setType(int type){
        this.type = type;
    }

    public void setPageNumber(int page) {
        this.pageNumber = page;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    /**
     * A null list leaves the cells as they are. Cells past the end of the list are made INVISIBLE
     * rather than GONE, so the remaining cells keep their grid positions; for example, five gifts
     * fill cells 0 to 4 and leave cells 5 to 7 blank.
     */
    private void updateGiftList() {
        if (giftList != null) {
            for (int i = 0; i < 8; i++) {
                if (giftList.size() > i) {
                    ImageLoader.getInstance().display(images[i], giftList.get(i).getImgUrl());

                    // A gift with code 1001 gets "*10" added to its name, so a gift named Rose
                    // would show as Rose*10.
                    if(giftList.get(i).getCode() == 1001){
                        names[i].setText(giftList.get(i).getName() + "*10");
                    }else {
                        names[i].setText(giftList.get(i).getName());
                    }
                    // The price is turned into text by string concatenation, so 520 becomes "520".
                    counts[i].setText(giftList.get(i).getDiamondsNumber() + "");
                    restNumViews[i].setVisibility(View.GONE);
                } else {
                    outLayouts[i].setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * Pack cells show no price; the image and name come from the local gift table, looked up by
     * the pack's present code. When no row matches the code, the cell keeps whatever image and
     * name it showed before.
     */
    private void updatePackList(){
        if(packList != null){
            for(int i = 0; i < 8; i++){
                if(packList.size() > i){
                    diamondLayouts[i].setVisibility(View.GONE);
                    int code = packList.get(i).getPresentCode();
                    GiftInfoEnitiy info = YSDaoMaster.getInstance().queryGiftInfo(code);
                    if(info != null){
                        ImageLoader.getInstance().display(images[i], info.getImgUrl());
                        names[i].setText(info.getName());
                        // The count is shown as a plain number, so a pack with 3 left shows "3".
                        restNumViews[i].setText(String.valueOf(packList.get(i).getCount()));
                    }
                }else {
                    outLayouts[i].setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * Does nothing when there is no listener, no list, or when pos is past the end of the list, so
     * the listener is never called without an item.
     */
    private void notifyGiftSelected(int pos) {
        if (listener != null && giftList != null && giftList.size() > pos) {
            listener.onGiftSelected(giftList.get(pos), pageNumber);
        }
    }

    private void notifyPackSelected(int pos) {
        if (listener != null && packList != null && packList.size() > pos) {
            listener.onPackSelected(packList.get(pos));
        }
    }

    /**
     * Keeps the given list object itself; later changes to it show only after another setData
     * call.
     */
    public void setData(ArrayList<GiftListEntiy> gifts) {
        giftList = gifts;
        updateGiftList();
    }

    public void setPackData(List<GiftRestEntity> packData){
        this.packList = packData;
        updatePackList();
    }

    public void setOnGiftSelectLisenter(OnGiftSelectListener lisenter) {
        this.listener = lisenter;
    }

    /**
     * Each of the eight ids maps to its index, and the listener is called before the highlight
     * moves. For example, a tap on lgl_out_ll_3 in mode 1 with at least four packs calls
     * onPackSelected(packList.get(3)) and then selectItem(3).
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.lgl_out_ll_0) {
            if (type == 0){
                notifyGiftSelected(0);
            }else if (type == 1){
                notifyPackSelected(0);
            }
            selectItem(0);
        } else if (v.getId() == R.id.lgl_out_ll_1) {
            if(type == 0){
                notifyGiftSelected(1);
            }else if (type == 1){
                notifyPackSelected(1);
            }
            selectItem(1);
        } else if (v.getId() == R.id.lgl_out_ll_2) {
            if(type == 0){
                notifyGiftSelected(2);
            }else if (type == 1){
                notifyPackSelected(2);
            }
            selectItem(2);
        } else if (v.getId() == R.id.lgl_out_ll_3) {
            if(type == 0){
                notifyGiftSelected(3);
            }else if (type == 1){
                notifyPackSelected(3);
            }
            selectItem(3);
        } else if (v.getId() == R.id.lgl_out_ll_4) {
            if(type == 0){
                notifyGiftSelected(4);
            }else if (type == 1){
                notifyPackSelected(4);
            }
            selectItem(4);
        } else if (v.getId() == R.id.lgl_out_ll_5) {
            if(type == 0){
                notifyGiftSelected(5);
            }else if (type == 1){
                notifyPackSelected(5);
            }
            selectItem(5);
        } else if (v.getId() == R.id.lgl_out_ll_6) {
            if(type == 0){
                notifyGiftSelected(6);
            }else if (type == 1){
                notifyPackSelected(6);
            }
            selectItem(6);
        } else if (v.getId() == R.id.lgl_out_ll_7) {
            if(type == 0){
                notifyGiftSelected(7);
            }else if (type == 1){
                notifyPackSelected(7);
            }
            selectItem(7);
        }
    }

    /**
     * index must be 0 to 7, or the array access throws. The new cell is selected before the old
     * one is cleared, and selecting the same cell again leaves it selected. It does not call the
     * listener, so a caller can use it to restore a highlight quietly.
     */
    public void selectItem(int index) {
        itemLayouts[index].setSelected(true);
        if(selectedView != null && selectedView != itemLayouts[index]) {
            selectedView.setSelected(false);
        }
        selectedView = itemLayouts[index];
    }

    /**
     * Removes the highlight and resets selectedView, so the next selectItem has nothing to clear.
     */
    public void clearSelection() {
        if(selectedView != null) {
            selectedView.setSelected(false);
        }
        selectedView = null;
    }
}
