package com.renvefen.widget.library.loadingview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.renvefen.braberio.R;

/**
 * Wraps a screen's content and shows, in its place, one of four states: the content, loading,
 * empty or error. The empty and error views each have a retry button that calls the listener.
 */
public class LoadingLayout extends FrameLayout {

    /** What the empty and error views' retry buttons call. */
    public interface LoadingLayoutClickListener {
        /**
         * Called when the empty view's retry button is pressed.
         */
        void setOnEmptyListener();

        /**
         * Called when the error view's retry button is pressed.
         */
        void setOnErrorListener();
    }

    private View loadingView;
    private View emptyView;
    private View errorView;
    private LoadingLayoutClickListener listener;

    public LoadingLayout(Context context) {
        super(context);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflated with attachToRoot false so the layout params come from this parent, then added
        // below.
        loadingView = inflater.inflate(R.layout.loading_layout_loading, this, false);
        emptyView = inflater.inflate(R.layout.loading_layout_empty, this, false);
        errorView = inflater.inflate(R.layout.loading_layout_error, this, false);
        emptyView.findViewById(R.id.btn_empty_retry).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.setOnEmptyListener();
                }
            }
        });
        errorView.findViewById(R.id.btn_error_retry).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.setOnErrorListener();
                }
            }
        });
        addView(loadingView);
        addView(emptyView);
        addView(errorView);
        // Starts on the content, with all three state views hidden.
        showContent();
    }

    public void setLoadingLayoutClickListener(LoadingLayoutClickListener listener) {
        this.listener = listener;
    }

    public void showContent() {
        show(null);
    }

    public void showLoading() {
        show(loadingView);
    }

    public void showEmpty() {
        show(emptyView);
    }

    public void showError() {
        show(errorView);
    }

    /** Shows the given state view alone, or the content when it is null. */
    private void show(View state) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Every child other than the three state views counts as content, so a screen may have
            // several content children.
            boolean isState = child == loadingView || child == emptyView || child == errorView;
            // With null, the content shows and every state hides. Otherwise only the given state
            // shows and the content hides.
            child.setVisibility((state == null ? !isState : child == state) ? VISIBLE : GONE);
        }
    }
}
