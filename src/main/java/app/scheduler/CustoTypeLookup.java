/*
 * Builds a table once, at class load, that maps the ordinals of seven CustoType constants to the
 * numbers 1 through 7 for switch statements over CustoType.
 */
package app.scheduler;

import com.lanbedor.shared.custo.model.CustoType;

// Maps each CustoType to its branch index in switch statements.
public abstract class CustoTypeLookup {
    public static final int[] $SwitchMap$com$lanbedor$shared$custo$model$CustoType;

    static {
        // The array is sized by values().length so every ordinal has a slot, and any constant not
        // listed below keeps 0, for example a type outside these seven.
        int[] branches = new int[CustoType.values().length];
        // Each assignment has its own guard, so a constant absent at runtime leaves its slot at 0
        // and the remaining assignments still run.
        try {
            branches[CustoType.MURAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            branches[CustoType.BOOK_DOUBLE_PAGE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            branches[CustoType.BOOK_LAYFLAT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            branches[CustoType.BOOK_HORIZONTAL_SPIRAL.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            branches[CustoType.CALENDAR_MONOPAGE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            branches[CustoType.CALENDAR_VERTICAL.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            branches[CustoType.PRINT.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$lanbedor$shared$custo$model$CustoType = branches;
    }
}
