/*
 * Builds and updates a MaterialButton's background as a RippleDrawable. Its content is an
 * InsetDrawable around a two-layer LayerDrawable, and a separate shape drawable serves as the
 * ripple mask. Layer 0 of the LayerDrawable draws a surface-colored or transparent stroke; layer 1
 * carries the tint, stroke width and stroke color. The getters find these layers by index inside
 * rippleDrawable, so updateShapeAppearance and updateTint only reach drawables once
 * updateButtonBackground has built them.
 */
package material.button;

import E1.O_2;
import E1.g0_2;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;

import com.google.android.material.button.MaterialButton;

import fd.a_2;

import app.delegates.g_2;
import app.delegates.h_2;
import app.delegates.k;
import app.delegates.u_2;

import java.util.WeakHashMap;

public final class MaterialButtonHelper {

    public final MaterialButton button;

    public k shapeAppearanceModel;

    public int insetBottom;
    public int insetTop;
    public int insetRight;
    public int insetLeft;

    public int cornerRadius;

    public int strokeWidth;
    public ColorStateList tintList;
    public PorterDuff.Mode tintMode;
    public ColorStateList rippleColor;
    public ColorStateList strokeColor;
    public int fillColor;

    public boolean shouldDrawSurfaceColorStroke;

    public h_2 materialShapeDrawable;
    public boolean useSurfaceColor = false;

    public boolean backgroundOverwritten = false;

    public boolean checkable = false;
    public boolean supportRippleEffect = true;

    public RippleDrawable rippleDrawable;

    public MaterialButtonHelper(MaterialButton button, k shapeAppearanceModel) {
        this.button = button;
        this.shapeAppearanceModel = shapeAppearanceModel;
    }

    public u_2 getMaskDrawable() {
        // With only content and mask, the mask sits at layer 1; a third layer moves the lookup to
        // index 2. Returns null before any background exists or with a single layer.
        if (rippleDrawable != null && rippleDrawable.getNumberOfLayers() > 1) {
            return (rippleDrawable.getNumberOfLayers() > 2)
                    ? (u_2) rippleDrawable.getDrawable(2)
                    : (u_2) rippleDrawable.getDrawable(1);
        }
        return null;
    }

    public h_2 getShapeDrawable(boolean forground) {
        // forground true returns LayerDrawable layer 0, the surface-stroke drawable; false returns
        // layer 1, the tinted one. Returns null until updateButtonBackground sets rippleDrawable.
        if (rippleDrawable != null && rippleDrawable.getNumberOfLayers() > 0) {
            LayerDrawable layerDrawable = (LayerDrawable) ((InsetDrawable) rippleDrawable.getDrawable(0)).getDrawable();
            return (h_2) layerDrawable.getDrawable(!forground ? 1 : 0);
        }
        return null;
    }

    /**
     * Each of the three drawables is skipped when absent, so the model is still stored for the
     * next rebuild even before a background exists.
     */
    public void updateShapeAppearance(k shapeAppearanceModel) {
        this.shapeAppearanceModel = shapeAppearanceModel;

        h_2 shapeDrawable = getShapeDrawable(false);
        if (shapeDrawable != null)
            shapeDrawable.setShapeAppearanceModel(shapeAppearanceModel);

        h_2 strokeShapeDrawable = getShapeDrawable(true);
        if (strokeShapeDrawable != null)
            strokeShapeDrawable.setShapeAppearanceModel(shapeAppearanceModel);

        u_2 maskDrawable = getMaskDrawable();
        if (maskDrawable != null)
            maskDrawable.setShapeAppearanceModel(shapeAppearanceModel);
    }

    /**
     * Padding follows the inset change. With paddingTop 10, old insetTop 4 and new insetTop 6, top
     * padding becomes 12. Start and end padding are read and written back unchanged.
     */
    public void updateInsets(int insetTop, int insetBottom) {
        WeakHashMap viewMap = g0_2.a;
        int startPadding = O_2.f((View) button);
        int topPadding = button.getPaddingTop();
        int endPadding = O_2.e((View) button);
        int bottomPadding = button.getPaddingBottom();

        int oldInsetTop = this.insetTop;
        int oldInsetBottom = this.insetBottom;
        // The new insets must be stored before the rebuild, because updateButtonBackground reads
        // them for the InsetDrawable.
        this.insetBottom = insetBottom;
        this.insetTop = insetTop;

        if (!backgroundOverwritten) {
            updateButtonBackground();
        }

        O_2.k((View) button,
                startPadding,
                topPadding + insetTop - oldInsetTop,
                endPadding,
                bottomPadding + insetBottom - oldInsetBottom);
    }

