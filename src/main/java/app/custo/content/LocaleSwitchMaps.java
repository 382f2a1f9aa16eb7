/*
 * Builds two int tables when the class loads, turning enum ordinals into fixed case numbers: 1 to
 * 10 for interpolated text slot contents and 1 to 5 for content locales, so switch code can branch
 * on the number whatever the declaration order.
 */
package app.custo.content;

import com.lanbedor.kustom.base.model.ContentLocale;
import com.lanbedor.kustom.engine.model.dataholders.TemplateTextSlot;

// Ordinal lookup tables used by switches over interpolated text contents and content locales.
public abstract class LocaleSwitchMaps {
	/**
	 * Indexed by Content ordinal; for example DATE_TITLE yields 2 whatever its ordinal is, and any
	 * constant not listed stays 0.
	 */
	public static final int[] $SwitchMap$com$lanbedor$kustom$engine$model$dataholders$TemplateTextSlot$Interpolated$Content;
	/**
	 * Indexed by ContentLocale ordinal, giving FR 1, EN 2, IT 3, DE 4 and ES 5; any other locale
	 * reads 0.
	 */
	public static final int[] $SwitchMap$com$lanbedor$kustom$base$model$ContentLocale;

	static {
		int[] contentMap = new int[TemplateTextSlot.Interpolated.Content.values().length];
		// Each entry sits in its own try, so a constant missing from the enum at run time throws
		// NoSuchFieldError, is skipped, and the remaining entries are still set.
		try {
			contentMap[TemplateTextSlot.Interpolated.Content.TITLE.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			contentMap[TemplateTextSlot.Interpolated.Content.DATE_TITLE.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			contentMap[TemplateTextSlot.Interpolated.Content.VALUE.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			contentMap[TemplateTextSlot.Interpolated.Content.VALUE_NUMBER.ordinal()] = 4;
		} catch (NoSuchFieldError e) {}
		try {
			contentMap[TemplateTextSlot.Interpolated.Content.GIFT_CARD_AMOUNT.ordinal()] = 5;
		} catch (NoSuchFieldError e) {}
		try {
			contentMap[TemplateTextSlot.Interpolated.Content.SECRET_AMOUNT.ordinal()] = 6;
		} catch (NoSuchFieldError e) {}
		try {
			contentMap[TemplateTextSlot.Interpolated.Content.GIFT_CARD_CODE.ordinal()] = 7;
		} catch (NoSuchFieldError e) {}
		try {
			contentMap[TemplateTextSlot.Interpolated.Content.SECRET_CODE.ordinal()] = 8;
		} catch (NoSuchFieldError e) {}
		try {
			contentMap[TemplateTextSlot.Interpolated.Content.GIFT_CARD_EXPIRE_DATE.ordinal()] = 9;
		} catch (NoSuchFieldError e) {}
		try {
			contentMap[TemplateTextSlot.Interpolated.Content.SECRET_EXPIRE_DATE.ordinal()] = 10;
		} catch (NoSuchFieldError e) {}
		$SwitchMap$com$lanbedor$kustom$engine$model$dataholders$TemplateTextSlot$Interpolated$Content = contentMap;
		// Sized from the enum at run time, so every ordinal has a slot even if constants are
		// added.
		int[] localeMap = new int[ContentLocale.values().length];
		try {
			localeMap[ContentLocale.FR.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			localeMap[ContentLocale.EN.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			localeMap[ContentLocale.IT.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			localeMap[ContentLocale.DE.ordinal()] = 4;
		} catch (NoSuchFieldError e) {}
		try {
			localeMap[ContentLocale.ES.ordinal()] = 5;
		} catch (NoSuchFieldError e) {}
		$SwitchMap$com$lanbedor$kustom$base$model$ContentLocale = localeMap;
	}
}
