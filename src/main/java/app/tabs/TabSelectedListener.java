/*
 * Callbacks for a tab becoming selected, unselected or selected again.
 */
package app.tabs;

public interface TabSelectedListener {
    void onTabReselected(TabItem tab);

    void onTabSelected(TabItem tab);

    void onTabUnselected(TabItem tab);
}