    public void updateButtonBackground() {
        h_2 maskDrawable = new h_2(shapeAppearanceModel);
        maskDrawable.k(button.getContext());

        w1.b_2.h((Drawable) maskDrawable, tintList);

        if (tintMode != null)
            w1.b_2.i((Drawable) maskDrawable, tintMode);

        // The stroke color is swapped, and onStateChange called, only when a different
        // ColorStateList instance is given. Setting the width always invalidates.
        float width = strokeWidth;
        ColorStateList stroke = strokeColor;
        maskDrawable.a.k = width;
        maskDrawable.invalidateSelf();
        g_2 state = maskDrawable.a;
        if (state.d != stroke) {
            state.d = stroke;
            maskDrawable.onStateChange(maskDrawable.getState());
        }

        h_2 matrialShapeDrawable2 = new h_2(shapeAppearanceModel);
        matrialShapeDrawable2.setTint(Color.TRANSPARENT);

        float width2 = strokeWidth;
        // resolveColorOrThrow is only reached when useSurfaceColor is true; otherwise this layer's
        // stroke is transparent.
        int surfaceColor = useSurfaceColor ? com.bumptech.glide.c_2.resolveColorOrThrow(button, Hc.b_2.colorSurface) : Color.TRANSPARENT;
        matrialShapeDrawable2.a.k = width2;
        matrialShapeDrawable2.invalidateSelf();
        ColorStateList surfaceStroke = ColorStateList.valueOf(surfaceColor);
        g_2 state2 = matrialShapeDrawable2.a;
        if (state2.d != surfaceStroke) {
            state2.d = surfaceStroke;
            matrialShapeDrawable2.onStateChange(matrialShapeDrawable2.getState());
        }

        materialShapeDrawable = new h_2(shapeAppearanceModel);
        // -1 as a color int is opaque white, so this ripple mask covers the whole shape.
        w1.b_2.g((Drawable) materialShapeDrawable, -1);

        ColorStateList colorStateList2 = a_2.c(rippleColor);
        InsetDrawable insetDrawable1 = new InsetDrawable(
                (Drawable) new LayerDrawable(new Drawable[]{
                        (Drawable) matrialShapeDrawable2, maskDrawable
                }), insetLeft, insetTop, insetRight, insetBottom
        );

        // The ripple's content is the inset layer pair and its mask is the white shape drawable,
        // which gives the layer order the getters depend on.
        rippleDrawable = new RippleDrawable(colorStateList2, (Drawable) insetDrawable1,
                (Drawable) materialShapeDrawable);

        button.setInternalBackground(rippleDrawable);

        // Fetched again through the getter to reach layer 1, which then gets fillColor through m
        // and the button's current drawable state.
        h_2 materialShapeDrawable = getShapeDrawable(false);
        if (materialShapeDrawable != null) {
            materialShapeDrawable.m(fillColor);
            materialShapeDrawable.setState(button.getDrawableState());
        }
    }

    /**
     * Reapplies stroke width and colors to the existing layers without rebuilding them. The
     * surface layer is only touched when layer 1 exists too.
     */
    public void updateTint() {
        h_2 materialShapeDrawable2 = getShapeDrawable(false);
        h_2 materialShapeDrawable1 = getShapeDrawable(true);

        if (materialShapeDrawable2 != null) {
            float width = strokeWidth;
            ColorStateList stroke = strokeColor;
            materialShapeDrawable2.a.k = width;
            materialShapeDrawable2.invalidateSelf();
            g_2 state = materialShapeDrawable2.a;
            if (state.d != stroke) {
                state.d = stroke;
                materialShapeDrawable2.onStateChange(materialShapeDrawable2.getState());
            }

            if (materialShapeDrawable1 != null) {
                float f = strokeWidth;
                int i = useSurfaceColor ? com.bumptech.glide.c_2.resolveColorOrThrow(button, Hc.b_2.colorSurface) : Color.TRANSPARENT;
                materialShapeDrawable1.a.k = f;
                materialShapeDrawable1.invalidateSelf();
                ColorStateList list = ColorStateList.valueOf(i);
                g_2 state1 = materialShapeDrawable1.a;
                if (state1.d != list) {
                    state1.d = list;
                    materialShapeDrawable1.onStateChange(materialShapeDrawable1.getState());
                }
            }
        }
    }
}
