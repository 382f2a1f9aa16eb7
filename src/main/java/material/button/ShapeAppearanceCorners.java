/*
 * Holds four corner values of a shape, with ZERO_CORNER as a shared a_2 built from 0.0f.
 */
package material.button;

import app.delegates.a_2;
import app.delegates.c_2;

public final class ShapeAppearanceCorners {

    public static final a_2 ZERO_CORNER = new a_2(0.0f);

    public final c_2 topLeft;
    public final c_2 topRight;
    public final c_2 bottomLeft;
    public final c_2 bottomRight;

    /**
     * Arguments come in topLeft, bottomRight, topRight, bottomLeft order, unlike the field order,
     * so callers must match it.
     */
    public ShapeAppearanceCorners(c_2 topLeft, c_2 bottomRight, c_2 topRight, c_2 bottomLeft) {
        this.topLeft = topLeft;
        this.topRight = topRight;
        this.bottomLeft = bottomLeft;
        this.bottomRight = bottomRight;
    }
}
