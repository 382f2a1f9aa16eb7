/*
 * Builds enter and exit animations for buttons and icons from tween specs, both as shared
 * constants and as factories that pick a start or end alignment from a checked flag.
 */
package app.ui.compose2;

import app.alignment.Alignment;
import app.alignment.HorizontalAlignment;
import app.animation.AnimateUtils;
import app.transition.ContentTransform;
import app.transition.EnterTransition;
import app.transition.ExitTransition;
import app.transition.Transitions;

public final class ButtonStyles {

    public static final EnterTransition DEFAULT_BUTTON_STYLE
            = Transitions.fadeIn(AnimateUtils.tweenSpec(220, 90, null, 4), 0.0f, 2)
            .plus(Transitions.scaleIn(AnimateUtils.tweenSpec(220, 90, null, 4), 0.92f, 4));

    /**
     * Reuses DEFAULT_BUTTON_STYLE as its enter transition, so that field must stay declared above
     * this one or it would be read as null during static initialization.
     */
    public static final ContentTransform DEFAULT_ICON_STYLE
            = new ContentTransform(DEFAULT_BUTTON_STYLE,
            Transitions.fadeOut(AnimateUtils.tweenSpec(90, 0, null, 6), 0.0f, 2),
            0.0f, 12);

    /**
     * Differs from DEFAULT_ICON_STYLE only in its enter side, which fades in without scaling.
     */
    public static final ContentTransform DEFAULT_ICON_STYLE_CHECKED
            = new ContentTransform(Transitions.fadeIn(AnimateUtils.tweenSpec(220, 90, null, 4), 0.0f, 2),
            Transitions.fadeOut(AnimateUtils.tweenSpec(90, 0, null, 6), 0.0f, 2), 0.0f, 12);

    public static EnterTransition createButtonStyle(int duration, int delay, boolean isChecked){
        HorizontalAlignment aligned = isChecked ? Alignment.End : Alignment.Start;
        return Transitions.fadeIn(AnimateUtils.tweenSpec(duration, delay, null, 4), 0.0f, 2)
                .plus(Transitions.expandIn(AnimateUtils.tweenSpec(duration, delay, null, 4),
                        aligned, 12));
    }

    // Bit 2 of flags selects the checked alignment; the delay is always 0.
    public static EnterTransition createDefaultButtonStyle(int duration, int flags){
        // For example, flags 3 gives 3 & 2 = 2, so the end alignment is used; flags 1 gives 0 and
        // the start alignment.
        return ButtonStyles.createButtonStyle(duration, 0, (flags & 2) != 0);
    }

    /**
     * Exit counterpart of createButtonStyle: the fade-out and the shrink share one tween with no
     * delay.
     */
    public static ExitTransition createIconStyle(int duration, boolean isChecked){
        HorizontalAlignment aligned = isChecked ? Alignment.End : Alignment.Start;
        return Transitions.fadeOut(AnimateUtils.tweenSpec(duration, 0, null, 6), 0.0f, 2)
                .plus(Transitions.shrinkOut(AnimateUtils.tweenSpec(duration, 0, null, 6),
                        aligned, 12));
    }
}
