/*
 * Immutable pair of an int index and a boolean enabled flag, both fixed at construction.
 */
package app.custo.content;

public final class IndexedFlag {
	public final int index;
	public final boolean enabled;

	public IndexedFlag(
			final int index,
			final boolean enabled
	) {
		this.index = index;
		this.enabled = enabled;
	}
}
