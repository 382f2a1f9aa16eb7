/*
 * Resumption object for ContentBuilder.addDefaultPages. Its many fields, covering collections, a
 * list, content, a template, ints, a string and a key, are not set here. invokeSuspend stores the
 * resumed value in result, sets bit 31 of pendingItem and calls addDefaultPages on the owner.
 */
package app.custo.loader;

import com.lanbedor.kustom.engine.model.dataholders.CustoContent;
import com.lanbedor.kustom.engine.model.dataholders.CustoTemplate;

import app.coroutines.InterceptedContinuation;
import kotlin.coroutines.Continuation;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;

public final class CustoLoadContinuation extends InterceptedContinuation {
	public Collection item;
	public List name;
	public Collection content;
	public CustoContent value;
	public CustoTemplate template;
	public Object label;
	public Object items;
	public int pendingItem;
	public final ContentBuilder owner;
	public Object collection;
	public int errorCodes;
	public int position;
	public int bottom;
	public String modeName;
	public Object pendingList;
	public Serializable key;
	public Object result;
	public CustoContent.ContentLayoutWithDisplayName content0;

	public CustoLoadContinuation(ContentBuilder contentBuilder, Continuation continuation2) {
		super(continuation2);
		this.owner = contentBuilder;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		this.result = obj;
		// mark the call as a resumption
		this.pendingItem |= Integer.MIN_VALUE;
		// Unlike the other continuations here, this object goes first in the argument list,
		// followed by two nulls.
		return owner.addDefaultPages(this, null, null);
	}
}
