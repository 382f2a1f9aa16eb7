/*
 * Adds nothing to TabSelectedListener; it only names a subtype.
 */
package app.tabs;

public interface TabListener extends TabSelectedListener {
}
