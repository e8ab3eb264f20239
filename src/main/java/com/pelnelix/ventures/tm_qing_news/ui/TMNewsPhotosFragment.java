/*
 * Shows one gallery page. newInstance stores the page data as a JSON string in the fragment
 * arguments, and onCreateView parses it back and chooses the layout: a picture page when there is
 * a photo, otherwise a two-column list of related articles. The image view is kept in a field so
 * resetView can undo any scaling.
 */
package com.pelnelix.ventures.tm_qing_news.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pelnelix.ventures.tm_qing_news.R;
import com.pelnelix.ventures.tm_qing_news.adapter.photosAboutAdapter;
import com.pelnelix.ventures.tm_qing_news.common.JsonUtils;
import com.pelnelix.ventures.tm_qing_news.pojo.PhotoItemWarp;

/**
 * A page of a gallery: its photo, or the related articles after the last photo.
 */
public class TMNewsPhotosFragment extends Fragment {
    private ImageView photo;

    /**
     * The arguments hold only the JSON string; Android restores fragment arguments when it
     * recreates a fragment, so onCreateView can rebuild the page from them.
     */
    public static TMNewsPhotosFragment newInstance(PhotoItemWarp warp) {
        TMNewsPhotosFragment fragment = new TMNewsPhotosFragment();
        Bundle args = new Bundle();
        args.putString("warp", JsonUtils.toJson(warp));
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        PhotoItemWarp warp = JsonUtils.fromJson(requireArguments().getString("warp"), PhotoItemWarp.class);
        // A missing wrap and a wrap without photoItem both lead to the related-articles page; the
        // list gets an adapter only when aboutList is present, otherwise it stays empty.
        if (warp == null || warp.photoItem == null) {
            View view = inflater.inflate(R.layout.tm_qing_news_fragment_photos_about, container, false);
            RecyclerView list = view.findViewById(R.id.recyclerView);
            list.setLayoutManager(new GridLayoutManager(inflater.getContext(), 2));
            if (warp != null && warp.aboutList != null) {
                list.setAdapter(new photosAboutAdapter(warp.aboutList));
            }
            return view;
        }
        View view = inflater.inflate(R.layout.tm_qing_news_photos_item, container, false);
        photo = view.findViewById(R.id.image_view);
        // Glide.with(this) ties the image load to this fragment's lifecycle.
        Glide.with(this).load(warp.photoItem.img).into(photo);
        return view;
    }

    /**
     * Puts the photo back to its whole size when the gallery leaves the page.
     */
    public void resetView() {
        // photo stays null on the related-articles page and before the view is created, so the
        // reset does nothing then.
        if (photo != null) {
            photo.setScaleX(1f);
            photo.setScaleY(1f);
        }
    }
}
