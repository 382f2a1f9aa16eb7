/*
 * One accessibility delegate class serves several widgets, picking its behavior from type and
 * casting target to the matching widget: 0 a MaterialButtonToggleGroup, 1 a ViewPager, 2 a
 * CheckableImageButton, 3 a NavigationMenuItemView, 4 and 5 date picker parts, 6 a g_2, and 7 a
 * View. In j, any type outside 0 to 7 treats target as a k callback. Each override first lets the
 * base delegate do its work, then adds to the event or node, or handles actions the base did not
 * consume. type and target must agree, since each branch casts without a check.
 */
package material.button;

import E1.c_2;

import F1.q_2;
import F1.r_2;

import Hc.j_2;

import Z6.j0_2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.datepicker.SingleDateSelector;
import com.google.android.material.datepicker.l_2;
import com.google.android.material.datepicker.p_2;
import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.internal.NavigationMenuItemView;

import jd.g_2;
import jd.i_2;

import jh.k;

public final class CompositeAccessibilityDelegate extends c_2 {

    public final Object target;
    /**
     * Selects the branch in h, j and m and is fixed at construction.
     */
    public final int type;
    public static final int DEFAULT_TYPE = 0;

    public CompositeAccessibilityDelegate(Object target, int i) {
        this.type = i;
        this.target = target;
        super();
    }

    public CompositeAccessibilityDelegate(Object target, int i, boolean z) {
        this.type = i;
        super();
        this.target = target;
    }

    @Override
    public void h(View view, AccessibilityEvent accessibilityEvent) {
        U3.a_2 adapter;

        switch (type) {
            default:
                super.h(view, accessibilityEvent);
                break;

            case 1:
                super.h(view, accessibilityEvent);
                accessibilityEvent.setClassName(ViewPager.class.getName());
                ViewPager viewPager = (ViewPager) target;
                adapter = viewPager.e;

                boolean z;
                // A null adapter or a single page means there is nothing to scroll, so the event
                // is marked not scrollable.
                if ((adapter != null && adapter.getCount() > 1)) {
                    z = true;
                } else {
                    z = false;
                }
                accessibilityEvent.setScrollable(z);

                // 4096 is AccessibilityEvent.TYPE_VIEW_SCROLLED. Only scroll events get the item
                // count, with the current item f used as both the from and the to index.
                if (accessibilityEvent.getEventType() == 4096) {
                    adapter = viewPager.e;
                    if (adapter != null) {
                        accessibilityEvent.setItemCount(adapter.getCount());
                        accessibilityEvent.setFromIndex(viewPager.f);
                        accessibilityEvent.setToIndex(viewPager.f);
                    }
                }
                break;

            case 2:
                super.h(view, accessibilityEvent);
                final CheckableImageButton checkableImageButton = (CheckableImageButton) target;
                // The button's d field is reported as the event's checked state.
                int checked = checkableImageButton.d ? 1 : 0;
                accessibilityEvent.setChecked(checked != 0);
                break;
        }
    }

