/*
 * Builds the EnumEntries list of every ContentLocale constant once, when the class loads.
 */
package app.custo3;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import com.lanbedor.kustom.base.model.ContentLocale;

public abstract class ContentLocales {
  public static final EnumEntries<ContentLocale> locales = EnumEntriesKt.enumEntries(ContentLocale.values());
}
