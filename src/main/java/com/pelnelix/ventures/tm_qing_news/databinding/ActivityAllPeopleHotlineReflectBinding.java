/*
 * Binds the views of the R.layout.activity_all_people_hotline_reflect layout into one object of
 * typed references, built by the static bind after the layout is inflated or supplied. Both
 * inflate methods inflate without attaching, optionally add the result to a parent, then hand the
 * root to bind, which looks up every listed id in a fixed order. If any lookup returns null, bind
 * stops at that id and throws a NullPointerException naming it, so a caller gets either a fully
 * populated binding or an exception. The root must be a ConstraintLayout, and it is exposed both
 * through getRoot and through the container field.
 */
package com.pelnelix.ventures.tm_qing_news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnelix.ventures.tm_qing_news.R;

/**
 * Holder of direct view references; the constructor is private, so every instance comes from bind,
 * which passes only references it has checked to be non-null.
 */
public final class ActivityAllPeopleHotlineReflectBinding implements ViewBinding {
    /**
     * The inflated or supplied root, returned by getRoot; bind casts it to ConstraintLayout, so a
     * root of any other type fails with a ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @Nullable
    public final CheckBox checkbox;

    /**
     * Not looked up by id: bind assigns the root itself here, so container and getRoot() return
     * the same object.
     */
    @Nullable
    public final ConstraintLayout container;

    @Nullable
    public final EditText editAddress;

    @Nullable
    public final TextView editName;

    @Nullable
    public final TextView editPhoneNum;

    @Nullable
    public final EditText editQuestionDesc;

    @Nullable
    public final EditText editReflectTitle;

    @Nullable
    public final FrameLayout flVideo;

    @Nullable
    public final ImageView ivAddMediaFile;

    @Nullable
    public final ImageView ivBack;

    @Nullable
    public final ImageView ivDeleteVideo;

    @Nullable
    public final ImageView ivVideoCover;

    /**
     * Bound to R.id.linear_depart; the field name differs from the id because underscores become
     * camel case, as also for tvDepartment and tvSelectDepartment.
     */
    @Nullable
    public final LinearLayout linearDepart;

    @Nullable
    public final LinearLayout llAddMediaFile;

    @Nullable
    public final LinearLayout llContract;

    @Nullable
    public final LinearLayout llCount2;

    @Nullable
    public final LinearLayout llLocation;

    @Nullable
    public final LinearLayout llQuestionDesc;

    @Nullable
    public final LinearLayout llReflectTitle;

    @Nullable
    public final RadioButton rbMan;

    @Nullable
    public final RadioButton rbNo;

    @Nullable
    public final RadioButton rbWoman;

    @Nullable
    public final RadioButton rbYes;

    @Nullable
    public final RecyclerView recyclerViewPic;

    /**
     * The two RadioGroup fields hold the views found under rgGender and rgKeepSecret, while the
     * four RadioButton fields above are looked up separately by their own ids, so bind does not
     * check which group each button sits in.
     */
    @Nullable
    public final RadioGroup rgGender;

    @Nullable
    public final RadioGroup rgKeepSecret;

    @Nullable
    public final TextView tvAddress;

    @Nullable
    public final TextView tvAddressHint;

    @Nullable
    public final TextView tvDepartment;

    @Nullable
    public final TextView tvDescCount;

    @Nullable
    public final TextView tvGenderHint;

    @Nullable
    public final TextView tvKeepSecretHint;

    @Nullable
    public final TextView tvNameHint;

    @Nullable
    public final TextView tvPhoneNum;

    @Nullable
    public final TextView tvProtocol;

    @Nullable
    public final TextView tvQuestionDescHint;

    @Nullable
    public final TextView tvSelectDepartment;

    @Nullable
    public final TextView tvTitleCount;

    @Nullable
    public final TextView tvTitleHint;

    @Nullable
    public final TextView tvUpload;

    @Nullable
    public final TextView tvUploadResource;

    @Nullable
    public final TextView tvUploadVideo;