    @Override
    public final void j(View view, r_2 r2) {
        switch (type) {
            default:
                // Each branch first runs the base delegate a's onInitializeAccessibilityNodeInfo
                // on the platform node r2.a, then adds widget-specific details.
                this.a.onInitializeAccessibilityNodeInfo(view, r2.a);
                r2.i(Button.class.getName());
                r2.k(null);
                // A null view skips the k callback, because the callback takes the view as its
                // argument.
                if (view == null) break;
                r2.l((CharSequence) ((k) target).invoke((View) view));
                break;

            case 1:
                this.a.onInitializeAccessibilityNodeInfo(view, r2.a);
                r2.i(ViewPager.class.getName());
                ViewPager viewPager = (ViewPager) target;

                U3.a_2 adapter = viewPager.e;
                // Same rule as in h: scrollable only with an adapter holding more than one page.
                boolean b = adapter != null && adapter.getCount() > 1;
                r2.n(b);

                // 4096 and 8192 are the scroll forward and scroll backward actions, added only in
                // directions the pager can still move. m handles the same two ids.
                if (viewPager.canScrollHorizontally(1)) r2.a(4096);
                if (viewPager.canScrollHorizontally(-1)) r2.a(8192);
                break;

            case 2:
                AccessibilityNodeInfo info = r2.a;

                this.a.onInitializeAccessibilityNodeInfo(view, info);
                CheckableImageButton checkableImageButton = (CheckableImageButton) target;
                // Checkable comes from the button's e field and checked from its d field, both
                // written straight onto the platform node.
                boolean checkable = checkableImageButton.e;
                info.setCheckable(checkable);
                boolean checked = checkableImageButton.d;
                info.setChecked(checked);

                break;

            case 3:
                AccessibilityNodeInfo info2 = r2.a;
                this.a.onInitializeAccessibilityNodeInfo(view, info2);
                NavigationMenuItemView navigationMenuItemView = (NavigationMenuItemView) target;
                boolean checkable2 = navigationMenuItemView.i_3;
                info2.setCheckable(checkable2);
                break;

            case 4:
                this.a.onInitializeAccessibilityNodeInfo(view, r2.a);
                l_2 picker = (l_2) target;

                String text2 = "";
                // 0 is View.VISIBLE. While M is shown, the string for switching to year selection
                // is used; otherwise the one for day selection.
                if (picker.M.getVisibility() == 0) {
                    text2 = picker.getString(j_2.mtrl_picker_toggle_to_year_selection);
                } else {
                    text2 = picker.getString(j_2.mtrl_picker_toggle_to_day_selection);
                }

                r2.m(text2);
                break;

            case 5:
                this.a.onInitializeAccessibilityNodeInfo(view, r2.a);
                p_2 datePicker = (p_2) target;
                SingleDateSelector singleDateSelector = (SingleDateSelector) datePicker.A();

                // Empty text becomes null, in which case only the existing text is used.
                String str = !TextUtils.isEmpty(singleDateSelector.a) ? singleDateSelector.a.toString() : null;

                // With selector text "5 Jan" and r2.g() giving "Date", the result is "5 Jan,
                // Date". Without selector text, the result is just r2.g().
                StringBuilder stringBuilder = new StringBuilder();

                if (str != null) {
                    stringBuilder.append(str);
                    stringBuilder.append(", ");
                }
                stringBuilder.append((CharSequence) r2.g());

                r2.l(stringBuilder.toString());
                break;

            case 6:
                AccessibilityNodeInfo info3 = r2.a;
                this.a.onInitializeAccessibilityNodeInfo(view, info3);
                // 1048576 is the dismiss action; m consumes it for type 6.
                r2.a(1048576);
                info3.setDismissable(true);
                break;

            case 7:
                // A j0_2 listener is set only when the view has none, so an existing handler is
                // never replaced. Setting a listener also makes the view clickable.
                if (view != null && !view.hasOnClickListeners()) {
                    view.setOnClickListener(new j0_2(2));
                }
                this.a.onInitializeAccessibilityNodeInfo(view, r2.a);
                r2.i(Button.class.getName());
                break;

            case 0:

                // i3 stays -1 when view is not a MaterialButton or is not found among the group's
                // children.
                int i3 = -1;
                this.a.onInitializeAccessibilityNodeInfo(view, r2.a);
                int toggleGroupValue = MaterialButtonToggleGroup.k_3;
                MaterialButtonToggleGroup materialButtonToggleGroup = (MaterialButtonToggleGroup) target;
                materialButtonToggleGroup.getClass();
                if (view instanceof MaterialButton) {
                    int childCount = 0;

                    // Counts the MaterialButton children before view for which c(index) is true.
                    // For example, children [A passing c, B failing c, view] give i3 = 1. The loop
                    // stops at view, so buttons after it never count.
                    for (int index = 0; index < materialButtonToggleGroup.getChildCount(); index++) {
                        if (materialButtonToggleGroup.getChildAt(index) != view) {
                            if (materialButtonToggleGroup.getChildAt(index) instanceof MaterialButton && materialButtonToggleGroup.c(index)) {
                                ++childCount;
                            }
                        } else {
                            i3 = childCount;
                            break;
                        }
                    }
                }

                final q_2 itemInfo = q_2.a(0, 1, i3, 1, ((MaterialButton) view).isChecked());
                r2.k(itemInfo);

                break;

        }
    }

    @Override
    public boolean m(View view, int i, Bundle bundle) {
        switch (type) {
            case 0:
            default:
                return super.m(view, i, bundle);

            case 1:
                // The base delegate wins: the pager only acts on actions the base did not consume.
                boolean b = super.m(view, i, bundle);

                if (!b) {
                    b = true;
                    ViewPager viewPager = (ViewPager) target;
                    // 4096 moves to page f + 1 and 8192 to page f - 1, each only if the pager can
                    // scroll that way. Any other case ends with false.
                    if (i != 4096) {
                        if (i == 8192 && viewPager.canScrollHorizontally(-1)) {
                            viewPager.setCurrentItem(viewPager.f - 1);
                            return b;
                        }
                    } else if (viewPager.canScrollHorizontally(1)) {
                        viewPager.setCurrentItem(viewPager.f + 1);
                        return b;
                    }
                    b = false;
                }
                return b;

            case 6:
                boolean b3;
                // The dismiss action is consumed here by calling a(3) on target; every other
                // action goes to the base.
                if (i == 1048576) {
                    ((i_2) (g_2) target).a(3);
                    b3 = true;
                } else {
                    b3 = super.m(view, i, bundle);
                }

                return b3;

            case 7:
                // 16 is the click action. It is forwarded to target's performClick and that result
                // is returned; a null target or any other action goes to the base.
                if (i == 16) {
                    View view1 = (View) target;

                    if (view1 != null) {
                        return view1.performClick();
                    }
                }
                return super.m(view, i, bundle);

        }
    }
}
