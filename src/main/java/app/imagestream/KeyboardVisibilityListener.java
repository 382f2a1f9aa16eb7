package app.imagestream;

/**
 * Generic interface for receiving notification of either keyboard visible or
 * keyboard dismissed events.
 */
public interface KeyboardVisibilityListener {

  /**
   * Called when the device keyboard is no longer visible.
   */
  void onKeyboardDismissed();

  /**
   * Called when the device keyboard is visible.
   */
  void onKeyboardVisible();
}
