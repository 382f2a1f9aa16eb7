/*
 * Carries the suspended state of ContentLayoutMapper.buildContentLayout, which keeps a
 * ContentLocale where ContentLayoutContinuation keeps a CustoContent, alongside page type, month,
 * layout, font, colors and the item iteration.
 */
package app.custo.content;

import app.coroutines.InterceptedContinuation;
import kotlin.coroutines.Continuation;

import com.lanbedor.kustom.base.model.ContentLocale;
import com.lanbedor.kustom.engine.model.dataholders.ColorDefinition;
import com.lanbedor.kustom.engine.model.dataholders.TemplateLayout;
import com.lanbedor.kustom.engine.model.dataholders.TextFont;
import com.lanbedor.shared.custo.model.PageType;

import j$.time.YearMonth;

import java.util.Collection;
import java.util.Iterator;

public final class PageLayoutContinuation extends InterceptedContinuation {
	public PageType pageType;
	public YearMonth month;
	public TemplateLayout layout;
	public TextFont font;
	public ColorDefinition colorDefinition;
	public ContentLocale locale;
	public Collection items;
	public Iterator itemIterator;
	public Object currentItem;
	public Collection pendingItems;

	public Object result;
	public int state;

	/**
	 * Records the resumed value, flags state through its sign bit without touching the lower bits,
	 * and calls the mapper again with null inputs, which it takes back from these fields.
	 */
	@Override public Object invokeSuspend(final Object result) {
		this.result = result;
		state |= Integer.MIN_VALUE;
		return ContentLayoutMapper.buildContentLayout(null, null, null, null, null, this);
	}

	public PageLayoutContinuation(final Continuation completion) {
		super(completion);
	}
}
