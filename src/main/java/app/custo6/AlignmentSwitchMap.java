/*
 * Builds two lookup tables, one per alignment enum, that map each constant's ordinal to a small
 * case number: LEFT and TOP get 1, CENTER and MIDDLE get 2, RIGHT and BOTTOM get 3. Both arrays
 * are filled once, by the static block when the class loads, and are only read after that.
 */
package app.custo6;

import com.lanbedor.shared.custo.model.HorizontalAlignment;
import com.lanbedor.shared.custo.model.VerticalAlignment;

public abstract class AlignmentSwitchMap {
    public static final int[] $SwitchMap$com$lanbedor$shared$custo$model$HorizontalAlignment;
    public static final int[] $SwitchMap$com$lanbedor$shared$custo$model$VerticalAlignment;

    static {
        int[] horizontal = new int[HorizontalAlignment.values().length];
        // Each store has its own try block. If a constant is missing from the enum at run time,
        // the NoSuchFieldError is swallowed and that slot stays 0, while the other constants are
        // still filled in.
        try {
            horizontal[HorizontalAlignment.LEFT.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            horizontal[HorizontalAlignment.CENTER.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            horizontal[HorizontalAlignment.RIGHT.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$com$lanbedor$shared$custo$model$HorizontalAlignment = horizontal;
        int[] vertical = new int[VerticalAlignment.values().length];
        try {
            vertical[VerticalAlignment.TOP.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            vertical[VerticalAlignment.MIDDLE.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            vertical[VerticalAlignment.BOTTOM.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$com$lanbedor$shared$custo$model$VerticalAlignment = vertical;
    }
}
