/*
 * Holds two static lookup tables from constant ordinals to case numbers. The LayerAlignment table
 * maps ordinals 0, 1, 3 and 2 to 1, 2, 3 and 4, so the last two swap places. The LayerPosition
 * table maps ordinals 0 to 8 to 1 to 9 in order. Any ordinal not set maps to 0.
 */
package app.internal.ui;

import app.storyly.layer.LayerAlignment;
import app.storyly.layer.LayerPosition;

public abstract class ComponentSwitchMaps {
    public static final int[] $SwitchMap$app$storyly$layer$LayerAlignment;
    public static final int[] $SwitchMap$app$storyly$layer$LayerPosition;

    static {
        int[] alignmentMap = new int[LayerAlignment.values().length];
        alignmentMap[0] = 1;
        alignmentMap[1] = 2;
        alignmentMap[3] = 3;
        alignmentMap[2] = 4;
        $SwitchMap$app$storyly$layer$LayerAlignment = alignmentMap;
        int[] positionMap = new int[LayerPosition.values().length];
        positionMap[0] = 1;
        positionMap[1] = 2;
        positionMap[2] = 3;
        positionMap[3] = 4;
        positionMap[4] = 5;
        positionMap[5] = 6;
        positionMap[6] = 7;
        positionMap[7] = 8;
        positionMap[8] = 9;
        $SwitchMap$app$storyly$layer$LayerPosition = positionMap;
    }
}
