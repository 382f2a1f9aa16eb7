/*
 * Holds a static lookup table that maps constant ordinals 0 to 3 to case numbers 1 to 4 in order;
 * any other ordinal maps to 0.
 */
package app.internal.ui;

import app.enums.UnboxedEnums;

public abstract class PositionSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[UnboxedEnums.values(4).length];
        mapping[0] = 1;
        mapping[1] = 2;
        mapping[2] = 3;
        mapping[3] = 4;
        $EnumSwitchMapping$0 = mapping;
    }
}
