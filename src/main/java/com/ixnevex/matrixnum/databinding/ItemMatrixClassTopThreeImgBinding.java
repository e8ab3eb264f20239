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
 * A view binding class for the root layout item_matrix_class_top_three_img.xml.
 *
 * <p>The class includes a {@code getRoot()} method to return this layout's root view, a
 * convenience {@code inflate} static methods for inflating an item_matrix_class_top_three_img
 * layout resource, and a static {@code bind()} method for binding to an existing inflated
 * item_matrix_class_top_three_img layout resource.
 *
 * <p>If an attribute is bound in a layout file via an {@code android:id} attribute, the generated
 * binding class makes the associated View available via a field with the corresponding name,
 * converted to camel case. For example, an attribute {@code android:id="@+id/user_name"} results in
 * a field called 'userName' to provide access to the view.
 */
public final class ItemMatrixClassTopThreeImgBinding implements ViewBinding {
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
   * Only bind() calls this, after all ten lookups found their views, so each public field, the
   * three images and linearImage included, is non-null.
   */
  private ItemMatrixClassTopThreeImgBinding(@NonNull LinearLayout rootView,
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
   * Returns the root as the LinearLayout that bind() cast it to, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new instance of ItemMatrixClassTopThreeImgBinding from the given LayoutInflater.
   * This version of the method inflates the {@code R.layout.item_matrix_class_top_three_img} root
   * layout item_matrix_class_top_three_img. This method does not attach the view to a parent, so
   * that must also be performed by the developer, if desired.
   *
   * <p>Calling this version of the method is equivalent to calling
   * {@code inflate(LayoutInflater, null, false)}.
   *
   * @param inflater The LayoutInflater used to inflate the new instance of the
   * {@code item_matrix_class_top_three_img}.
   *
   * @return A new instance of ItemMatrixClassTopThreeImgBinding bound to the root View from the
   * {@code R.layout.item_matrix_class_top_three_img} root layout item_matrix_class_top_three_img.
   */
  @NonNull
  public static ItemMatrixClassTopThreeImgBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent no layout params are built, so the root's layout_ attributes are not
    // applied until it is added with params.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of ItemMatrixClassTopThreeImgBinding from the given LayoutInflater.
   * This version of the method inflates the {@code R.layout.item_matrix_class_top_three_img} root
   * layout item_matrix_class_top_three_img without attaching it, and then adds the root view to
   * {@code parent} if {@code attachToParent} is true.
   *
   * @param inflater The LayoutInflater used to inflate the new instance of the
   * {@code item_matrix_class_top_three_img}.
   * @param parent The parent used for the layout parameters; must not be null if
   * {@code attachToParent} is true.
   * @param attachToParent Whether the root view is added to {@code parent}.
   *
   * @return A new instance of ItemMatrixClassTopThreeImgBinding bound to the root View from the
   * {@code R.layout.item_matrix_class_top_three_img} root layout item_matrix_class_top_three_img.
   */
  @SuppressWarnings("ConstantConditions")
  @NonNull
  public static ItemMatrixClassTopThreeImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, with parent supplying only layout params. Attaching during
    // inflation would return parent rather than the item root, and bind would then search the
    // wrong view.
    View root = inflater.inflate(R.layout.item_matrix_class_top_three_img, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here; the
      // ConstantConditions suppression above is for this.
      parent.addView(root);
    }
    // Because lookups are confined to root's subtree, binding after attaching finds the same
    // views.
    return bind(root);
  }

  /**
   * Binds the given {@code View} to a new instance of {@link ItemMatrixClassTopThreeImgBinding}.
   *
   * <p>The identifier-to-field binding relationships are identified once, in the generation of this
   * binding class, based on the attributes specified in the {@code R.layout.item_matrix_class_top_three_img}
   * root layout item_matrix_class_top_three_img.
   *
   * @param rootView The view to bind to a new instance of the binding class.
   *
   * @return A new instance of ItemMatrixClassTopThreeImgBinding bound to {@code rootView}.
   *
   * @throws NullPointerException if {@code rootView} is null or a required view is missing.
   */
  @NonNull
  public static ItemMatrixClassTopThreeImgBinding bind(@NonNull View rootView) {
    // Declared before the block so the throw can still read which id failed after a break.
    int id;
    // Each failed lookup breaks to the throw after this block; reaching the return means all ten
    // views were found.
    missingId: {
      // The lookups run in this fixed order and stop at the first miss, so only the first absent
      // id is reported.
      id = R.id.image1;
      // Searches every descendant of rootView but not rootView itself, so image1 to image3 need
      // not be inside linearImage to be found. A view of another class throws ClassCastException
      // on assignment.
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

      // linearImage is as mandatory as the other views; its absence fails binding even when all
      // three images are present.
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

      // The root must be a LinearLayout; any other type throws ClassCastException here, after
      // every lookup succeeded.
      return new ItemMatrixClassTopThreeImgBinding((LinearLayout) rootView, image1, image2, image3,
          imageLogo, itemType, linearImage, tvSource, tvTimes, tvTitle, viewLine);
    }
    // Resolves the id to "package:id/name" so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as NullPointerException, which is what the method documents for a missing required
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
