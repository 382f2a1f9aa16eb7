/*
 * Pairs a fixed TabLayout with a mutable reselected flag that starts false.
 */
package app.tabs;

import com.google.android.material.tabs.TabLayout;

public final class TabSelectionState {
  public boolean reselected;
  public final TabLayout tabLayout;
  public TabSelectionState(TabLayout tabLayout) {
    this.tabLayout = tabLayout;
  }

}
