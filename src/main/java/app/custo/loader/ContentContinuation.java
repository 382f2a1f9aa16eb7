/*
 * Resumption object for DraftContentFactory.buildContent. It has fields for an interactor, a
 * function, API content, a template and other values that it does not set itself. invokeSuspend
 * puts the resumed value in items, sets bit 31 of pendingItem rather than of label, and calls
 * buildContent on the owner with five nulls and this object.
 */
package app.custo.loader;

import com.lanbedor.kustom.engine.model.dataholders.CustoTemplate;
import com.lanbedor.shared.api.customization.models.kustom.ApiKustomContent;

import app.custo.launch.KustomizationInteractor;
import app.coroutines.InterceptedContinuation;
import kotlin.coroutines.Continuation;

import app.functions.Function2;

public final class ContentContinuation extends InterceptedContinuation {
	public KustomizationInteractor item;
	public Function2 name;
	public Object label;
	public Object value;
	public ApiKustomContent modeName;
	public Object items;
	public int pendingItem;
	public final DraftContentFactory owner;
	public CustoTemplate content0;

	public ContentContinuation(DraftContentFactory draftContentFactory, Continuation continuation2) {
		super(continuation2);
		this.owner = draftContentFactory;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		this.items = obj;
		// mark the call as a resumption
		this.pendingItem |= Integer.MIN_VALUE;
		return owner.buildContent(null, null, null, null, null, this);
	}
}
