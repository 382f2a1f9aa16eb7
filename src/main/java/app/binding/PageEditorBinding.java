/*
 * Holds direct references to the views of one screen layout and offers the constraint layout as
 * the root required by the ViewBinding contract. The constructor is the only place any field is
 * set, so each reference stays fixed once built. getRoot reads layout and the kind tag.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class PageEditorBinding implements ViewBinding {
    /**
     * Tag read only by getRoot; its value does not change which view is returned.
     */
    public final int kind;
    public final ConstraintLayout layout;
    public final MaterialButton button;
    public final View backgroundView;
    public final TextView titleView;
    public final TextView subtitleView;
    public final View dividerView;
    public final TextView captionView;
    public final View iconView;
    public final View badgeView;
    public final View shadowView;
    public final View overlayView;

    public PageEditorBinding(ConstraintLayout layout, MaterialButton button, View backgroundView, TextView titleView, TextView subtitleView, View dividerView, TextView captionView, View iconView, View badgeView, View shadowView, View overlayView, int kind) {
        this.kind = kind;
        this.layout = layout;
        this.button = button;
        this.backgroundView = backgroundView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.dividerView = dividerView;
        this.captionView = captionView;
        this.iconView = iconView;
        this.badgeView = badgeView;
        this.shadowView = shadowView;
        this.overlayView = overlayView;
    }

    @Override
    public final View getRoot() {
        // Both branches return layout, so kind 0, 1 or -1 all give the same root, which is null
        // only if the constructor received null.
        switch (this.kind) {
            case 0:
                return this.layout;
            default:
                return this.layout;
        }
    }
}
