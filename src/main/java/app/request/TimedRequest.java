/*
 * BaseRequest with retries fixed at 1 and an added deadline.
 */
package app.request;

import app.ui.helpers.ReadableChunk;
import app.ui.helpers.Source;

import app.target.Target;

public abstract class TimedRequest extends BaseRequest {
	public final long deadline;

	public TimedRequest(ReadableChunk readableChunk, Source source, Target target, int flags, Object tag, long startTime, long timeout, long deadline) {
		super(readableChunk, source, 1, target, flags, tag, startTime, timeout);
		// Throws NullPointerException for a null target, but only after super has already stored
		// it.
		target.getClass();
		this.deadline = deadline;
	}
}
