/*
 * Wraps a list of page items in a final, publicly readable field.
 */
package app.layout2;

import java.util.ArrayList;
import java.util.List;

public final class PageList
{
	public final List items;

	public PageList(final ArrayList items)
	{
		this.items = items;
	}
}
