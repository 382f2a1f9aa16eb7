/*
 * Touch callbacks with a settable delegate and boolean intercept and consume hooks for each
 * MotionEvent.
 */
package app.overlay;

import android.view.MotionEvent;

public interface TouchListener {
    void setDelegate(TouchListener touchListener);

    boolean onInterceptTouch(MotionEvent motionEvent);

    boolean onConsumeTouch(MotionEvent motionEvent);
}
