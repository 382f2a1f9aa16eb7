/*
 * Orders slots by the z-index of their layout, with kind choosing the slot class that both
 * arguments are cast to.
 */
package app.custo5;

import com.lanbedor.kustom.engine.model.dataholders.ContentTextSlot;
import com.lanbedor.kustom.engine.model.dataholders.ContentVideo;
import com.lanbedor.kustom.engine.model.dataholders.PhotoSlot;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class ZIndexComparator implements Comparator {
    public final int kind;

    public ZIndexComparator(int i) {
        this.kind = i;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        // Kind 0 means PhotoSlot, 1 means ContentTextSlot and 2 means ContentVideo; any other kind
        // also treats both arguments as PhotoSlot. An object of another class throws
        // ClassCastException.
        switch (this.kind) {
            case 0:
                // compareValues ranks a null z-index first. For example, z-index 2 against 5 gives
                // a negative result, so an ascending sort places the lower layer first.
                return ComparisonsKt.compareValues(((PhotoSlot) obj).getLayout().getZIndex(), ((PhotoSlot) obj2).getLayout().getZIndex());
            case 1:
                return ComparisonsKt.compareValues(((ContentTextSlot) obj).getLayout().getZIndex(), ((ContentTextSlot) obj2).getLayout().getZIndex());
            case 2:
                return ComparisonsKt.compareValues(((ContentVideo) obj).getLayout().getZIndex(), ((ContentVideo) obj2).getLayout().getZIndex());
            default:
                return ComparisonsKt.compareValues(((PhotoSlot) obj).getLayout().getZIndex(), ((PhotoSlot) obj2).getLayout().getZIndex());
        }
    }
}
