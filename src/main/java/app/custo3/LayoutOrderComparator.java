/*
 * Compares two slots by the order value of their layout, using the slot type fixed at
 * construction, so that a list of one slot type can be sorted.
 */
package app.custo3;

import kotlin.comparisons.ComparisonsKt;

import com.lanbedor.kustom.engine.model.dataholders.DateCell;
import com.lanbedor.kustom.engine.model.dataholders.PhotoSlot;
import com.lanbedor.kustom.engine.model.dataholders.TemplateTextSlot;

import java.util.Comparator;

// Orders slots of the kind selected at construction by their layout order
public final class LayoutOrderComparator implements Comparator {
  /**
   * 0 selects DateCell, 1 PhotoSlot.Editable and 2 TemplateTextSlot.Editable; any other value
   * selects TemplateTextSlot.DateText. Both compared objects must be of that type, or the cast
   * throws ClassCastException.
   */
  public final int kind;

  public LayoutOrderComparator(int kind) {
    this.kind = kind;
  }

  @Override
  public final int compare(Object first, Object second) {
    // compareValues puts a null order before any non-null one. Orders 2 and 5 give a negative
    // result, so the first slot sorts earlier.
    switch (this.kind) {
      case 0:
        return ComparisonsKt.compareValues(((DateCell) first).getLayout().getOrder(), ((DateCell) second).getLayout().getOrder());
      case 1:
        return ComparisonsKt.compareValues(((PhotoSlot.Editable) first).getLayout().getOrder(),
            ((PhotoSlot.Editable) second).getLayout().getOrder());
      case 2:
        return ComparisonsKt.compareValues(((TemplateTextSlot.Editable) first).getLayout().getOrder(),
            ((TemplateTextSlot.Editable) second).getLayout().getOrder());
      default:
        return ComparisonsKt.compareValues(((TemplateTextSlot.DateText) first).getLayout().getOrder(),
            ((TemplateTextSlot.DateText) second).getLayout().getOrder());
    }
  }
}
