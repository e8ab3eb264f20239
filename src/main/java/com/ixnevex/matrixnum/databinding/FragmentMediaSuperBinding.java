/*
 * Gives typed access to the views of the fragment_media_super layout. inflate builds the tree and
 * hands it to bind, which can also be called on an existing tree. bind looks up nine children by
 * id in a fixed order, throwing NullPointerException at the first missing one. frameContainer is
 * not looked up: it is the root itself, so it and getRoot return the same FrameLayout. Only a
 * complete set reaches the private constructor, so no public field is ever null.
 */
package com.ixnevex.matrixnum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ixnevex.banner.Banner;
import com.ixnevex.matrixnum.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * View binding for the layout {@code fragment_media_super}
 */
public final class FragmentMediaSuperBinding implements ViewBinding {
    /**
     * The layout's top-level view, returned by getRoot; the same object is also exposed as
     * frameContainer.
     */
    private final FrameLayout rootView;

    public final Banner bannerHead;

    public final ImageView cameraLogo;

    /**
     * Holds the same FrameLayout as rootView. bind assigns it from the root itself, so it has no
     * id check and cannot be reported missing.
     */
    public final FrameLayout frameContainer;

    public final FrameLayout frameTitle;

    public final ImageView imagePost;

    public final ImageView imageUser;

    public final LinearLayout linearCameraSearch;

    public final MagicIndicator magicIndicator;

    public final CollapsingToolbarLayout mainCollapsing;

    public final ViewPager viewPager;

    /**
     * Private, so instances come only from bind; the root arrives twice, as rootView and as
     * frameContainer.
     */
    private FragmentMediaSuperBinding(FrameLayout rootView, Banner bannerHead, ImageView cameraLogo,
            FrameLayout frameContainer, FrameLayout frameTitle, ImageView imagePost,
            ImageView imageUser, LinearLayout linearCameraSearch, MagicIndicator magicIndicator,
            CollapsingToolbarLayout mainCollapsing, ViewPager viewPager) {
        this.rootView = rootView;
        this.bannerHead = bannerHead;
        this.cameraLogo = cameraLogo;
        this.frameContainer = frameContainer;
        this.frameTitle = frameTitle;
        this.imagePost = imagePost;
        this.imageUser = imageUser;
        this.linearCameraSearch = linearCameraSearch;
        this.magicIndicator = magicIndicator;
        this.mainCollapsing = mainCollapsing;
        this.viewPager = viewPager;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate a new view of the given layout
     */
    public static FragmentMediaSuperBinding inflate(LayoutInflater inflater) {
        // No parent and no attaching, so the inflated root gets no parent layout parameters.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate a new view of the given layout and attach it to {@code root} if {@code attachToRoot} is true
     */
    public static FragmentMediaSuperBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        // false makes the inflater return the layout's own root rather than root; a non-null root
        // still lends layout parameters, and attaching happens below.
        View view = inflater.inflate(R.layout.fragment_media_super, root, false);
        // A true attachToRoot requires a non-null root, since addView is called on it.
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    /**
     * Bind an existing view to a new {@link FragmentMediaSuperBinding} instance
     *
     * @throws NullPointerException If some required views are missing
     */
    public static FragmentMediaSuperBinding bind(View view) {
        // viewID holds the id being searched so that the throw can name it; it starts on the first
        // id in lookup order.
        int viewID = R.id.banner_head;
        // A break from this labeled block jumps to the throw, skipping the constructor.
        missingId: {
            Banner bannerHead = (Banner) ViewBindings.findChildViewById(view, viewID);
            if (bannerHead == null) {
                break missingId;
            }

            viewID = R.id.camera_logo;
            ImageView cameraLogo = (ImageView) ViewBindings.findChildViewById(view, viewID);
            if (cameraLogo == null) {
                break missingId;
            }

            // The root view itself serves as the frame container
            FrameLayout frameContainer = (FrameLayout) view;

            // frameContainer was cast from the root just before this, so a root that is not a
            // FrameLayout throws ClassCastException after banner_head and camera_logo are found
            // but before frame_title is searched.
            viewID = R.id.frame_title;
            FrameLayout frameTitle = (FrameLayout) ViewBindings.findChildViewById(view, viewID);
            if (frameTitle == null) {
                break missingId;
            }

            viewID = R.id.image_post;
            ImageView imagePost = (ImageView) ViewBindings.findChildViewById(view, viewID);
            if (imagePost == null) {
                break missingId;
            }

            viewID = R.id.image_user;
            ImageView imageUser = (ImageView) ViewBindings.findChildViewById(view, viewID);
            if (imageUser == null) {
                break missingId;
            }

            viewID = R.id.linear_camera_search;
            LinearLayout linearCameraSearch = (LinearLayout) ViewBindings.findChildViewById(view, viewID);
            if (linearCameraSearch == null) {
                break missingId;
            }

            viewID = R.id.magic_indicator;
            MagicIndicator magicIndicator = (MagicIndicator) ViewBindings.findChildViewById(view, viewID);
            if (magicIndicator == null) {
                break missingId;
            }

            viewID = R.id.main_collapsing;
            CollapsingToolbarLayout mainCollapsing = (CollapsingToolbarLayout) ViewBindings.findChildViewById(view, viewID);
            if (mainCollapsing == null) {
                break missingId;
            }

            viewID = R.id.viewPager;
            ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(view, viewID);
            if (viewPager == null) {
                break missingId;
            }

            // The root is cast to FrameLayout again here for rootView; the earlier cast for
            // frameContainer has already ruled out any other root type.
            return new FragmentMediaSuperBinding((FrameLayout) view, bannerHead, cameraLogo, frameContainer, frameTitle, imagePost, imageUser, linearCameraSearch, magicIndicator, mainCollapsing, viewPager);
        }
        // If image_user is missing, viewID is R.id.image_user at the break, so the message ends
        // with that id's full resource name; linear_camera_search, magic_indicator,
        // main_collapsing and viewPager are never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewID)));
    }
}
