/*
 * A LinearLayout of tab views that paints the TabLayout's drawable o as the selection indicator
 * and moves it between tabs by editing the TabLayout's fields directly. selectIndicator and
 * updateIndicator set its horizontal bounds, animateIndicatorTo drives updateIndicator on each
 * frame, and draw sets the vertical bounds.
 */
package app.tabs;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.tabs.TabLayout;

import java.util.WeakHashMap;

import emoji.Brush;

import app.views.DimensionUtils;

import app.viewcompat.ViewInvalidator;
import app.viewcompat.ViewTags;

public final class TabIndicatorView extends LinearLayout {
    public static final int DEFAULT_VALUE = 0;
    public ValueAnimator animator;
    public final TabLayout tabLayout;

    public TabIndicatorView(TabLayout tabLayout, Context context) {
        super(context);
        this.tabLayout = tabLayout;
        // A LinearLayout skips draw by default, and draw is where the indicator is painted.
        setWillNotDraw(false);
    }

    /**
     * Places the drawable's left and right from Brush.indicatorBounds for child i, keeping top and
     * bottom, and stores i in tabLayout.a. A cleared -1, -1 indicator, as updateIndicator leaves
     * it, passes the guard even while scrolling.
     */
    public final void selectIndicator(int i) {
        TabLayout tabLayout = this.tabLayout;
        // While the pager is not idle, an indicator that already has bounds is left as it is
        if (tabLayout.w0 != 0 && (tabLayout.getTabSelectedIndicator().getBounds().left != -1
                || tabLayout.getTabSelectedIndicator().getBounds().right != -1)) {
            return;
        }
        View childAt = getChildAt(i);
        Brush brush = tabLayout.I;
        Drawable drawable = tabLayout.o;
        brush.getClass();
        RectF bounds = Brush.indicatorBounds(tabLayout, childAt);
        drawable.setBounds((int) bounds.left, drawable.getBounds().top, (int) bounds.right, drawable.getBounds().bottom);
        tabLayout.a = i;
    }

    /**
     * Leaves left and right, sets top 0 and bottom i, so the bounds' height is i, which draw reads
     * back.
     */
    public final void setIndicatorHeight(int i) {
        TabLayout tabLayout = this.tabLayout;
        Rect bounds = tabLayout.o.getBounds();
        tabLayout.o.setBounds(bounds.left, 0, bounds.right, i);
        requestLayout();
    }

    /**
     * A null or zero-width source view sets left and right to -1, giving width 0, so draw skips
     * the drawable; otherwise the TabLayout's Brush places it for fraction f.
     */
    public final void updateIndicator(View view, View view2, float f) {
        TabLayout tabLayout = this.tabLayout;
        if (view == null || view.getWidth() <= 0) {
            Drawable drawable = tabLayout.o;
            drawable.setBounds(-1, drawable.getBounds().top, -1, tabLayout.o.getBounds().bottom);
        } else {
            tabLayout.I.updateIndicatorBounds(tabLayout, view, view2, f, tabLayout.o);
        }
        WeakHashMap weakHashMap = ViewTags.tags;
        ViewInvalidator.invalidateOnAnimation(this);
    }

    /**
     * Does nothing when tabLayout.a already equals i; a missing child i snaps to the selected tab
     * instead. With z true a new animator runs from 0 to 1 over i2 ms; with z false the current
     * animator keeps its timing and only its listener changes, which is how onLayout retargets
     * with i2 = -1.
     */
    public final void animateIndicatorTo(int i, int i2, boolean z) {
        TabLayout tabLayout = this.tabLayout;
        if (tabLayout.a != i) {
            View childAt = getChildAt(tabLayout.getSelectedTabPosition());
            View childAt2 = getChildAt(i);
            if (childAt2 == null) {
                selectIndicator(tabLayout.getSelectedTabPosition());
                return;
            }
            tabLayout.a = i;
        IndicatorUpdateListener updateListener = new IndicatorUpdateListener(this, childAt, childAt2);
            if (z) {
                ValueAnimator valuea = new ValueAnimator();
                this.animator = valuea;
                valuea.setInterpolator(tabLayout.J);
                valuea.setDuration((long) i2);
                valuea.setFloatValues(0.0f, 1.0f);
                valuea.addUpdateListener(updateListener);
                valuea.start();
            } else {
                ValueAnimator valueAnimator = this.animator;
                valueAnimator.removeAllUpdateListeners();
                valueAnimator.addUpdateListener(updateListener);
            }
        }
    }

