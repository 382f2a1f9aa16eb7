/*
 * Mutable holder of one tab's display data and its links to a TabLayout and a TabView; it has no
 * behaviour.
 */
package app.tabs;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

public final class TabItem {
  public Drawable icon;
  public int position;
  public int state;
  public CharSequence text;
  public TabLayout parent;
  public View customView;
  public TabLayout.TabView tabStyle;
  public CharSequence contentDescription;


}
