/*
 * Mutable holder for one builder reference, null until assigned.
 */
package app.layout2;

public final class PathHolder
{
	public PageBuilder pathBuilder = null;
}
