package com.ixnevex.matrixnum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevex.matrixnum.R;
import com.ixnevex.matrixnum.utils.XRatioImageView;

/**
 * A view binding class for the root layout item_matrix_class_round_three_img.xml.
 *
 * <p>The class includes a {@code getRoot()} method to return this layout's root view, a
 * convenience {@code inflate} static methods for inflating an item_matrix_class_round_three_img
 * layout resource, and a static {@code bind()} method for binding to an existing inflated
 * item_matrix_class_round_three_img layout resource.
 *
 * <p>If an attribute is bound in a layout file via an {@code android:id} attribute, the generated
 * binding class makes the associated View available via a field with the corresponding name,
 * converted to camel case. For example, an attribute {@code android:id="@+id/user_name"} results in
 * a field called 'userName' to provide access to the view.
 */
public final class ItemMatrixClassRoundThreeImgBinding implements ViewBinding {
  /**
   * The root view of this layout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A binding class field that matches a View with an {@code android:id}
   * attribute in this root layout.
   */
  @NonNull
  public final XRatioImageView image1;

  /**
   * A binding class field that matches a View with an {@code android:id}
   * attribute in this root layout.
   */
  @NonNull
  public final XRatioImageView image2;

  /**
   * A binding class field that matches a View with an {@code android:id}
   * attribute in this root layout.
   */
  @NonNull
  public final XRatioImageView image3;

  /**
   * A binding class field that matches a View with an {@code android:id}
   * attribute in this root layout.
   */
  @NonNull
  public final ImageView imageLogo;

  /**
   * A binding class field that matches a View with an {@code android:id}
   * attribute in this root layout.
   */
  @NonNull
  public final TextView itemType;

  /**
   * A binding class field that matches a View with an {@code android:id}
   * attribute in this root layout.
   */
  @NonNull
  public final LinearLayout linearImage;

  /**
   * A binding class field that matches a View with an {@code android:id}
   * attribute in this root layout.
   */
  @NonNull
  public final TextView tvSource;

  /**
   * A binding class field that matches a View with an {@code android:id}
   * attribute in this root layout.
   */
  @NonNull
  public final TextView tvTimes;

  /**
   * A binding class field that matches a View with an {@code android:id}
   * attribute in this root layout.
   */
  @NonNull
  public final TextView tvTitle;

  /**
   * A binding class field that matches a View with an {@code android:id}
   * attribute in this root layout.
   */
  @NonNull
  public final View viewLine;

  /**
   * Only bind() calls this, after all ten child lookups succeeded, so every public field,
   * including the three image views and linearImage, is non-null.
   */
  private ItemMatrixClassRoundThreeImgBinding(@NonNull LinearLayout rootView,
      @NonNull XRatioImageView image1, @NonNull XRatioImageView image2,
      @NonNull XRatioImageView image3, @NonNull ImageView imageLogo, @NonNull TextView itemType,
      @NonNull LinearLayout linearImage, @NonNull TextView tvSource, @NonNull TextView tvTimes,
      @NonNull TextView tvTitle, @NonNull View viewLine) {
    this.rootView = rootView;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.imageLogo = imageLogo;
    this.itemType = itemType;
    this.linearImage = linearImage;
    this.tvSource = tvSource;
    this.tvTimes = tvTimes;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
  }

