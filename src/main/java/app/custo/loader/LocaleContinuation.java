/*
 * Resumption object for ContentBuilder.createContent. It has fields for a locale, a template, a
 * year-month and strings that it does not set itself. invokeSuspend stores the resumed value in
 * the field named label, sets bit 31 of pendingItem and calls createContent(null, null, null,
 * this) on the owner.
 */
package app.custo.loader;

import com.lanbedor.kustom.base.model.ContentLocale;
import com.lanbedor.kustom.engine.model.dataholders.CustoTemplate;

import app.coroutines.InterceptedContinuation;
import kotlin.coroutines.Continuation;

import j$.time.YearMonth;

public final class LocaleContinuation extends InterceptedContinuation {
	public ContentLocale locale;
	public Object label;
	public String modeName;
	public CustoTemplate content0;
	public YearMonth month;
	public int pendingItem;
	public final ContentBuilder owner;
	public Object collection;
	public String name;

	public LocaleContinuation(ContentBuilder contentBuilder, Continuation continuation2) {
		super(continuation2);
		this.owner = contentBuilder;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		this.label = obj;
		// mark the call as a resumption
		this.pendingItem |= Integer.MIN_VALUE;
		return owner.createContent(null, null, null, this);
	}
}
