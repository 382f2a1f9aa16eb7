/*
 * Builds a table from CustoType ordinal to switch case number when the class loads. BOOK_LAYFLAT
 * maps to 1, BOOK_DOUBLE_PAGE to 2 and BOOK_HORIZONTAL_SPIRAL to 3; every other constant maps to
 * 0.
 */
package app.custo;

import com.lanbedor.shared.custo.model.CustoType;

/** Maps CustoType ordinals to switch case indices. */
public abstract class CustoTypeOrdinals {
    public static final int[] $SwitchMap$com$lanbedor$shared$custo$model$CustoType;

    static {
        int[] mapping = new int[CustoType.values().length];
        // If a constant is absent at runtime, NoSuchFieldError skips only that entry, which stays
        // 0.
        try {
            mapping[CustoType.BOOK_LAYFLAT.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[CustoType.BOOK_DOUBLE_PAGE.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[CustoType.BOOK_HORIZONTAL_SPIRAL.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$com$lanbedor$shared$custo$model$CustoType = mapping;
    }
}
