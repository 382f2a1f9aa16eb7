package app.photo;

import kotlin.coroutines.Continuation;
import app.coroutines.c_2;

public final class SingleStepContinuation extends c_2
{
	public SingleStepContinuation(
			final PhotoQualityChecker soyPhotoManager2,
			final Continuation completion
	)
	{
		super(completion);
		
		this.this$0 = soyPhotoManager2;
	}
	
	public Object result;
	public int label;
	public final PhotoQualityChecker this$0;
	
	@Override
	public final Object invokeSuspend(final Object result)
	{
		this.result = result;
		// Sets the sign bit of label, then re-enters isPageQualityInsufficient with null and 0
		// arguments.
		this.label |= Integer.MIN_VALUE;
		return this.this$0.isPageQualityInsufficient(null, null, 0, this);
	}
}
