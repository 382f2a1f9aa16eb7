/*
 * Fades an ImageView target from its current drawable to the new one through a TransitionDrawable,
 * with duration and cross-fade mode fixed at construction.
 */
package transition;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.widget.ImageView;

import M7.b_2;
import N7.d_2;

public final class CrossFadeTransition implements Transition {

    public final int duration;
    public final boolean crossFade;

    public CrossFadeTransition(int duration, boolean crossFade) {
        this.duration = duration;
        this.crossFade = crossFade;
    }

    @Override
    public boolean transition(Object data, d_2 target) {
        Drawable drawable = (Drawable) data;
        b_2 imageViewTarget = (b_2) target;
        Drawable currentDrawable = ((ImageView) imageViewTarget.a).getDrawable();
        // An empty view starts from a transparent layer, so the TransitionDrawable always has two
        // layers to blend.
        if (currentDrawable == null)
            currentDrawable = new ColorDrawable(Color.TRANSPARENT);

        TransitionDrawable transitionDrawable =
                new TransitionDrawable(new Drawable[]{currentDrawable, drawable});
        // With crossFade off, the old layer stays drawn beneath the incoming one; with it on, the
        // old layer fades out as well.
        transitionDrawable.setCrossFadeEnabled(crossFade);
        transitionDrawable.startTransition(duration);
        ((ImageView) imageViewTarget.a).setImageDrawable(transitionDrawable);
        // Always true, because the new drawable is installed on the view in every case.
        return true;
    }
}
