/*
 * Shows one album photo. newInstance stores the URL in the arguments, onCreate reads it back,
 * onCreateView inflates the layout and finds the PinchImageView, and onActivityCreated passes both
 * to the Universal Image Loader singleton. That lifecycle order matters because the image view
 * must exist before displayImage runs.
 */
package com.renvefen.braberio.photoalbum.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.renvefen.braberio.R;
import com.renvefen.braberio.photoalbum.photoview.PinchImageView;

public class ImageDetailFragment extends Fragment {
    private String                    imageUrl;

    private PinchImageView            imageView;
    private ProgressBar               progressBar;

    public static ImageDetailFragment newInstance(String imageUrl) {
        final ImageDetailFragment f = new ImageDetailFragment();
   
        // Keeping the URL in the arguments bundle, not only in a field, lets it survive when the
        // pager's state saving recreates the fragment.
        final Bundle args = new Bundle();
        args.putString("url", imageUrl);
        f.setArguments(args);

        return f;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ImageLoader.getInstance().displayImage(imageUrl, imageView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments the URL stays null.
        imageUrl = getArguments() != null ? getArguments().getString("url") : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.image_detail_fragment, container, false);
        imageView = (PinchImageView) v.findViewById(R.id.image);

        // A tap on the image shows or hides the host activity's title bar.
        imageView.setOnClickListener(new TitleToggleListener(this));
        progressBar = (ProgressBar) v.findViewById(R.id.loading);


        return v;
    }

}
