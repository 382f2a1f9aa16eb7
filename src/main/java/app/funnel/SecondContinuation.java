/*
 * Resumption object for VideoUploadViewModel.isVideoMissing. invokeSuspend stores the resumed
 * value, sets bit 31 of label and calls isVideoMissing(this) on the owner; the first field is not
 * set here.
 */
package app.funnel;

import app.coroutines.InterceptedContinuation;
import kotlin.coroutines.Continuation;

public final class SecondContinuation extends InterceptedContinuation {
	public int label;
	public VideoUploadViewModel first;
	public final VideoUploadViewModel owner;
	public Object result;

	public SecondContinuation(VideoUploadViewModel videoUploadViewModel, Continuation continuation2) {
		super(continuation2);
		this.owner = videoUploadViewModel;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		this.result = obj;
		// mark the call as a resumption
		this.label |= Integer.MIN_VALUE;
		return this.owner.isVideoMissing(this);
	}
}
