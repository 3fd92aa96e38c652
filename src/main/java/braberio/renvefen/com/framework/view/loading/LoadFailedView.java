/*
 * Provides a placeholder view inflated from one XML layout, holding an empty-content layout, a
 * no-network layout and a separate search-empty layout. setEmptyVisible switches between the first
 * two, while setSearchEmptyVisible controls the third on its own. Taps on the empty and no-network
 * layouts are forwarded to the LoadFailedListener that the owner sets. Other setters change the
 * image, message and titles.
 */
package braberio.renvefen.com.framework.view.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvefen.braberio.common.string.StringUtils;
import braberio.renvefen.com.framework.R;

public class LoadFailedView extends LinearLayout implements View.OnClickListener{

	private Context context;
	private View emptyLayout;
	private View noNetworkLayout;
    private View searchEmptyLayout;

	private ImageView emptyImage;
	private TextView emptyText;
    private TextView emptyTitleText;
    private TextView emptyTitleText2;
	private LoadFailedListener listener;
	
	public interface LoadFailedListener{
		/**
		 * 空布局点击
		 */
		void onEmptyClick();
		/**
		 * 网络加载失败，点击重试
		 */
		void onNetworkRetry();
	}

	public LoadFailedView(Context context) {
		super(context, null);
		this.context = context;
		initViews();
	}


	public LoadFailedView(Context context,AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}
	
	private void initViews() {
		// Inflated with attachToRoot false and then added as one child, so this LinearLayout wraps
		// the XML root rather than merging with it.
		View view = LayoutInflater.from(context).inflate(R.layout.view_load_failed, this, false);
		emptyLayout = view.findViewById(R.id.empty_ll);
		noNetworkLayout = view.findViewById(R.id.no_network_ll);
		emptyImage = (ImageView) view.findViewById(R.id.empty_img);
		emptyText = (TextView) view.findViewById(R.id.empty_tv);
        searchEmptyLayout = view.findViewById(R.id.search_empty);
        emptyTitleText = (TextView) view.findViewById(R.id.empty_title_tv);
        emptyTitleText2 = (TextView) view.findViewById(R.id.empty_title_tv2);
        noNetworkLayout.setOnClickListener(this);
		emptyLayout.setOnClickListener(this);
		addView(view);
	}

	@Override
	public void onClick(View v) {
		// Taps are routed by view id and are ignored while no listener is set.
		if (v.getId() == R.id.empty_ll) {
			if (null != listener) {
				listener.onEmptyClick();
			}
		} else if (v.getId() == R.id.no_network_ll) {
			if (null != listener) {
				listener.onNetworkRetry();
			}
		}
	}
	
	/**
	 * 设置空布局显示，noNetwork传true时，显示空布局，传false时，显示noNetwork空布局
	 * @param noNetwork
	 */
	public void setEmptyVisible(boolean noNetwork){
		// Exactly one of the two layouts is visible after each call; searchEmptyLayout is not
		// touched.
		if (noNetwork) {
			emptyLayout.setVisibility(View.VISIBLE);
			noNetworkLayout.setVisibility(View.GONE);
		}else {
			emptyLayout.setVisibility(View.GONE);
			noNetworkLayout.setVisibility(View.VISIBLE);
		}
	}

    public void setSearchEmptyVisible(boolean visible){
        if (visible) {
            searchEmptyLayout.setVisibility(View.VISIBLE);
        }else {
            searchEmptyLayout.setVisibility(View.GONE);
        }
    }

	public void setListener(LoadFailedListener listener){
		this.listener = listener;
	}
	
	public void setEmptyImg(int resId){
		// -1 keeps the current image; any other id is applied as given.
		if (resId != -1) {
			emptyImage.setImageResource(resId);
		}
	}
	
	public void setEmptyTv(String text){
		// Null or empty text keeps the current message.
		if (!StringUtils.isEmpty(text)) {
			emptyText.setText(text);
		}
	}

    public void setTitles(String text1, String text2){
        // Titles are only ever shown here, never hidden, so an empty argument leaves that title's
        // text and visibility as they were.
        if (!StringUtils.isEmpty(text1)) {
            emptyTitleText.setText(text1);
            emptyTitleText.setVisibility(View.VISIBLE);
        }
        if (!StringUtils.isEmpty(text2)) {
            emptyTitleText2.setText(text2);
            emptyTitleText2.setVisibility(View.VISIBLE);
        }
    }
}
