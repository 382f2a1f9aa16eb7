/*
 * Resumption object for CartContentFactory.buildContent. invokeSuspend saves the resumed value in
 * items, sets bit 31 of pendingItem and calls buildContent on the owner with five nulls and this
 * object.
 */
package app.custo.loader;

import app.coroutines.InterceptedContinuation;
import kotlin.coroutines.Continuation;

public final class ItemContinuation extends InterceptedContinuation {
	public int pendingItem;
	public final CartContentFactory owner;
	public Object modeName;
	public Object label;
	public Object items;

	public ItemContinuation(CartContentFactory cartContentFactory, Continuation continuation2) {
		super(continuation2);
		this.owner = cartContentFactory;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		this.items = obj;
		// mark the call as a resumption
		this.pendingItem |= Integer.MIN_VALUE;
		return owner.buildContent(null, null, null, null, null, this);
	}
}
