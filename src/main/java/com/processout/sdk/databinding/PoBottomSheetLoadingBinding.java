/*
 * Binds the loading layout, whose root is a ConstraintLayout holding a background decoration and a
 * circular progress indicator. Both inflate overloads create a fresh root, optionally attach it,
 * and pass it to bind. bind looks up the two children by id and throws a NullPointerException
 * naming the first one not found. PoBottomSheetNativeApmBinding also calls bind directly on an
 * already-inflated included view.
 */
package com.processout.sdk.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.ColorTone;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.processout.sdk.R;

public final class PoBottomSheetLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View poBackgroundDecoration;

  @NonNull
  public final CircularProgressIndicator poCircularProgressIndicator;

  private PoBottomSheetLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull View poBackgroundDecoration,
      @NonNull CircularProgressIndicator poCircularProgressIndicator) {
    this.rootView = rootView;
    this.poBackgroundDecoration = poBackgroundDecoration;
    this.poCircularProgressIndicator = poCircularProgressIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PoBottomSheetLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against any parent, and the view
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoBottomSheetLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then calling addView lets parent supply layout params
    // while the method returns the layout root rather than parent. When attachToParent is true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.po_bottom_sheet_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoBottomSheetLoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.po_background_decoration;
      View poBackgroundDecoration = ColorTone.findChildViewById(rootView, id);
      if (poBackgroundDecoration == null) {
        break missingId;
      }

      id = R.id.po_circular_progress_indicator;
      CircularProgressIndicator poCircularProgressIndicator = (CircularProgressIndicator) ColorTone.findChildViewById(rootView, id);
      if (poCircularProgressIndicator == null) {
        break missingId;
      }

      // The cast requires rootView to be a ConstraintLayout; any other view type throws
      // ClassCastException even when both children are found.
      return new PoBottomSheetLoadingBinding((ConstraintLayout) rootView, poBackgroundDecoration,
          poCircularProgressIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
