/*
 * Feeds pager events to a weakly held TabLayout, doing nothing once it is collected. It tracks the
 * current and previous scroll states and copies the current one into tabLayout.w0, which
 * TabIndicatorView checks.
 */
package app.tabs;

import app.pager.PageChangeListener;

import com.google.android.material.tabs.TabLayout;

import java.lang.ref.WeakReference;

public final class TabPageChangeListener implements PageChangeListener {
    public final WeakReference tabLayoutRef;
    public int currentState;
    public int previousState;

    public TabPageChangeListener(TabLayout tabLayout) {
        this.tabLayoutRef = new WeakReference(tabLayout);
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
        this.previousState = this.currentState;
        this.currentState = i;
        TabLayout tabLayout = (TabLayout) this.tabLayoutRef.get();
        if (tabLayout != null) {
            tabLayout.w0 = this.currentState;
        }
    }

    @Override
    public final void onPageScrolled(int i, float f, int i2) {
        TabLayout tabLayout = (TabLayout) this.tabLayoutRef.get();
        if (tabLayout != null) {
            int i3 = this.currentState;
            // The third and fourth arguments can be false only in state 2: the third when the
            // previous state was not 1, the fourth when it was 0.
            tabLayout.m(i, f, i3 != 2 || this.previousState == 1, i3 != 2 || this.previousState != 0, false);
        }
    }

    @Override
    public final void onPageSelected(int i) {
        boolean z;
        TabLayout tabLayout = (TabLayout) this.tabLayoutRef.get();
        if (tabLayout != null && tabLayout.getSelectedTabPosition() != i && i < tabLayout.getTabCount()) {
            int i2 = this.currentState;
            // True in state 0, or in state 2 reached straight from 0.
            if (i2 == 0 || (i2 == 2 && this.previousState == 0)) {
                z = true;
            } else {
                z = false;
            }
            tabLayout.k(tabLayout.g(i), z);
        }
    }
}
