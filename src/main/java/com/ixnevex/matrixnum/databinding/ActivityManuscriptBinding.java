/*
 * Gives typed access to the views of the activity_manuscript layout, whose root is a LinearLayout
 * holding a FrameLayout, a MagicIndicator and a ViewPager. Callers get an instance either from
 * inflate, which builds the layout and passes its root on to bind, or by calling bind on a view
 * that is already inflated. The constructor is private, so every instance comes out of bind. bind
 * looks up each child by id and throws if any is absent, so every public field is non-null once an
 * instance exists.
 */
package com.ixnevex.matrixnum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.ixnevex.matrixnum.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityManuscriptBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout frameHeadMedia;

    @NonNull
    public final MagicIndicator magicManuscript;

    @NonNull
    public final ViewPager viewPagerManuscript;

    private ActivityManuscriptBinding(@NonNull LinearLayout rootView,
        @NonNull FrameLayout frameHeadMedia, @NonNull MagicIndicator magicManuscript,
        @NonNull ViewPager viewPagerManuscript) {
        this.rootView = rootView;
        this.frameHeadMedia = frameHeadMedia;
        this.magicManuscript = magicManuscript;
        this.viewPagerManuscript = viewPagerManuscript;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityManuscriptBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has no container to build layout params for, and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityManuscriptBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater size the root for that parent
        // without adding it, so the root passed to bind is the same whether or not it is attached.
        View root = inflater.inflate(R.layout.activity_manuscript, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or this call throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityManuscriptBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is set before each lookup, so after a break it still holds the first id that was not
        // found; lookups run in field order and stop at that first absence.
        missingId: {
            id = R.id.frame_head_media;
            FrameLayout frameHeadMedia = ViewBindings.findChildViewById(rootView, id);
            if (frameHeadMedia == null) {
                break missingId;
            }

            id = R.id.magic_manuscript;
            MagicIndicator magicManuscript = ViewBindings.findChildViewById(rootView, id);
            if (magicManuscript == null) {
                break missingId;
            }

            id = R.id.viewPager_manuscript;
            ViewPager viewPagerManuscript = ViewBindings.findChildViewById(rootView, id);
            if (viewPagerManuscript == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout; any other root type throws
            // ClassCastException here.
            return new ActivityManuscriptBinding((LinearLayout) rootView, frameHeadMedia,
                magicManuscript, viewPagerManuscript);
        }
        // getResourceName returns the package:type/entry form, so a root lacking frame_head_media
        // produces a message that ends with that id's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
