package com.ixnevex.matrixnum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevex.matrixnum.R;
import com.ixnevex.matrixnum.utils.XRatioImageView;

/**
 * A view binding class for the root layout item_matrix_class_round_big_layout.xml.
 *
 * <p>The class includes a {@code getRoot()} method to return this layout's root view, a
 * convenience {@code inflate} static methods for inflating an item_matrix_class_round_big_layout
 * layout resource, and a static {@code bind()} method for binding to an existing inflated
 * item_matrix_class_round_big_layout layout resource.
 *
 * <p>If an attribute is bound in a layout file via an {@code android:id} attribute, the generated
 * binding class makes the associated View available via a field with the corresponding name,
 * converted to camel case. For example, an attribute {@code android:id="@+id/user_name"} results in
 * a field called 'userName' to provide access to the view.
 */
public final class ItemMatrixClassRoundBigLayoutBinding implements ViewBinding {
  /**
   * The root view of this layout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A binding class field that matches a View with an {@code android:id}
   * attribute in this root layout.
   */
  @NonNull
  public final XRatioImageView image;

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
   * Only bind() calls this, and only after every lookup returned a view, so no public field of an
   * existing instance is ever null.
   */
  private ItemMatrixClassRoundBigLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull XRatioImageView image, @NonNull ImageView imageLogo, @NonNull TextView itemType,
      @NonNull TextView tvSource, @NonNull TextView tvTimes, @NonNull TextView tvTitle,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.image = image;
    this.imageLogo = imageLogo;
    this.itemType = itemType;
    this.tvSource = tvSource;
    this.tvTimes = tvTimes;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, the type bind() cast the root to, so
   * callers need no cast of their own.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new instance of ItemMatrixClassRoundBigLayoutBinding from the given
   * LayoutInflater. This version of the method inflates the {@code R.layout.item_matrix_class_round_big_layout}
   * root layout item_matrix_class_round_big_layout. This method does not attach the view to a
   * parent, so that must also be performed by the developer, if desired.
   *
   * <p>Calling this version of the method is equivalent to calling
   * {@code inflate(LayoutInflater, null, false)}.
   *
   * @param inflater The LayoutInflater used to inflate the new instance of the
   * {@code item_matrix_class_round_big_layout}.
   *
   * @return A new instance of ItemMatrixClassRoundBigLayoutBinding bound to the root View from the
   * {@code R.layout.item_matrix_class_round_big_layout} root layout item_matrix_class_round_big_layout.
   */
  @NonNull
  public static ItemMatrixClassRoundBigLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // own layout_ attributes are not applied until it is added somewhere with params.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of ItemMatrixClassRoundBigLayoutBinding from the given
   * LayoutInflater. This version of the method inflates the {@code R.layout.item_matrix_class_round_big_layout}
   * root layout item_matrix_class_round_big_layout without attaching it, and then adds the root
   * view to {@code parent} if {@code attachToParent} is true.
   *
   * @param inflater The LayoutInflater used to inflate the new instance of the
   * {@code item_matrix_class_round_big_layout}.
   * @param parent The parent used for the layout parameters; must not be null if
   * {@code attachToParent} is true.
   * @param attachToParent Whether the root view is added to {@code parent}.
   *
   * @return A new instance of ItemMatrixClassRoundBigLayoutBinding bound to the root View from the
   * {@code R.layout.item_matrix_class_round_big_layout} root layout item_matrix_class_round_big_layout.
   */
  @SuppressWarnings("ConstantConditions")
  @NonNull
  public static ItemMatrixClassRoundBigLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, using parent only to build matching layout params.
    // Attaching here would make inflate return parent instead of the item root, and bind would
    // then search the wrong view.
    View root = inflater.inflate(R.layout.item_matrix_class_round_big_layout, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here; the
      // ConstantConditions suppression above is for this call.
      parent.addView(root);
    }
    // Binding runs after attaching, but lookups only search under root, so this order does not
    // change which views are found.
    return bind(root);
  }

  /**
   * Binds the given {@code View} to a new instance of {@link ItemMatrixClassRoundBigLayoutBinding}.
   *
   * <p>The identifier-to-field binding relationships are identified once, in the generation of this
   * binding class, based on the attributes specified in the {@code R.layout.item_matrix_class_round_big_layout}
   * root layout item_matrix_class_round_big_layout.
   *
   * @param rootView The view to bind to a new instance of the binding class.
   *
   * @return A new instance of ItemMatrixClassRoundBigLayoutBinding bound to {@code rootView}.
   *
   * @throws NullPointerException if {@code rootView} is null or a required view is missing.
   */
  @NonNull
  public static ItemMatrixClassRoundBigLayoutBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the id of the first missing view is still in scope at
    // the throw below.
    int id;
    // Every failed lookup breaks out of this block to the throw; only the path where all lookups
    // succeed returns from inside it.
    missingId: {
      // Lookups run in this order and stop at the first miss, so only that id is reported even
      // when several views are absent.
      id = R.id.image;
      // Searches the descendants of rootView, not rootView itself. The result is cast to the
      // declared type, so a different view class under this id throws ClassCastException instead
      // of breaking out.
      XRatioImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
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

      // A root that is not a ConstraintLayout fails here with ClassCastException, after all the
      // child lookups have already passed.
      return new ItemMatrixClassRoundBigLayoutBinding((ConstraintLayout) rootView, image, imageLogo,
          itemType, tvSource, tvTimes, tvTitle, viewLine);
    }
    // getResourceName gives the full "package:id/name" form, so the message names the missing view
    // instead of its raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as NullPointerException, as the method's own documentation states, rather than as a
    // resource error.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
