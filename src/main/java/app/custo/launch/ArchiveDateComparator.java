/*
 * Orders PhotoItem objects by their expiresAt values and leaves null handling to
 * UiUtils.compareNullable; any other element type fails the casts with ClassCastException.
 */
package app.custo.launch;

import java.util.Comparator;

import app.photo3.PhotoItem;
import app.ui.util.UiUtils;

public final class ArchiveDateComparator implements Comparator {
    @Override
    public final int compare(final Object o, final Object o2) {
        return UiUtils.compareNullable(((PhotoItem) o).expiresAt, ((PhotoItem) o2).expiresAt);
    }
}
