/*
 * Gives typed access to the seventeen views of the activity_media_asset_mechanism form: EditTexts
 * for input, TextViews for labels and tips, an agreement CheckBox, a Button, a header FrameLayout,
 * an XRatioImageView and the LinearLayout root. inflate builds the layout and passes its root to
 * bind, and bind can also wrap an already inflated view; the constructor is private, so bind is
 * the only way to get an instance. bind resolves sixteen of the fields by id in a fixed order and
 * throws NullPointerException naming the first id not found. The remaining field, linearMain, is
 * the root itself, so the binding holds that view twice.
 */
package com.ixnevex.matrixnum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevex.matrixnum.R;
import com.ixnevex.matrixnum.utils.XRatioImageView;

public final class ActivityMediaAssetMechanismBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnNameAsset;

    @NonNull
    public final CheckBox checkAgree;

    @NonNull
    public final EditText editMechanismName;

    @NonNull
    public final EditText editMechanismNumber;

    @NonNull
    public final EditText editMobile;

    @NonNull
    public final FrameLayout frameHeadMediaType;

    /**
     * Declared as XRatioImageView, so the view with id image_business must be of that class or a
     * subclass, or the lookup assignment throws ClassCastException.
     */
    @NonNull
    public final XRatioImageView imageBusiness;

    /**
     * Not looked up by id: bind takes it from the root by a cast, so it equals getRoot().
     */
    @NonNull
    public final LinearLayout linearMain;

    @NonNull
    public final EditText mechanismEmail;

    @NonNull
    public final EditText mechanismIdcard;

    /**
     * Declared as TextView, not EditText like editMechanismNumber; the layout view with id
     * mechanism_number only has to be a TextView.
     */
    @NonNull
    public final TextView mechanismNumber;

    @NonNull
    public final EditText mechanismOperator;

    @NonNull
    public final TextView mechanismPapers;

    @NonNull
    public final TextView mechanismType;

    @NonNull
    public final TextView tvAgreeContent;

    @NonNull
    public final TextView tvTips;

    @NonNull
    public final TextView tvTishi;

    /**
     * Parameters arrive in the same order as bind finds the views, with linearMain in the position
     * where the root is taken.
     */
    private ActivityMediaAssetMechanismBinding(@NonNull LinearLayout rootView,
        @NonNull Button btnNameAsset, @NonNull CheckBox checkAgree,
        @NonNull EditText editMechanismName, @NonNull EditText editMechanismNumber,
        @NonNull EditText editMobile, @NonNull FrameLayout frameHeadMediaType,
        @NonNull XRatioImageView imageBusiness, @NonNull LinearLayout linearMain,
        @NonNull EditText mechanismEmail, @NonNull EditText mechanismIdcard,
        @NonNull TextView mechanismNumber, @NonNull EditText mechanismOperator,
        @NonNull TextView mechanismPapers, @NonNull TextView mechanismType,
        @NonNull TextView tvAgreeContent, @NonNull TextView tvTips, @NonNull TextView tvTishi) {
        this.rootView = rootView;
        this.btnNameAsset = btnNameAsset;
        this.checkAgree = checkAgree;
        this.editMechanismName = editMechanismName;
        this.editMechanismNumber = editMechanismNumber;
        this.editMobile = editMobile;
        this.frameHeadMediaType = frameHeadMediaType;
        this.imageBusiness = imageBusiness;
        this.linearMain = linearMain;
        this.mechanismEmail = mechanismEmail;
        this.mechanismIdcard = mechanismIdcard;
        this.mechanismNumber = mechanismNumber;
        this.mechanismOperator = mechanismOperator;
        this.mechanismPapers = mechanismPapers;
        this.mechanismType = mechanismType;
        this.tvAgreeContent = tvAgreeContent;
        this.tvTips = tvTips;
        this.tvTishi = tvTishi;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMediaAssetMechanismBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attach, leaving the root detached for the caller to
        // place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMediaAssetMechanismBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent only lets the inflater produce matching layout params, and the inflater
        // itself never attaches the view.
        View root = inflater.inflate(R.layout.activity_media_asset_mechanism, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMediaAssetMechanismBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each step assigns id before its lookup, so a break always leaves id naming the first
        // view that was absent; later views are not checked after that point.
        missingId: {
            id = R.id.btn_name_asset;
            // The generic lookup result is cast to Button here; a view of another class under
            // btn_name_asset throws ClassCastException instead of breaking.
            Button btnNameAsset = ViewBindings.findChildViewById(rootView, id);
            if (btnNameAsset == null) {
                break missingId;
            }

            id = R.id.check_agree;
            CheckBox checkAgree = ViewBindings.findChildViewById(rootView, id);
            if (checkAgree == null) {
                break missingId;
            }

            id = R.id.edit_mechanism_name;
            EditText editMechanismName = ViewBindings.findChildViewById(rootView, id);
            if (editMechanismName == null) {
                break missingId;
            }

            id = R.id.edit_mechanism_number;
            EditText editMechanismNumber = ViewBindings.findChildViewById(rootView, id);
            if (editMechanismNumber == null) {
                break missingId;
            }

            id = R.id.edit_mobile;
            EditText editMobile = ViewBindings.findChildViewById(rootView, id);
            if (editMobile == null) {
                break missingId;
            }

            id = R.id.frame_head_media_type;
            FrameLayout frameHeadMediaType = ViewBindings.findChildViewById(rootView, id);
            if (frameHeadMediaType == null) {
                break missingId;
            }

            id = R.id.image_business;
            XRatioImageView imageBusiness = ViewBindings.findChildViewById(rootView, id);
            if (imageBusiness == null) {
                break missingId;
            }

            // This step cannot cause the break, because it uses the root directly; it only fails
            // when the root is not a LinearLayout.
            LinearLayout linearMain = (LinearLayout) rootView;

            id = R.id.mechanism_email;
            // For example, if mechanism_email and tv_tips are both absent, the break happens here
            // and only mechanism_email is reported, since tv_tips is never reached.
            EditText mechanismEmail = ViewBindings.findChildViewById(rootView, id);
            if (mechanismEmail == null) {
                break missingId;
            }

            id = R.id.mechanism_idcard;
            EditText mechanismIdcard = ViewBindings.findChildViewById(rootView, id);
            if (mechanismIdcard == null) {
                break missingId;
            }

            id = R.id.mechanism_number;
            TextView mechanismNumber = ViewBindings.findChildViewById(rootView, id);
            if (mechanismNumber == null) {
                break missingId;
            }

            id = R.id.mechanism_operator;
            EditText mechanismOperator = ViewBindings.findChildViewById(rootView, id);
            if (mechanismOperator == null) {
                break missingId;
            }

            id = R.id.mechanism_papers;
            TextView mechanismPapers = ViewBindings.findChildViewById(rootView, id);
            if (mechanismPapers == null) {
                break missingId;
            }

            id = R.id.mechanism_type;
            TextView mechanismType = ViewBindings.findChildViewById(rootView, id);
            if (mechanismType == null) {
                break missingId;
            }

            id = R.id.tv_agree_content;
            TextView tvAgreeContent = ViewBindings.findChildViewById(rootView, id);
            if (tvAgreeContent == null) {
                break missingId;
            }

            id = R.id.tv_tips;
            TextView tvTips = ViewBindings.findChildViewById(rootView, id);
            if (tvTips == null) {
                break missingId;
            }

            id = R.id.tv_tishi;
            TextView tvTishi = ViewBindings.findChildViewById(rootView, id);
            if (tvTishi == null) {
                break missingId;
            }

            // rootView is cast again for the root parameter and passed alongside linearMain, which
            // already holds the same reference.
            return new ActivityMediaAssetMechanismBinding((LinearLayout) rootView, btnNameAsset,
                checkAgree, editMechanismName, editMechanismNumber, editMobile, frameHeadMediaType,
                imageBusiness, linearMain, mechanismEmail, mechanismIdcard, mechanismNumber,
                mechanismOperator, mechanismPapers, mechanismType, tvAgreeContent, tvTips, tvTishi);
        }
        // getResourceName turns the id into its package:type/entry form, which becomes the tail of
        // the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
