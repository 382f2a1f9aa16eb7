/*
 * Holds a static lookup table that maps ReactionType ordinals 0 to 3 to case numbers 1 to 4 in
 * order; any further ordinal maps to 0.
 */
package app.internal.ui;

import app.model.ReactionType;

public abstract class ReactionTypeSwitchMap {
    public static final int[] $SwitchMap$app$model$ReactionType;

    static {
        int[] mapping = new int[ReactionType.values().length];
        mapping[0] = 1;
        mapping[1] = 2;
        mapping[2] = 3;
        mapping[3] = 4;
        $SwitchMap$app$model$ReactionType = mapping;
    }
}