    /**
     * Only bind calls this, passing arguments in the same order as the fields; it stores the
     * references as given, so a change to the layout's ids must be matched in the field list, this
     * parameter list and the call at the end of bind.
     */
    private ActivityAllPeopleHotlineReflectBinding(@NonNull ConstraintLayout rootView, @Nullable CheckBox checkbox,
            @Nullable ConstraintLayout container, @Nullable EditText editAddress, @Nullable TextView editName,
            @Nullable TextView editPhoneNum, @Nullable EditText editQuestionDesc, @Nullable EditText editReflectTitle,
            @Nullable FrameLayout flVideo, @Nullable ImageView ivAddMediaFile, @Nullable ImageView ivBack,
            @Nullable ImageView ivDeleteVideo, @Nullable ImageView ivVideoCover, @Nullable LinearLayout linearDepart,
            @Nullable LinearLayout llAddMediaFile, @Nullable LinearLayout llContract,
            @Nullable LinearLayout llCount2, @Nullable LinearLayout llLocation,
            @Nullable LinearLayout llQuestionDesc, @Nullable LinearLayout llReflectTitle,
            @Nullable RadioButton rbMan, @Nullable RadioButton rbNo, @Nullable RadioButton rbWoman,
            @Nullable RadioButton rbYes, @Nullable RecyclerView recyclerViewPic, @Nullable RadioGroup rgGender,
            @Nullable RadioGroup rgKeepSecret, @Nullable TextView tvAddress, @Nullable TextView tvAddressHint,
            @Nullable TextView tvDepartment, @Nullable TextView tvDescCount, @Nullable TextView tvGenderHint,
            @Nullable TextView tvKeepSecretHint, @Nullable TextView tvNameHint, @Nullable TextView tvPhoneNum,
            @Nullable TextView tvProtocol, @Nullable TextView tvQuestionDescHint,
            @Nullable TextView tvSelectDepartment, @Nullable TextView tvTitleCount, @Nullable TextView tvTitleHint,
            @Nullable TextView tvUpload, @Nullable TextView tvUploadResource, @Nullable TextView tvUploadVideo) {
        // Each assignment binds one parameter to the field of the same name; swapping two
        // parameters of the same type, such as two TextViews, would compile but point fields at
        // the wrong views.
        this.rootView = rootView;
        this.checkbox = checkbox;
        this.container = container;
        this.editAddress = editAddress;
        this.editName = editName;
        this.editPhoneNum = editPhoneNum;
        this.editQuestionDesc = editQuestionDesc;
        this.editReflectTitle = editReflectTitle;
        this.flVideo = flVideo;
        this.ivAddMediaFile = ivAddMediaFile;
        this.ivBack = ivBack;
        this.ivDeleteVideo = ivDeleteVideo;
        this.ivVideoCover = ivVideoCover;
        this.linearDepart = linearDepart;
        this.llAddMediaFile = llAddMediaFile;
        this.llContract = llContract;
        this.llCount2 = llCount2;
        this.llLocation = llLocation;
        this.llQuestionDesc = llQuestionDesc;
        this.llReflectTitle = llReflectTitle;
        this.rbMan = rbMan;
        this.rbNo = rbNo;
        this.rbWoman = rbWoman;
        this.rbYes = rbYes;
        this.recyclerViewPic = recyclerViewPic;
        this.rgGender = rgGender;
        this.rgKeepSecret = rgKeepSecret;
        this.tvAddress = tvAddress;
        this.tvAddressHint = tvAddressHint;
        this.tvDepartment = tvDepartment;
        this.tvDescCount = tvDescCount;
        this.tvGenderHint = tvGenderHint;
        this.tvKeepSecretHint = tvKeepSecretHint;
        this.tvNameHint = tvNameHint;
        this.tvPhoneNum = tvPhoneNum;
        this.tvProtocol = tvProtocol;
        this.tvQuestionDescHint = tvQuestionDescHint;
        this.tvSelectDepartment = tvSelectDepartment;
        this.tvTitleCount = tvTitleCount;
        this.tvTitleHint = tvTitleHint;
        this.tvUpload = tvUpload;
        this.tvUploadResource = tvUploadResource;
        this.tvUploadVideo = tvUploadVideo;
    }

