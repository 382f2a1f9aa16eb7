/*
 * Immutable triple of strings; the constructor stores them unchecked, so any of them may be null.
 */
package app.webview2;

public final class StringTriple
{
	public final String first;
	public final String second;
	public final String third;

	public StringTriple(final String first, final String second, final String third)
	{
		this.first = first;
		this.second = second;
		this.third = third;
	}
}
