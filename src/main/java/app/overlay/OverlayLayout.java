/*
 * A FrameLayout that keeps the given anchor layout and a Handler built on the context's main
 * looper, so anything posted through mainHandler runs on the main thread.
 */
package app.overlay;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

public final class OverlayLayout extends FrameLayout {
  public final View anchorView;
  public final Handler mainHandler;

  public OverlayLayout(FrameLayout anchorView, Context context) {
    super(context, null, 0);
    this.anchorView = anchorView;

    Looper mainLooper = context.getMainLooper();

    Handler handler = new Handler(mainLooper);
    mainHandler = handler;

  }

}
