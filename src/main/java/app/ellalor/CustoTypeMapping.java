/*
 * Builds a table once at class load, indexed by CustoType ordinal, that gives seven of the
 * constants the numbers 1 to 7, from PRINT to CALENDAR_VERTICAL.
 */
package app.ellalor;

import com.lanbedor.shared.custo.model.CustoType;

public abstract class CustoTypeMapping {
    public static final int[] $SwitchMap$com$lanbedor$shared$custo$model$CustoType;

    static {
        // Maps each CustoType ordinal to its switch case number
        int[] mapping = new int[CustoType.values().length];
        // Each entry sits in its own try, so a constant absent at run time raises NoSuchFieldError
        // only for itself. Its slot, like that of any other constant, stays 0.
        try {
            mapping[CustoType.PRINT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[CustoType.MURAL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[CustoType.BOOK_DOUBLE_PAGE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[CustoType.BOOK_LAYFLAT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[CustoType.BOOK_HORIZONTAL_SPIRAL.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[CustoType.CALENDAR_MONOPAGE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[CustoType.CALENDAR_VERTICAL.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$lanbedor$shared$custo$model$CustoType = mapping;
    }
}
