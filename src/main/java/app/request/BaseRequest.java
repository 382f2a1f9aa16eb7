/*
 * Abstract request that keeps its source, retry count, target, flags, tag, start time and timeout
 * as final fields. It wraps the chunk in a new CompatibleLayoutContinuation and draws its id from
 * IdGenerator.nextId when built. Subclasses pick the values passed in, as TimedRequest does with
 * retries.
 */
package app.request;

import app.ids.IdGenerator;

import app.loadable.Request;

import app.ui.helpers.CompatibleLayoutContinuation;
import app.ui.helpers.ReadableChunk;
import app.ui.helpers.Source;

import app.target.Target;

public abstract class BaseRequest implements Request {
	public final CompatibleLayoutContinuation state;
	public final Source source;
	public final int retries;
	public final Target target;
	public final int flags;
	public final Object tag;
	public final long startTime;
	public final long timeout;
	public final long id;

	public BaseRequest(ReadableChunk readableChunk, Source source, int retries, Target target, int flags, Object tag, long startTime, long timeout) {
		// A new wrapper is made per request, so no two requests share this state object.
		this.state = new CompatibleLayoutContinuation(readableChunk);
		this.source = source;
		this.retries = retries;
		this.target = target;
		this.flags = flags;
		this.tag = tag;
		this.startTime = startTime;
		this.timeout = timeout;
		// each request takes the next id from a shared counter
		this.id = IdGenerator.nextId.getAndIncrement();
	}
}
