/*
 * Ties a ValueAnimator to TabIndicatorView: on each frame it passes the animator's current
 * fraction, with the from and to tab views fixed at construction, to updateIndicator, which
 * repositions the indicator drawable and schedules a redraw.
 */
package app.tabs;

import android.animation.ValueAnimator;
import android.view.View;

public final class IndicatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final TabIndicatorView indicator;
    public final View fromView;
    public final View toView;

    public IndicatorUpdateListener(TabIndicatorView tabIndicatorView, View view, View view2) {
        this.indicator = tabIndicatorView;
        this.fromView = view;
        this.toView = view2;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        float animatedFraction = valueAnimator.getAnimatedFraction();
        this.indicator.updateIndicator(this.fromView, this.toView, animatedFraction);
    }
}
