/*
 * Two loading states, Default then Loading, with ordinals 0 and 1.
 */
package app.loading;

public enum LoadState {
	Default, Loading, ;
	LoadState() {}
}
