/*
 * Global layout listener that measures the keyboard height on each layout pass. When a positive
 * height differs from the stored one, it stores the new height and, if a height listener is
 * registered, updates the image stream popup's bottom sheet. It then tells every live visibility
 * listener that the keyboard is either visible (height above 0) or dismissed.
 */
package app.imagestream;

import android.app.Activity;
import android.view.ViewTreeObserver;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public final class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

  public final KeyboardHeightProvider owner;
  public final Activity activity;

  public KeyboardLayoutListener(KeyboardHeightProvider provider, Activity activity) {
    this.owner = provider;
    this.activity = activity;
  }

  @Override
  public final void onGlobalLayout() {
    KeyboardHeightProvider owner = this.owner;
    final int height = KeyboardHeightProvider.computeKeyboardHeight(owner, activity);

    // A height of 0 leaves lastHeight unchanged, so the last known keyboard height is kept while
    // the keyboard is hidden.
    if (height > 0 && owner.lastHeight != height) {
      owner.lastHeight = height;

      KeyboardHeightCallback heightListener = owner.heightListener;
      if (heightListener != null) {
        // Keep the bottom sheet peeking at the new keyboard height.
        ImageStreamPopup popup =
            (ImageStreamPopup) ((BottomSheetKeyboardListener) heightListener).popup;
        if (height != popup.bottomSheetBehavior.i()) {
          BottomSheetBehavior behavior = popup.bottomSheetBehavior;
          int paddingTop = popup.bottomSheet.getPaddingTop();
          behavior.l(popup.keyboardHeightProvider.getKeyboardHeight() + paddingTop);
        }
      }
    }

    ArrayList listeners = owner.listeners;
    if (listeners != null && height > 0) {
      Iterator iterator = listeners.iterator();
      while (iterator.hasNext()) {
        Reference reference = (WeakReference) iterator.next();
        // Cleared weak references are skipped and are not removed from the list.
        if (reference.get() != null) {
          ((KeyboardVisibilityListener) reference.get()).onKeyboardVisible();
        }
      }
    } else if (listeners != null) {
      Iterator iterator = listeners.iterator();
      while (iterator.hasNext()) {
        Reference reference = (WeakReference) iterator.next();
        if (reference.get() != null) {
          ((KeyboardVisibilityListener) reference.get()).onKeyboardDismissed();
        }
      }
    }
  }
}
