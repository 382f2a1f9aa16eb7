/*
 * Resumption object for VideoUploadViewModel.uploadVideo. invokeSuspend stores the resumed value,
 * sets bit 31 of label and calls uploadVideo(this) on the owner; the first field is not set here.
 */
package app.funnel;

import app.coroutines.InterceptedContinuation;
import kotlin.coroutines.Continuation;

public final class FirstContinuation extends InterceptedContinuation {
	public VideoUploadViewModel first;
	public int label;
	public final VideoUploadViewModel owner;
	public Object result;

	public FirstContinuation(VideoUploadViewModel videoUploadViewModel, Continuation continuation2) {
		super(continuation2);
		this.owner = videoUploadViewModel;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		this.result = obj;
		// mark the call as a resumption
		this.label |= Integer.MIN_VALUE;
		return this.owner.uploadVideo(this);
	}
}
