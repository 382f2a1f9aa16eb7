/*
 * Builds a table from CustoType ordinal to switch case number when the class loads.
 * BOOK_DOUBLE_PAGE maps to 1, BOOK_HORIZONTAL_SPIRAL to 2, and every other constant, BOOK_LAYFLAT
 * included, maps to 0.
 */
package app.custo;

import com.lanbedor.shared.custo.model.CustoType;

/** Maps CustoType ordinals to switch case indices. */
public abstract class SpiralCustoTypeOrdinals {
    public static final int[] $SwitchMap$com$lanbedor$shared$custo$model$CustoType;

    static {
        int[] mapping = new int[CustoType.values().length];
        try {
            mapping[CustoType.BOOK_DOUBLE_PAGE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[CustoType.BOOK_HORIZONTAL_SPIRAL.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$com$lanbedor$shared$custo$model$CustoType = mapping;
    }
}
