/*
 * Three suspendable lambda bodies share this class, and kind chooses between them. Each invoke
 * call builds a fresh instance that carries the captured target plus the per-call state, then runs
 * invokeSuspend on it once. Kind 0 settles a slider value on release: above two thirds of the
 * width it snaps to the full width and fires a callback, otherwise it resets to zero. Kinds 1 and
 * 2 build a job from the velocity and the captured target and pass it with the given scope to
 * Gi.H_2.w.
 */
package app.cart.ui2;

import Q.o2_2;
import Q.x2_2;

public final class SliderAnimationSuspend extends ch.i_2 implements jh.o_2 {
    // Selects which of the merged lambda bodies runs.
    public final int kind;
    /**
     * For kind 0 this holds the Y.S passed to the first constructor; for kinds 1 and 2 it holds
     * the scope that invoke assigns.
     */
    public Object subject;
    /**
     * Slider width for kind 0, velocity for kinds 1 and 2.
     */
    public float value;
    public final Object target;

    /**
     * Always yields kind 0; the 3 passed to super matches the three parameters of invoke.
     */
    public SliderAnimationSuspend(Y.S sliderValuePercentage, float sliderWidth, jh.a_2 onConfirmReleaseSlider, ah.e_2 continuation) {
        super(3, continuation);
        this.kind = 0;
        this.subject = sliderValuePercentage;
        this.value = sliderWidth;
        this.target = onConfirmReleaseSlider;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int currentKind = this.kind;
        Gi.E_2 coroutineScope = (Gi.E_2) obj;
        Number number = (Number) obj2;
        switch (currentKind) {
            case 0: {
                number.floatValue();
                ah.e_2 continuation = (ah.e_2) obj3;
                jh.a_2 onConfirmReleaseSlider = (jh.a_2) this.target;
                SliderAnimationSuspend sliderAnimationSuspend =
                        new SliderAnimationSuspend((Y.S) this.subject, this.value, onConfirmReleaseSlider, continuation);
                Wg.x_2 unit = Wg.x_2.a;
                // invoke returns unit itself rather than the result of invokeSuspend, and every
                // branch of invokeSuspend returns unit as well.
                sliderAnimationSuspend.invokeSuspend(unit);
                return unit;
            }
            case 1: {
                float velocity = number.floatValue();
                ah.e_2 continuation = (ah.e_2) obj3;
                SliderAnimationSuspend sliderAnimationSuspend = new SliderAnimationSuspend((Q.s) this.target, continuation, 1);
                // subject and value must be assigned before invokeSuspend runs, because the second
                // constructor leaves them unset and invokeSuspend reads both.
                sliderAnimationSuspend.subject = coroutineScope;
                sliderAnimationSuspend.value = velocity;
                Wg.x_2 unit = Wg.x_2.a;
                sliderAnimationSuspend.invokeSuspend(unit);
                return unit;
            }
            default: {
                float velocity = number.floatValue();
                ah.e_2 continuation = (ah.e_2) obj3;
                SliderAnimationSuspend sliderAnimationSuspend = new SliderAnimationSuspend((x2_2) this.target, continuation, 2);
                sliderAnimationSuspend.subject = coroutineScope;
                sliderAnimationSuspend.value = velocity;
                Wg.x_2 unit = Wg.x_2.a;
                sliderAnimationSuspend.invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Wg.x_2 unit = Wg.x_2.a;
        Object captured = this.target;
        switch (this.kind) {
            case 0: {
                bh.a_2 coroutineSingletons = bh.a_2.COROUTINE_SUSPENDED;
                z8.d_2.e0(obj);
                Y.S sliderValuePercentage = (Y.S) this.subject;
                float sliderWidth = this.value;
                // The threshold is strict and sits at two thirds of the width: with width 300 the
                // cut is 200, so 250 snaps to 300 and invokes the callback, while 200 or 150
                // resets to 0.
                if (((Number) sliderValuePercentage.getValue()).floatValue() > (sliderWidth * 2) / 3) {
                    sliderValuePercentage.setValue(Float.valueOf(sliderWidth));
                    ((jh.a_2) captured).invoke();
                } else {
                    sliderValuePercentage.setValue(Float.valueOf(0.0f));
                }
                return unit;
            }
            case 1: {
                bh.a_2 coroutineSingletons = bh.a_2.COROUTINE_SUSPENDED;
                z8.d_2.e0(obj);
                Gi.E_2 coroutineScope = (Gi.E_2) this.subject;
                float velocity = this.value;
                Gi.H_2.w(coroutineScope, null, null, new Q.b_2((Q.s) captured, velocity, null), 3);
                return unit;
            }
            // Handles kind 2 and also any kind other than 0 or 1.
            default: {
                bh.a_2 coroutineSingletons = bh.a_2.COROUTINE_SUSPENDED;
                z8.d_2.e0(obj);
                Gi.E_2 coroutineScope = (Gi.E_2) this.subject;
                float velocity = this.value;
                Gi.H_2.w(coroutineScope, null, null, new o2_2(velocity, (x2_2) captured, null), 3);
                return unit;
            }
        }
    }

    /**
     * invoke uses this for kinds 1 and 2; subject and value keep their defaults until the caller
     * fills them.
     */
    public SliderAnimationSuspend(Object target, ah.e_2 continuation, int kind) {
        super(3, continuation);
        this.kind = kind;
        this.target = target;
    }
}
