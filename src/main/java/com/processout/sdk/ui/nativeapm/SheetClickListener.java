/*
 * Routes clicks on sheet views to one of two static handlers on the bottom sheet, chosen by the
 * kind value fixed at construction, so one listener class serves both click paths.
 */
package com.processout.sdk.ui.nativeapm;

import android.view.View;

public final class SheetClickListener implements View.OnClickListener {
    public final int kind;
    public final PONativeAlternativePaymentMethodBottomSheet sheet;

    public SheetClickListener(PONativeAlternativePaymentMethodBottomSheet pONativeAlternativePaymentMethodBottomSheet, int kind) {
        this.kind = kind;
        this.sheet = pONativeAlternativePaymentMethodBottomSheet;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only kind 0 reaches handleClick; every other value, including negatives, goes to
        // handleOtherClick.
        switch (this.kind) {
            case 0:
                PONativeAlternativePaymentMethodBottomSheet.handleClick(this.sheet, view);
                return;
            default:
                PONativeAlternativePaymentMethodBottomSheet.handleOtherClick(this.sheet, view);
                return;
        }
    }
}
