/*
 * Builds a table from each CustoType constant's ordinal to a fixed case number from 1 to 7, for
 * use by a switch; any constant not listed keeps 0.
 */
package app.custo2;

import com.lanbedor.shared.custo.model.CustoType;

public abstract class CustoTypeOrdinals {
    public static final int[] $SwitchMap$com$lanbedor$shared$custo$model$CustoType;

    static {
        // Sized from values(), so the table covers every constant present at runtime.
        int[] ordinals = new int[CustoType.values().length];
        // Each entry is guarded: if a constant is absent at runtime, NoSuchFieldError is swallowed
        // and the remaining entries are still filled.
        try {
            ordinals[CustoType.PRINT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[CustoType.MURAL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[CustoType.BOOK_DOUBLE_PAGE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[CustoType.BOOK_LAYFLAT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[CustoType.BOOK_HORIZONTAL_SPIRAL.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[CustoType.CALENDAR_MONOPAGE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[CustoType.CALENDAR_VERTICAL.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$lanbedor$shared$custo$model$CustoType = ordinals;
    }
}
