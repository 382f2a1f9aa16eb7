/*
 * Holds a static lookup table that maps constant ordinals 2, 3, 0 and 1 to case numbers 1 to 4;
 * any other ordinal maps to 0.
 */
package app.internal.ui;

import app.enums.UnboxedEnums;

public abstract class AlignmentSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[UnboxedEnums.values(4).length];
        mapping[2] = 1;
        mapping[3] = 2;
        mapping[0] = 3;
        mapping[1] = 4;
        $EnumSwitchMapping$0 = mapping;
    }
}
