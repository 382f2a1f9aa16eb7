package app.ending;

import com.lanbedor.shared.custo.model.CustoType;
import com.lanbedor.shared.custo.model.DisplayType;

// Switch tables indexed by enum ordinal.
public abstract class DisplayMappings {
    public static final int[] $SwitchMap$app$ending$EnvelopeType;
    public static final int[] $SwitchMap$com$lanbedor$shared$custo$model$DisplayType;

    static {
        // EnvelopeType slots are written by fixed position, 0 to 3, with case numbers 1 to 4, not
        // through ordinal(). Reading NO_ENVELOPE first in the later three blocks makes a missing
        // constant throw before the store.
        int[] envelopeTypes = new int[EnvelopeType.values().length];
        try {
            envelopeTypes[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            EnvelopeType envelopeType = EnvelopeType.NO_ENVELOPE;
            envelopeTypes[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            EnvelopeType envelopeType = EnvelopeType.NO_ENVELOPE;
            envelopeTypes[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            EnvelopeType envelopeType = EnvelopeType.NO_ENVELOPE;
            envelopeTypes[3] = 4;
        } catch (NoSuchFieldError e) {
        }
        int[] custoTypes = new int[CustoType.values().length];
        try {
            custoTypes[CustoType.PRINT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            custoTypes[CustoType.MURAL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            custoTypes[CustoType.BOOK_DOUBLE_PAGE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            custoTypes[CustoType.BOOK_LAYFLAT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            custoTypes[CustoType.BOOK_HORIZONTAL_SPIRAL.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            custoTypes[CustoType.CALENDAR_MONOPAGE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            custoTypes[CustoType.CALENDAR_VERTICAL.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$app$ending$EnvelopeType = envelopeTypes;
        // Sized by DisplayType.values().length, so every ordinal has a slot. For example, SPINE
        // gets 3 and LAYFLAT_FRONT_MATTER gets 7, while an unlisted constant reads 0 and matches
        // no case number here.
        int[] displayTypes = new int[DisplayType.values().length];
        try {
            displayTypes[DisplayType.FRONT_COVER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            displayTypes[DisplayType.BACK_COVER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            displayTypes[DisplayType.SPINE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            displayTypes[DisplayType.SINGLE_BACK_MATTER.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            displayTypes[DisplayType.SINGLE_FRONT_MATTER.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            displayTypes[DisplayType.LAYFLAT_BACK_MATTER.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            displayTypes[DisplayType.LAYFLAT_FRONT_MATTER.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$lanbedor$shared$custo$model$DisplayType = displayTypes;
    }
}
