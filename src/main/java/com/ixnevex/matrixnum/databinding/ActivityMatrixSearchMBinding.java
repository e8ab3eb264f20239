/*
 * Gives typed access to the views of the activity_matrix_search_m layout: a LinearLayout root with
 * an EditText for input, a search TextView, a back image, a header FrameLayout, a MagicIndicator
 * and a ViewPager. inflate creates the layout and passes its root to bind; bind can also wrap a
 * view that is already inflated, and the private constructor is reached only from bind. bind
 * resolves each of the six children by id in field order and throws NullPointerException for the
 * first one not found. Every public field is therefore non-null once an instance exists.
 */
package com.ixnevex.matrixnum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.ixnevex.matrixnum.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityMatrixSearchMBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText etKey;

    @NonNull
    public final FrameLayout frameHeadMedia;

    @NonNull
    public final ImageView imageBack;

    @NonNull
    public final MagicIndicator magicIndicator;

    @NonNull
    public final TextView tvSearch;

    @NonNull
    public final ViewPager viewPager;

    private ActivityMatrixSearchMBinding(@NonNull LinearLayout rootView, @NonNull EditText etKey,
        @NonNull FrameLayout frameHeadMedia, @NonNull ImageView imageBack,
        @NonNull MagicIndicator magicIndicator, @NonNull TextView tvSearch,
        @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.etKey = etKey;
        this.frameHeadMedia = frameHeadMedia;
        this.imageBack = imageBack;
        this.magicIndicator = magicIndicator;
        this.tvSearch = tvSearch;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMatrixSearchMBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attach, so the caller must add the root to a hierarchy
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMatrixSearchMBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view; parent only supplies layout params, and the
        // optional attach happens next.
        View root = inflater.inflate(R.layout.activity_matrix_search_m, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMatrixSearchMBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // After a break, id holds the first id that was not found, because each step assigns it
        // before looking up the view.
        missingId: {
            id = R.id.et_key;
            // If the view with id et_key is not an EditText, this assignment throws
            // ClassCastException rather than taking the break path.
            EditText etKey = ViewBindings.findChildViewById(rootView, id);
            if (etKey == null) {
                break missingId;
            }

            id = R.id.frame_head_media;
            FrameLayout frameHeadMedia = ViewBindings.findChildViewById(rootView, id);
            if (frameHeadMedia == null) {
                break missingId;
            }

            id = R.id.image_back;
            ImageView imageBack = ViewBindings.findChildViewById(rootView, id);
            if (imageBack == null) {
                break missingId;
            }

            id = R.id.magic_indicator;
            MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
            if (magicIndicator == null) {
                break missingId;
            }

            id = R.id.tv_search;
            TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
            if (tvSearch == null) {
                break missingId;
            }

            // This resource id is viewPager in camelCase; the layout must use the same spelling.
            id = R.id.viewPager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout.
            return new ActivityMatrixSearchMBinding((LinearLayout) rootView, etKey, frameHeadMedia,
                imageBack, magicIndicator, tvSearch, viewPager);
        }
        // For example, if magic_indicator and tv_search are both absent, only magic_indicator is
        // named, since it is looked up first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
