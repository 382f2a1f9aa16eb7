/*
 * Continuation frame for arePhotosSufficient, keeping the page source, item list, iterator and
 * index between suspensions. On resume it stores the incoming result, sets the sign bit of label
 * and calls arePhotosSufficient again with null, null and 0, passing this frame.
 */
package app.photo;

import kotlin.coroutines.Continuation;
import app.coroutines.c_2;
import java.util.Iterator;
import java.util.List;
import photos.ContentPageSource;

public final class IteratorContinuation extends c_2
{
	public IteratorContinuation(
			final PhotoQualityChecker soyPhotoManager2,
			final Continuation completion
	)
	{
		super(completion);
		
		this.this$0 = soyPhotoManager2;
	}
	
	public ContentPageSource source;
	public List items;
	public Iterator iterator;
	public int index;
	public Object result;
	public int label;
	public final PhotoQualityChecker this$0;
	
	@Override
	public final Object invokeSuspend(final Object result)
	{
		this.result = result;
		this.label |= Integer.MIN_VALUE;
		return this.this$0.arePhotosSufficient(null, null, 0, this);
	}
}
