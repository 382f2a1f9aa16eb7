/*
 * Compares two ContentLayout objects by the Integer order of their categories for sorting. A
 * layout without a category is rejected with IllegalArgumentException.
 */
package app.album.options;

import com.lanbedor.kustom.engine.model.dataholders.ContentLayout;
import com.lanbedor.kustom.engine.model.dataholders.LayoutCategory;

import java.util.Comparator;

// Orders layouts by the order of their category.
public final class LayoutCategoryComparator implements Comparator {
    @Override
    public final int compare(Object object,
                             Object object2) {
        // Any argument that is not a ContentLayout fails this cast with ClassCastException.
        LayoutCategory cat = ((ContentLayout) object).getCategory();
        if (cat == null) {
            throw new IllegalArgumentException("Required value was null.".toString());
        }
        Integer order = cat.getOrder();
        LayoutCategory paramCat = ((ContentLayout) object2).getCategory();
        if (paramCat == null) {
            throw new IllegalArgumentException("Required value was null.".toString());
        }
        // compareValues ranks a null order before any number. For example, orders 3 and 1 give a
        // positive result.
        return kotlin.comparisons.ComparisonsKt.compareValues(order,
                paramCat.getOrder());
    }
}
