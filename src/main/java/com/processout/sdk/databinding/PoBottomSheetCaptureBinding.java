/*
 * Binds the capture bottom-sheet layout, which is inflated straight into a caller-supplied parent
 * instead of creating its own root, so the parent becomes the binding's root. inflate adds the
 * layout's views to the parent and then hands the parent to bind. bind looks up six required
 * children by id in a fixed order and stores them in final fields. If any id is absent, bind stops
 * at the first missing one and throws a NullPointerException naming that id's resource name.
 */
package com.processout.sdk.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.ColorTone;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.processout.sdk.R;

public final class PoBottomSheetCaptureBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView poActionImage;

  @NonNull
  public final View poBackgroundDecoration;

  @NonNull
  public final CircularProgressIndicator poCircularProgressIndicator;

  @NonNull
  public final ImageView poLogo;

  @NonNull
  public final TextView poMessage;

  @NonNull
  public final ImageView poSuccessImage;

  private PoBottomSheetCaptureBinding(@NonNull View rootView, @NonNull ImageView poActionImage,
      @NonNull View poBackgroundDecoration,
      @NonNull CircularProgressIndicator poCircularProgressIndicator, @NonNull ImageView poLogo,
      @NonNull TextView poMessage, @NonNull ImageView poSuccessImage) {
    this.rootView = rootView;
    this.poActionImage = poActionImage;
    this.poBackgroundDecoration = poBackgroundDecoration;
    this.poCircularProgressIndicator = poCircularProgressIndicator;
    this.poLogo = poLogo;
    this.poMessage = poMessage;
    this.poSuccessImage = poSuccessImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PoBottomSheetCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The layout is added directly into parent, so a null parent cannot work, and this check fails
    // early with "parent" as the message.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this two-argument inflate attaches the inflated views to parent, which
    // is why bind receives parent and not the inflated views.
    inflater.inflate(R.layout.po_bottom_sheet_capture, parent);
    return bind(parent);
  }

  @NonNull
  public static PoBottomSheetCaptureBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so after a break it names the view that was missing. For
    // example, if po_logo is absent, the first three lookups succeed and the message names
    // po_logo.
    int id;
    missingId: {
      id = R.id.po_action_image;
      // Each cast assumes the layout declares the matching widget type; a different type throws
      // ClassCastException here instead of the missing-view exception.
      ImageView poActionImage = (ImageView) ColorTone.findChildViewById(rootView, id);
      if (poActionImage == null) {
        break missingId;
      }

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

      id = R.id.po_logo;
      ImageView poLogo = (ImageView) ColorTone.findChildViewById(rootView, id);
      if (poLogo == null) {
        break missingId;
      }

      id = R.id.po_message;
      TextView poMessage = (TextView) ColorTone.findChildViewById(rootView, id);
      if (poMessage == null) {
        break missingId;
      }

      id = R.id.po_success_image;
      ImageView poSuccessImage = (ImageView) ColorTone.findChildViewById(rootView, id);
      if (poSuccessImage == null) {
        break missingId;
      }

      return new PoBottomSheetCaptureBinding((View) rootView, poActionImage, poBackgroundDecoration,
          poCircularProgressIndicator, poLogo, poMessage, poSuccessImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