  /**
   * Returns LinearLayout, the type bind() cast the root to, so callers get the root's real type
   * without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new instance of ItemMatrixClassRoundThreeImgBinding from the given
   * LayoutInflater. This version of the method inflates the {@code R.layout.item_matrix_class_round_three_img}
   * root layout item_matrix_class_round_three_img. This method does not attach the view to a
   * parent, so that must also be performed by the developer, if desired.
   *
   * <p>Calling this version of the method is equivalent to calling
   * {@code inflate(LayoutInflater, null, false)}.
   *
   * @param inflater The LayoutInflater used to inflate the new instance of the
   * {@code item_matrix_class_round_three_img}.
   *
   * @return A new instance of ItemMatrixClassRoundThreeImgBinding bound to the root View from the
   * {@code R.layout.item_matrix_class_round_three_img} root layout item_matrix_class_round_three_img.
   */
  @NonNull
  public static ItemMatrixClassRoundThreeImgBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent no layout params are generated for the root, so its layout_ attributes do
    // not apply until it is added with params.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of ItemMatrixClassRoundThreeImgBinding from the given
   * LayoutInflater. This version of the method inflates the {@code R.layout.item_matrix_class_round_three_img}
   * root layout item_matrix_class_round_three_img without attaching it, and then adds the root
   * view to {@code parent} if {@code attachToParent} is true.
   *
   * @param inflater The LayoutInflater used to inflate the new instance of the
   * {@code item_matrix_class_round_three_img}.
   * @param parent The parent used for the layout parameters; must not be null if
   * {@code attachToParent} is true.
   * @param attachToParent Whether the root view is added to {@code parent}.
   *
   * @return A new instance of ItemMatrixClassRoundThreeImgBinding bound to the root View from the
   * {@code R.layout.item_matrix_class_round_three_img} root layout item_matrix_class_round_three_img.
   */
  @SuppressWarnings("ConstantConditions")
  @NonNull
  public static ItemMatrixClassRoundThreeImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, and parent only provides layout params. Attaching in this call
    // would return parent instead of the item root, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.item_matrix_class_round_three_img, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null; the
      // ConstantConditions suppression above covers this.
      parent.addView(root);
    }
    // Binding after attaching is fine, since lookups are limited to root's subtree.
    return bind(root);
  }

  /**
   * Binds the given {@code View} to a new instance of {@link ItemMatrixClassRoundThreeImgBinding}.
   *
   * <p>The identifier-to-field binding relationships are identified once, in the generation of this
   * binding class, based on the attributes specified in the {@code R.layout.item_matrix_class_round_three_img}
   * root layout item_matrix_class_round_three_img.
   *
   * @param rootView The view to bind to a new instance of the binding class.
   *
   * @return A new instance of ItemMatrixClassRoundThreeImgBinding bound to {@code rootView}.
   *
   * @throws NullPointerException if {@code rootView} is null or a required view is missing.
   */
  @NonNull
  public static ItemMatrixClassRoundThreeImgBinding bind(@NonNull View rootView) {
    // Declared before the block so the failing id survives the break and can be named in the
    // exception.
    int id;
    // Any failed lookup breaks out to the throw after this block; only the full-success path
    // returns from inside.
    missingId: {
      // The ten lookups run in this order and stop at the first miss, so only one missing id is
      // ever reported.
      id = R.id.image1;
      // Searches all descendants of rootView, not rootView itself, so image1 to image3 are found
      // whether or not they sit inside linearImage. A view of another class throws
      // ClassCastException on assignment.
      XRatioImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image2;
      XRatioImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.image3;
      XRatioImageView image3 = ViewBindings.findChildViewById(rootView, id);
      if (image3 == null) {
        break missingId;
      }

      id = R.id.image_logo;
      ImageView imageLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageLogo == null) {
        break missingId;
      }

      id = R.id.item_type;
      TextView itemType = ViewBindings.findChildViewById(rootView, id);
      if (itemType == null) {
        break missingId;
      }

      // linearImage is required like every other child; a layout without this id fails binding
      // even if all three images exist.
      id = R.id.linear_image;
      LinearLayout linearImage = ViewBindings.findChildViewById(rootView, id);
      if (linearImage == null) {
        break missingId;
      }

      id = R.id.tv_source;
      TextView tvSource = ViewBindings.findChildViewById(rootView, id);
      if (tvSource == null) {
        break missingId;
      }

      id = R.id.tv_times;
      TextView tvTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvTimes == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type throws ClassCastException here, after
      // all lookups passed.
      return new ItemMatrixClassRoundThreeImgBinding((LinearLayout) rootView, image1, image2,
          image3, imageLogo, itemType, linearImage, tvSource, tvTimes, tvTitle, viewLine);
    }
    // getResourceName turns the id into "package:id/name" so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, the failure type the method documents for a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
