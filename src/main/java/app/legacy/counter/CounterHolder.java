/*
 * BaseHolder that passes its int up and adds a count starting at zero.
 */
package app.legacy.counter;

import app.holder.BaseHolder;

public final class CounterHolder extends BaseHolder {
	public long count;

	public CounterHolder(int value) {
		super(value);
	}
}
