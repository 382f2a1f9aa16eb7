/*
 * Holds a static lookup table from SwipeDirection ordinals to case numbers: ALL_LEFT maps to 1,
 * BOTH to 2 and ALL_RIGHT to 3, so BOTH's case number comes before ALL_RIGHT's.
 */
package app.internal.ui;

import app.enums.UnboxedEnums;

public abstract class SwipeDirectionSwitchMap {
    public static final int[] $SwitchMap$app$internal$ui$SwipeDirection;

    static {
        int[] directionMap = new int[SwipeDirection.values().length];
        directionMap[0] = 1;
        directionMap[2] = 2;
        directionMap[1] = 3;
        int[] orderMap = new int[UnboxedEnums.values(3).length];
        orderMap[0] = 1;
        orderMap[1] = 2;
        orderMap[2] = 3;
        $SwitchMap$app$internal$ui$SwipeDirection = directionMap;
    }
}