    /**
     * Returns the root as a ConstraintLayout, narrowing the View return type declared by
     * ViewBinding.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, so the caller must add getRoot() to a view
     * hierarchy itself.
     */
    @NonNull
    public static ActivityAllPeopleHotlineReflectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because addView is called on it
     * directly; with a null parent and true this throws a NullPointerException before bind runs.
     */
    @NonNull
    public static ActivityAllPeopleHotlineReflectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // False is passed so the inflater never attaches the view itself; parent is only used to
        // build layout parameters for the root, and attaching is left to the explicit addView
        // below.
        View root = inflater.inflate(R.layout.activity_all_people_hotline_reflect, parent, false);
        if (attachToParent) {
            // Attaching happens before bind, so if a lookup then fails and bind throws, the root
            // has already been added to the parent.
            parent.addView(root);
        }
        // Any missing child id makes bind throw, so inflate propagates that NullPointerException
        // to its caller.
        return bind(root);
    }

    /**
     * Accepts any view, not only one from inflate, so a layout inflated another way can still be
     * wrapped; the view must be this layout's ConstraintLayout root or a lookup or the cast fails.
     */
    @NonNull
    public static ActivityAllPeopleHotlineReflectBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so when a lookup fails it still names the
        // missing view by the time control reaches the throw after the block.
        int id;
        // Labeled block used as a forward jump: each failed lookup breaks out of it, skipping the
        // return, and execution falls through to the error path below.
        missingId: {
            id = R.id.checkbox;
            // ViewBindings.findChildViewById searches beneath the root for the id and returns null
            // when nothing matches, which is the condition each check below tests.
            CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
            if (checkbox == null) {
                break missingId;
            }

            // The cast comes after the first lookup, so a root that is not a ConstraintLayout and
            // also lacks checkbox is reported as a missing id rather than as a ClassCastException.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.editAddress;
            EditText editAddress = ViewBindings.findChildViewById(rootView, id);
            if (editAddress == null) {
                break missingId;
            }

            id = R.id.editName;
            TextView editName = ViewBindings.findChildViewById(rootView, id);
            if (editName == null) {
                break missingId;
            }

            id = R.id.editPhoneNum;
            TextView editPhoneNum = ViewBindings.findChildViewById(rootView, id);
            if (editPhoneNum == null) {
                break missingId;
            }

            id = R.id.editQuestionDesc;
            EditText editQuestionDesc = ViewBindings.findChildViewById(rootView, id);
            if (editQuestionDesc == null) {
                break missingId;
            }

            id = R.id.editReflectTitle;
            EditText editReflectTitle = ViewBindings.findChildViewById(rootView, id);
            if (editReflectTitle == null) {
                break missingId;
            }

            id = R.id.flVideo;
            FrameLayout flVideo = ViewBindings.findChildViewById(rootView, id);
            if (flVideo == null) {
                break missingId;
            }

            id = R.id.ivAddMediaFile;
            ImageView ivAddMediaFile = ViewBindings.findChildViewById(rootView, id);
            if (ivAddMediaFile == null) {
                break missingId;
            }

            id = R.id.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ivDeleteVideo;
            ImageView ivDeleteVideo = ViewBindings.findChildViewById(rootView, id);
            if (ivDeleteVideo == null) {
                break missingId;
            }

            id = R.id.ivVideoCover;
            ImageView ivVideoCover = ViewBindings.findChildViewById(rootView, id);
            if (ivVideoCover == null) {
                break missingId;
            }

            // The layout id uses underscores, linear_depart, while the field is linearDepart;
            // renaming the id in the layout means changing this R.id reference too.
            id = R.id.linear_depart;
            LinearLayout linearDepart = ViewBindings.findChildViewById(rootView, id);
            if (linearDepart == null) {
                break missingId;
            }

            id = R.id.llAddMediaFile;
            LinearLayout llAddMediaFile = ViewBindings.findChildViewById(rootView, id);
            if (llAddMediaFile == null) {
                break missingId;
            }

            id = R.id.llContract;
            LinearLayout llContract = ViewBindings.findChildViewById(rootView, id);
            if (llContract == null) {
                break missingId;
            }

            id = R.id.llCount2;
            LinearLayout llCount2 = ViewBindings.findChildViewById(rootView, id);
            if (llCount2 == null) {
                break missingId;
            }

            id = R.id.llLocation;
            LinearLayout llLocation = ViewBindings.findChildViewById(rootView, id);
            if (llLocation == null) {
                break missingId;
            }

            id = R.id.llQuestionDesc;
            LinearLayout llQuestionDesc = ViewBindings.findChildViewById(rootView, id);
            if (llQuestionDesc == null) {
                break missingId;
            }

            id = R.id.llReflectTitle;
            LinearLayout llReflectTitle = ViewBindings.findChildViewById(rootView, id);
            if (llReflectTitle == null) {
                break missingId;
            }

            id = R.id.rbMan;
            RadioButton rbMan = ViewBindings.findChildViewById(rootView, id);
            if (rbMan == null) {
                break missingId;
            }

            id = R.id.rbNo;
            RadioButton rbNo = ViewBindings.findChildViewById(rootView, id);
            if (rbNo == null) {
                break missingId;
            }

            id = R.id.rbWoman;
            RadioButton rbWoman = ViewBindings.findChildViewById(rootView, id);
            if (rbWoman == null) {
                break missingId;
            }

            id = R.id.rbYes;
            RadioButton rbYes = ViewBindings.findChildViewById(rootView, id);
            if (rbYes == null) {
                break missingId;
            }

            id = R.id.recyclerViewPic;
            RecyclerView recyclerViewPic = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewPic == null) {
                break missingId;
            }

            id = R.id.rgGender;
            RadioGroup rgGender = ViewBindings.findChildViewById(rootView, id);
            if (rgGender == null) {
                break missingId;
            }

            // Lookups follow the field order, so when several views are missing only the first in
            // this sequence is reported; with both rgKeepSecret and tvUploadVideo absent, the
            // exception names rgKeepSecret.
            id = R.id.rgKeepSecret;
            RadioGroup rgKeepSecret = ViewBindings.findChildViewById(rootView, id);
            if (rgKeepSecret == null) {
                break missingId;
            }

            id = R.id.tvAddress;
            TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
            if (tvAddress == null) {
                break missingId;
            }

            id = R.id.tvAddressHint;
            TextView tvAddressHint = ViewBindings.findChildViewById(rootView, id);
            if (tvAddressHint == null) {
                break missingId;
            }

            id = R.id.tv_department;
            TextView tvDepartment = ViewBindings.findChildViewById(rootView, id);
            if (tvDepartment == null) {
                break missingId;
            }

            id = R.id.tvDescCount;
            TextView tvDescCount = ViewBindings.findChildViewById(rootView, id);
            if (tvDescCount == null) {
                break missingId;
            }

            id = R.id.tvGenderHint;
            TextView tvGenderHint = ViewBindings.findChildViewById(rootView, id);
            if (tvGenderHint == null) {
                break missingId;
            }

            id = R.id.tvKeepSecretHint;
            TextView tvKeepSecretHint = ViewBindings.findChildViewById(rootView, id);
            if (tvKeepSecretHint == null) {
                break missingId;
            }

            id = R.id.tvNameHint;
            TextView tvNameHint = ViewBindings.findChildViewById(rootView, id);
            if (tvNameHint == null) {
                break missingId;
            }

            id = R.id.tvPhoneNum;
            TextView tvPhoneNum = ViewBindings.findChildViewById(rootView, id);
            if (tvPhoneNum == null) {
                break missingId;
            }

            id = R.id.tvProtocol;
            TextView tvProtocol = ViewBindings.findChildViewById(rootView, id);
            if (tvProtocol == null) {
                break missingId;
            }

            id = R.id.tvQuestionDescHint;
            TextView tvQuestionDescHint = ViewBindings.findChildViewById(rootView, id);
            if (tvQuestionDescHint == null) {
                break missingId;
            }

            id = R.id.tv_select_department;
            TextView tvSelectDepartment = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectDepartment == null) {
                break missingId;
            }

            id = R.id.tvTitleCount;
            TextView tvTitleCount = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleCount == null) {
                break missingId;
            }

            id = R.id.tvTitleHint;
            TextView tvTitleHint = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleHint == null) {
                break missingId;
            }

            id = R.id.tvUpload;
            TextView tvUpload = ViewBindings.findChildViewById(rootView, id);
            if (tvUpload == null) {
                break missingId;
            }

            id = R.id.tvUploadResource;
            TextView tvUploadResource = ViewBindings.findChildViewById(rootView, id);
            if (tvUploadResource == null) {
                break missingId;
            }

            id = R.id.tvUploadVideo;
            TextView tvUploadVideo = ViewBindings.findChildViewById(rootView, id);
            if (tvUploadVideo == null) {
                break missingId;
            }

            // Reached only after every lookup succeeded; the same root object is passed as both
            // rootView and container.
            return new ActivityAllPeopleHotlineReflectBinding((ConstraintLayout) rootView, checkbox,
                    container, editAddress, editName, editPhoneNum, editQuestionDesc, editReflectTitle,
                    flVideo, ivAddMediaFile, ivBack, ivDeleteVideo, ivVideoCover, linearDepart,
                    llAddMediaFile, llContract, llCount2, llLocation, llQuestionDesc, llReflectTitle,
                    rbMan, rbNo, rbWoman, rbYes, recyclerViewPic, rgGender, rgKeepSecret, tvAddress,
                    tvAddressHint, tvDepartment, tvDescCount, tvGenderHint, tvKeepSecretHint,
                    tvNameHint, tvPhoneNum, tvProtocol, tvQuestionDescHint, tvSelectDepartment,
                    tvTitleCount, tvTitleHint, tvUpload, tvUploadResource, tvUploadVideo);
        }
        // Converts the failing id into its full resource name, in the form package:id/entry, for
        // example ending in id/tvProtocol when tvProtocol was the first missing view.
        String missingId = rootView.getResources().getResourceName(id);
        // An unchecked exception, so inflate and other callers need no throws clause; the message
        // is the fixed prefix followed by that resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
