package app.custo3;

import app.common.UiHelpersKt;
import app.enums.EnumEntryList;

import com.lanbedor.kustom.base.model.ContentLocale;

public abstract class ContentLocales {
  /**
   * Built once when the class loads, from every ContentLocale value in declaration order.
   */
  public static final EnumEntryList locales = UiHelpersKt.createEnumEntries(ContentLocale.values());
}
