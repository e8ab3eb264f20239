/*
 * Collects typed references to the eleven required child views of an inflated matrix_layout_dialog
 * tree, rooted in a FrameLayout, behind one object returned by inflate or bind. inflate creates
 * the view tree and defers to bind, which resolves each child ID in turn. The first ID that
 * resolves to nothing ends the search and is reported by resource name in a NullPointerException.
 * Because every field is final and checked before construction, code holding a binding can use any
 * of these views without null checks.
 */
package com.ixnevex.matrixnum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevex.matrixnum.R;

public final class MatrixLayoutDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText editMsg;

  @NonNull
  public final LinearLayout linearListView;

  @NonNull
  public final LinearLayout linearWrite;

  @NonNull
  public final LinearLayout lineatBtn;

  @NonNull
  public final ListView listView;

  @NonNull
  public final TextView textBack;

  @NonNull
  public final TextView textFinish;

  @NonNull
  public final TextView tvCancle;

  @NonNull
  public final TextView tvFinish;

  @NonNull
  public final TextView tvReport;

  @NonNull
  public final TextView tvUnsubscribe;

  private MatrixLayoutDialogBinding(@NonNull FrameLayout rootView, @NonNull EditText editMsg,
      @NonNull LinearLayout linearListView, @NonNull LinearLayout linearWrite,
      @NonNull LinearLayout lineatBtn, @NonNull ListView listView, @NonNull TextView textBack,
      @NonNull TextView textFinish, @NonNull TextView tvCancle, @NonNull TextView tvFinish,
      @NonNull TextView tvReport, @NonNull TextView tvUnsubscribe) {
    this.rootView = rootView;
    this.editMsg = editMsg;
    this.linearListView = linearListView;
    this.linearWrite = linearWrite;
    this.lineatBtn = lineatBtn;
    this.listView = listView;
    this.textBack = textBack;
    this.textFinish = textFinish;
    this.tvCancle = tvCancle;
    this.tvFinish = tvFinish;
    this.tvReport = tvReport;
    this.tvUnsubscribe = tvUnsubscribe;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatrixLayoutDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment, so the caller decides where the returned
    // root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatrixLayoutDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the returned view the layout root itself rather than
    // the parent. The optional addView then attaches it, and calling with attachToParent true and
    // a null parent fails there.
    View root = inflater.inflate(R.layout.matrix_layout_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatrixLayoutDialogBinding bind(@NonNull View rootView) {
    int id;
    // Break target for every failed lookup. id always holds the ID of the lookup just performed,
    // so after a break it names the absent view.
    missingId: {
      id = R.id.edit_msg;
      // Lookups run in this field order. If text_back and tv_report were both absent, the
      // exception would name text_back, because it is tried first and the search stops there.
      EditText editMsg = ViewBindings.findChildViewById(rootView, id);
      if (editMsg == null) {
        break missingId;
      }

      id = R.id.linear_listView;
      LinearLayout linearListView = ViewBindings.findChildViewById(rootView, id);
      if (linearListView == null) {
        break missingId;
      }

      id = R.id.linear_write;
      LinearLayout linearWrite = ViewBindings.findChildViewById(rootView, id);
      if (linearWrite == null) {
        break missingId;
      }

      id = R.id.lineat_btn;
      LinearLayout lineatBtn = ViewBindings.findChildViewById(rootView, id);
      if (lineatBtn == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.text_back;
      TextView textBack = ViewBindings.findChildViewById(rootView, id);
      if (textBack == null) {
        break missingId;
      }

      id = R.id.text_finish;
      TextView textFinish = ViewBindings.findChildViewById(rootView, id);
      if (textFinish == null) {
        break missingId;
      }

      id = R.id.tv_cancle;
      TextView tvCancle = ViewBindings.findChildViewById(rootView, id);
      if (tvCancle == null) {
        break missingId;
      }

      id = R.id.tv_finish;
      TextView tvFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvFinish == null) {
        break missingId;
      }

      id = R.id.tv_report;
      TextView tvReport = ViewBindings.findChildViewById(rootView, id);
      if (tvReport == null) {
        break missingId;
      }

      id = R.id.tv_unsubscribe;
      TextView tvUnsubscribe = ViewBindings.findChildViewById(rootView, id);
      if (tvUnsubscribe == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top-level element is not a
      // FrameLayout. It runs only after all eleven children were found.
      return new MatrixLayoutDialogBinding((FrameLayout) rootView, editMsg, linearListView,
          linearWrite, lineatBtn, listView, textBack, textFinish, tvCancle, tvFinish, tvReport,
          tvUnsubscribe);
    }
    // Only reached through a break. The message is the fixed prefix joined to the resource name of
    // the missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