    /**
     * Height is the bounds' height, or the intrinsic height when negative; tabLayout.B places it:
     * 0 at the bottom, 1 centred, 3 full height, 2 from the top, others at 0 to 0. E.g. a 48 px
     * view and height 3: 0 gives 45 to 48, 1 gives 22 to 25. Drawing before super.draw keeps the
     * tabs above it.
     */
    @Override
    public final void draw(Canvas canvas) {
        int top;
        TabLayout tabLayout = this.tabLayout;
        int height = tabLayout.o.getBounds().height();
        if (height < 0) {
            height = tabLayout.o.getIntrinsicHeight();
        }
        int gravity = tabLayout.B;
        if (gravity == 0) {
            top = getHeight() - height;
            height = getHeight();
        } else if (gravity == 1) {
            top = (getHeight() - height) / 2;
            height = (getHeight() + height) / 2;
        } else {
            top = 0;
            if (gravity == 3) {
                height = getHeight();
            } else if (gravity != 2) {
                height = 0;
            }
        }
        if (tabLayout.o.getBounds().width() > 0) {
            Rect bounds = tabLayout.o.getBounds();
            tabLayout.o.setBounds(bounds.left, top, bounds.right, height);
            tabLayout.o.draw(canvas);
        }
        super.draw(canvas);
    }

    /**
     * With no running animation the indicator snaps to tab a, first set to the selected position
     * if still -1; otherwise the running animator is retargeted at the selected tab.
     */
    @Override
    public final void onLayout(boolean z, int i, int i2, int i3, int i4) {
        super.onLayout(z, i, i2, i3, i4);
        if (this.animator == null || !this.animator.isRunning()) {
            TabLayout tabLayout = this.tabLayout;
            if (tabLayout.a == -1) {
                tabLayout.a = tabLayout.getSelectedTabPosition();
            }
            selectIndicator(tabLayout.a);
            return;
        }
        animateIndicatorTo(this.tabLayout.getSelectedTabPosition(), -1, false);
    }

    /**
     * Only for an exact width (1073741824 is EXACTLY) with tabLayout.z 1 or C 2: if the widest
     * visible child times the child count fits the width less 16 dp per side, every child gets
     * that width and weight 0, else z becomes 0 and o(false) runs. E.g. 4 tabs, widest 80, width
     * 360, 16 dp as 16 px: 320 ≤ 328, so all get 80.
     */
    @Override
    public final void onMeasure(int i, int i2) {
        boolean z;
        super.onMeasure(i, i2);
        if (View.MeasureSpec.getMode(i) == 1073741824) {
            TabLayout tabLayout = this.tabLayout;
            if (tabLayout.z == 1 || tabLayout.C == 2) {
                int childCount = getChildCount();
                int i3 = 0;
                for (int i4 = 0; i4 < childCount; i4++) {
                    View childAt = getChildAt(i4);
                    if (childAt.getVisibility() == 0) {
                        i3 = Math.max(i3, childAt.getMeasuredWidth());
                    }
                }
                if (i3 > 0) {
                    if (i3 * childCount <= getMeasuredWidth() - (((int) DimensionUtils.dpToPx(getContext(), 16)) * 2)) {
                        z = false;
                        for (int i5 = 0; i5 < childCount; i5++) {
                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) getChildAt(i5).getLayoutParams();
                            // A second measure runs only when params changed or the mode switched.
                            if (layoutParams.width != i3 || layoutParams.weight != 0.0f) {
                                layoutParams.width = i3;
                                layoutParams.weight = 0.0f;
                                z = true;
                            }
                        }
                    } else {
                        tabLayout.z = 0;
                        tabLayout.o(false);
                        z = true;
                    }
                    if (z) {
                        super.onMeasure(i, i2);
                        return;
                    }
                    return;
                }
            }
        }
    }

    @Override
    public final void onRtlPropertiesChanged(int i) {
        super.onRtlPropertiesChanged(i);
    }
}
