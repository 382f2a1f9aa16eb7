/*
 * Positions the tab indicator drawable for progress f between two tab views, changing only its
 * horizontal bounds. Mode 0 slides it with its two edges moving at different rates; any other mode
 * keeps it under one tab at a time and fades it.
 */
package app.tabs;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

import app.animation.AnimationMath;

import emoji.Brush;

public final class TabIndicatorTransition extends Brush {
    public final int mode;

    public TabIndicatorTransition(int i) {
        super(22);
        this.mode = i;
    }

    @Override
    public final void updateIndicatorBounds(TabLayout tabLayout, View view, View view2, float f, Drawable drawable) {
        switch (this.mode) {
            case 0: {
                RectF fromBounds = Brush.indicatorBounds(tabLayout, view);
                RectF toBounds = Brush.indicatorBounds(tabLayout, view2);
                float leftFraction;
                float rightFraction;
                // Moving right, the right edge leads: at f = 0.5, d = π/4, so the left edge has
                // covered about 29% (1 − cos) and the right about 71% (sin), stretching the
                // indicator; otherwise the rates swap and the left edge leads.
                if (fromBounds.left < toBounds.left) {
                    double d = (f * 3.141592653589793d) / 2.0d;
                    leftFraction = (float) (1.0d - Math.cos(d));
                    rightFraction = (float) Math.sin(d);
                } else {
                    double d = (f * 3.141592653589793d) / 2.0d;
                    leftFraction = (float) Math.sin(d);
                    rightFraction = (float) (1.0d - Math.cos(d));
                }
                drawable.setBounds(AnimationMath.interpolate(leftFraction, (int) fromBounds.left, (int) toBounds.left), drawable.getBounds().top, AnimationMath.interpolate(rightFraction, (int) fromBounds.right, (int) toBounds.right), drawable.getBounds().bottom);
                return;
            }
            default: {
                // Before f = 0.5 the old tab is used, from then on the new one; f is remapped over
                // each half, then scaled by 255 into the alpha.
                RectF bounds = Brush.indicatorBounds(tabLayout, f < 0.5f ? view : view2);
                if (f < 0.5f) {
                    f = AnimationMath.interpolateRange(1.0f, 0.0f, 0.0f, 0.5f, f);
                } else {
                    f = AnimationMath.interpolateRange(0.0f, 1.0f, 0.5f, 1.0f, f);
                }
                drawable.setBounds((int) bounds.left, drawable.getBounds().top, (int) bounds.right, drawable.getBounds().bottom);
                drawable.setAlpha((int) (f * 255.0f));
                return;
            }
        }
    }
}
