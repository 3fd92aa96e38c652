/*
 * Edits a gift request deposit: the user picks one gift from pages of eight and writes a short
 * text, then submits both through DepositUploader. The arguments supply the starting giftCode, the
 * content and the depositId used on submit, and setPresenter must be called before the view is
 * created. When the gift list arrives, it is cut into GiftListView pages inside a ViewPager with a
 * page strip. giftCode, updated by onGiftSelected, is the single choice shared across the pages.
 */
package braberio.renvefen.com.mine.ui.fragment;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.renvefen.gift.view.GiftListView;
import braberio.renvefen.com.mine.ui.widget.ViewPagerStrip;

import java.util.ArrayList;
import java.util.List;

import braberio.renvefen.com.framework.uibase.base.BaseFragment;
import braberio.renvefen.com.httpclient.entity.GiftListEntiy;
import braberio.renvefen.com.httpclient.entity.GiftRestEntity;
import braberio.renvefen.com.mine.R;
import braberio.renvefen.com.mine.presenter.DepositUploader;
import com.renvefen.braberio.util.ToastUtils;

/**
 * A gift request deposit message: the gift to ask for, chosen from the catalogue's pages of
 * eight, and a few words with it (or the request whose id, gift and words it was given, changed).
 */
public class GiftAskFragment extends BaseFragment implements GiftListView.OnGiftSelectListener {

    private static final int PAGE_SIZE = 8;

    private DepositUploader presenter;
    private final List<GiftListView> pages = new ArrayList<GiftListView>();
    /**
     * Code of the chosen gift. Zero means none, which blocks submit.
     */
    private int giftCode;

    public void setPresenter(DepositUploader presenter) {
        this.presenter = presenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_deposit_gift, container, false);
        // When the arguments have no giftCode it reads as 0, so nothing is preselected.
        giftCode = getArguments().getInt("giftCode");
        final EditText textEdit = (EditText) view.findViewById(R.id.deposit_text_et);
        textEdit.setText(getArguments().getString("content"));
        final ViewPager pager = (ViewPager) view.findViewById(R.id.deposit_gift_vp);
        final ViewPagerStrip strip = (ViewPagerStrip) view.findViewById(R.id.deposit_gift_strip);
        presenter.load(new DepositUploader.GiftsCallback() {
            @Override
            public void onGifts(ArrayList<GiftListEntiy> gifts) {
                // The callback can arrive after the fragment has left its activity; in that case
                // the pages are not built.
                if (getActivity() == null) {
                    return;
                }
                pages.clear();
                // For example, 19 gifts give pages of 8, 8 and 3, starting at 0, 8 and 16.
                for (int i = 0; i < gifts.size(); i += PAGE_SIZE) {
                    GiftListView page = new GiftListView(getActivity());
                    page.setData(new ArrayList<GiftListEntiy>(gifts.subList(i, Math.min(i + PAGE_SIZE, gifts.size()))));
                    // The page number is the page's index, which onGiftSelected compares to find
                    // the other pages.
                    page.setPageNumber(pages.size());
                    page.setOnGiftSelectLisenter(GiftAskFragment.this);
                    for (int j = i; j < Math.min(i + PAGE_SIZE, gifts.size()); j++) {
                        // The page holding the current giftCode marks it at j - i, its place
                        // within the page. For example, gift 10 in the list is item 2 of page 1.
                        if (gifts.get(j).getCode() == giftCode) {
                            page.selectItem(j - i);
                        }
                    }
                    pages.add(page);
                }
                // Each load sets a new adapter, so the strip is reset to page 0 to match.
                pager.setAdapter(new GiftPagerAdapter());
                strip.setmCount(pages.size());
                strip.setmCurIndex(0);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                strip.setmCurIndex(position);
            }
        });
        view.findViewById(R.id.deposit_submit_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A giftCode of 0 shows the hint instead of submitting.
                if (giftCode == 0) {
                    ToastUtils.showToast(getActivity(), getString(R.string.mine_deposit_gift_hint));
                } else {
                    // The text is trimmed before submit; depositId comes from the arguments and
                    // reads as 0 when absent.
                    presenter.submitGift(getArguments().getLong("depositId"), giftCode, textEdit.getText().toString().trim());
                }
            }
        });
        return view;
    }

    /** The gift of the page is the one asked for; the other pages lose theirs. */
    @Override
    public void onGiftSelected(GiftListEntiy gift, int page) {
        giftCode = gift.getCode();
        // At most one gift stays marked across all the pages.
        for (int i = 0; i < pages.size(); i++) {
            if (i != page) {
                pages.get(i).clearSelection();
            }
        }
    }

    @Override
    public void onPackSelected(GiftRestEntity gift) {
    }

    private class GiftPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The pages are the views themselves, so a view matches the object it was added as.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(pages.get(position));
            return pages.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
