/*
 * Carries the suspended state of ContentLayoutMapper.buildContentLayoutFor between resumptions:
 * the page inputs, the item collection with its iterator, current item and pending items, plus the
 * last result and state.
 */
package app.custo.content;

import app.coroutines.InterceptedContinuation;
import kotlin.coroutines.Continuation;

import com.lanbedor.kustom.engine.model.dataholders.ColorDefinition;
import com.lanbedor.kustom.engine.model.dataholders.CustoContent;
import com.lanbedor.kustom.engine.model.dataholders.TemplateLayout;
import com.lanbedor.kustom.engine.model.dataholders.TextFont;
import com.lanbedor.shared.custo.model.PageType;

import j$.time.YearMonth;

import java.util.Collection;
import java.util.Iterator;

public final class ContentLayoutContinuation extends InterceptedContinuation {
	public PageType pageType;
	public YearMonth month;
	public ColorDefinition colorDefinition;
	public TemplateLayout layout;
	public TextFont font;
	public CustoContent content;
	public Collection items;
	public Iterator itemIterator;
	public Object currentItem;
	public Collection pendingItems;

	public Object result;
	public int state;

	/**
	 * Sets the sign bit of state while keeping its lower bits, then calls the mapper again with
	 * null arguments, so every input has to be read back from these fields.
	 */
	@Override public Object invokeSuspend(final Object result) {
		this.result = result;
		state |= Integer.MIN_VALUE;
		return ContentLayoutMapper.buildContentLayoutFor(null, null, null, null, null, this);
	}

	public ContentLayoutContinuation(final Continuation completion) {
		super(completion);
	}
}
