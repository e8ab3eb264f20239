/*
 * Builds each banner page from a Plates.Service: it inflates an image view, loads the service's
 * picture with Glide and navigates to the service on tap. The type given at construction decides
 * whether images get rounded corners.
 */
package com.pelnelix.ventures.tm_discover.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bravanex.android.banner.Adapter;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;
import com.pelnelix.ventures.tm_discover.R;
import com.pelnelix.ventures.tm_discover.common.NavigateUtils;
import com.pelnelix.ventures.tm_discover.pojo.Plates;

public class BannerAdapter extends Adapter<Plates.Service> {

    /**
     * Style flag. Only the value "corner" changes rendering; the no-argument constructor leaves it
     * null, which gives plain images.
     */
    private String type;

    public BannerAdapter() {
    }

    public BannerAdapter(String type) {
        this.type = type;
    }

    @Override
    public View getItemView(ViewGroup parent, final Plates.Service data, final int position) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tm_discover_banner_item, parent, false);
        // The item layout's root is used as the ImageView itself, so that layout must have an
        // ImageView as its root or this cast throws.
        ImageView imageView = (ImageView) view;
        view.setOnClickListener(v -> {
            AutoTrackerAgent.onViewClick(v);
            NavigateUtils.navigate(view.getContext(), data);
        });

        String img;
        // img may hold several addresses joined by commas, and only the first is shown, so
        // "a.png,b.png" loads "a.png".
        if (data.img.contains(",")) {
            img = data.img.split(",")[0];
        }else {
            img = data.img;
        }

        if (!TextUtils.isEmpty(type) && TextUtils.equals(type, "corner")) {
            // RoundedCorners takes its radius in pixels, so the corners are 5 px whatever the
            // screen density.
            Glide.with(parent.getContext()).load(img).apply(new RequestOptions().transform(new RoundedCorners(5))).into(imageView);
        }else {
            Glide.with(parent.getContext()).load(img).into(imageView);
        }

        return view;
    }

}
