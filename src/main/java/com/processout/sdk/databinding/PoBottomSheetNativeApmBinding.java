/*
 * Binds the native alternative payment method bottom sheet: a FrameLayout root with a title, drag
 * handle, scrollable content, inputs and buttons containers, primary and secondary POButton views,
 * and an included loading view. The inflate overloads create a fresh root and pass it to bind.
 * bind resolves ten child ids in declaration order, stops at the first one missing and throws a
 * NullPointerException carrying its resource name. The loading view is bound by delegating to
 * PoBottomSheetLoadingBinding.bind, so its own children must also be present.
 */
package com.processout.sdk.databinding;

import binding.Provider2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.bumptech.glide.ColorTone;
import com.processout.sdk.R;
import com.processout.sdk.ui.shared.view.button.POButton;

public final class PoBottomSheetNativeApmBinding implements Provider2 {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout poButtonsContainer;

  @NonNull
  public final ConstraintLayout poContainer;

  @NonNull
  public final ConstraintLayout poContent;

  @NonNull
  public final View poDragHandle;

  @NonNull
  public final LinearLayout poInputsContainer;

  /**
   * Holds a nested binding rather than a plain view; its getRoot is the view found under
   * po_loading, and its two children are reached through it.
   */
  @NonNull
  public final PoBottomSheetLoadingBinding poLoading;

  @NonNull
  public final POButton poPrimaryButton;

  @NonNull
  public final NestedScrollView poScrollableContent;

  @NonNull
  public final POButton poSecondaryButton;

  @NonNull
  public final TextView poTitle;

  private PoBottomSheetNativeApmBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout poButtonsContainer, @NonNull ConstraintLayout poContainer,
      @NonNull ConstraintLayout poContent, @NonNull View poDragHandle,
      @NonNull LinearLayout poInputsContainer, @NonNull PoBottomSheetLoadingBinding poLoading,
      @NonNull POButton poPrimaryButton, @NonNull NestedScrollView poScrollableContent,
      @NonNull POButton poSecondaryButton, @NonNull TextView poTitle) {
    this.rootView = rootView;
    this.poButtonsContainer = poButtonsContainer;
    this.poContainer = poContainer;
    this.poContent = poContent;
    this.poDragHandle = poDragHandle;
    this.poInputsContainer = poInputsContainer;
    this.poLoading = poLoading;
    this.poPrimaryButton = poPrimaryButton;
    this.poScrollableContent = poScrollableContent;
    this.poSecondaryButton = poSecondaryButton;
    this.poTitle = poTitle;
  }

  /**
   * Implements the Provider2 method and returns the FrameLayout the binding was created from.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PoBottomSheetNativeApmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoBottomSheetNativeApmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the loading binding, parent only supplies layout params, and attaching is done with
    // addView so that the layout root is what gets bound. attachToParent true with a null parent
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.po_bottom_sheet_native_apm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoBottomSheetNativeApmBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.po_buttons_container;
      LinearLayout poButtonsContainer = (LinearLayout) ColorTone.findChildViewById(rootView, id);
      if (poButtonsContainer == null) {
        break missingId;
      }

      id = R.id.po_container;
      ConstraintLayout poContainer = (ConstraintLayout) ColorTone.findChildViewById(rootView, id);
      if (poContainer == null) {
        break missingId;
      }

      id = R.id.po_content;
      ConstraintLayout poContent = (ConstraintLayout) ColorTone.findChildViewById(rootView, id);
      if (poContent == null) {
        break missingId;
      }

      id = R.id.po_drag_handle;
      View poDragHandle = ColorTone.findChildViewById(rootView, id);
      if (poDragHandle == null) {
        break missingId;
      }

      id = R.id.po_inputs_container;
      LinearLayout poInputsContainer = (LinearLayout) ColorTone.findChildViewById(rootView, id);
      if (poInputsContainer == null) {
        break missingId;
      }

      id = R.id.po_loading;
      View poLoading = ColorTone.findChildViewById(rootView, id);
      if (poLoading == null) {
        break missingId;
      }
      // The nested bind can throw on its own. If po_loading exists but lacks one of its two
      // children, the message names that inner id, and the lookups from po_primary_button onward
      // are never reached. It also requires the po_loading view to be a ConstraintLayout.
      PoBottomSheetLoadingBinding binding_poLoading = PoBottomSheetLoadingBinding.bind(poLoading);

      id = R.id.po_primary_button;
      POButton poPrimaryButton = (POButton) ColorTone.findChildViewById(rootView, id);
      if (poPrimaryButton == null) {
        break missingId;
      }

      id = R.id.po_scrollable_content;
      NestedScrollView poScrollableContent = (NestedScrollView) ColorTone.findChildViewById(rootView, id);
      if (poScrollableContent == null) {
        break missingId;
      }

      id = R.id.po_secondary_button;
      POButton poSecondaryButton = (POButton) ColorTone.findChildViewById(rootView, id);
      if (poSecondaryButton == null) {
        break missingId;
      }

      id = R.id.po_title;
      TextView poTitle = (TextView) ColorTone.findChildViewById(rootView, id);
      if (poTitle == null) {
        break missingId;
      }

      // Every argument is non-null here because each lookup above breaks out on null; the cast
      // still requires a FrameLayout root.
      return new PoBottomSheetNativeApmBinding((FrameLayout) rootView, poButtonsContainer,
          poContainer, poContent, poDragHandle, poInputsContainer, binding_poLoading,
          poPrimaryButton, poScrollableContent, poSecondaryButton, poTitle);
    }
    // For example, if every view through po_inputs_container exists but po_loading does not, id
    // still holds R.id.po_loading, and getResourceName turns it into the full resource name used
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
