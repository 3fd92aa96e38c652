/*
 * Lets the member pick one picture through PhotoActivity and hands it to the DepositUploader. The
 * button starts the picker with this fragment as its PhotoCallback, and onPicked is the only
 * callback that acts: it passes the file name, the full path and the "depositId" argument to
 * uploadMsgImage. setPresenter must be called before a picture is picked, and the fragment must
 * have arguments.
 */
package braberio.renvefen.com.mine.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import braberio.renvefen.com.framework.photo.PhotoActivity;
import braberio.renvefen.com.framework.photo.PhotoCallback;
import braberio.renvefen.com.framework.uibase.base.BaseFragment;
import braberio.renvefen.com.mine.R;
import braberio.renvefen.com.mine.presenter.DepositUploader;

/**
 * An image deposit message: a picture from the album, uploaded as the message (or in place of the
 * one whose id it was given).
 */
public class ImageDepositFragment extends BaseFragment implements PhotoCallback {

    private DepositUploader presenter;

    public void setPresenter(DepositUploader presenter) {
        this.presenter = presenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_deposit_image, container, false);
        view.findViewById(R.id.deposit_submit_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhotoActivity.start(getActivity(), false, true, false, 0, ImageDepositFragment.this);
            }
        });
        return view;
    }

    @Override
    public void onCaptured(String path) {
    }

    @Override
    public void onCropped(String path) {
    }

    @Override
    public void onCompressed(String path) {
    }

    @Override
    public void onPicked(String path) {
        if (path != null && !path.isEmpty()) {
            // The name is whatever follows the last slash: "/a/b/c.jpg" gives "c.jpg", and a path
            // with no slash is used whole, since -1 + 1 is 0. A missing "depositId" reads as 0.
            presenter.uploadMsgImage(path.substring(path.lastIndexOf("/") + 1), path, getArguments().getLong("depositId"));
        }
    }

    @Override
    public void onFinished(String fileName, String path) {
    }
}
