/*
 * Holds two static lookup tables from constant ordinals to case numbers. In the LayerTransition
 * table only ordinal 1 has a case, numbered 1. In the LayerAnimation table ordinal 1 maps to 1 and
 * ordinal 0 maps to 2. Every other ordinal in either table maps to 0.
 */
package app.internal.ui;

import app.storyly.layer.LayerAnimation;
import app.storyly.layer.LayerPosition;
import app.storyly.layer.LayerTransition;

public abstract class TransitionSwitchMaps {
    public static final int[] $SwitchMap$app$storyly$layer$LayerTransition;
    public static final int[] $SwitchMap$app$storyly$layer$LayerAnimation;

    static {
        int[] transitionMap = new int[LayerTransition.values().length];
        transitionMap[1] = 1;
        $SwitchMap$app$storyly$layer$LayerTransition = transitionMap;
        int[] animationMap = new int[LayerAnimation.values().length];
        animationMap[1] = 1;
        animationMap[0] = 2;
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
        $SwitchMap$app$storyly$layer$LayerAnimation = animationMap;
    }
}
