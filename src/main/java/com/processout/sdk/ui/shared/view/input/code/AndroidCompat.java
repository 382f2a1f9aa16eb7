/*
 * Groups static one-line wrappers around platform calls and fields that each use an API added in
 * Android O (API 26), so callers must check the SDK level before calling any of them. Only the two
 * autofill-importance setters declare this through @RequiresApi.
 */
package com.processout.sdk.ui.shared.view.input.code;

import android.app.NotificationChannel;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorSpace;
import android.graphics.RectF;
import android.os.Build;
import android.view.View;
import android.view.autofill.AutofillManager;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

public abstract class AndroidCompat {
    public static NotificationChannel newNotificationChannel() {
        // Every call builds a channel with the same fixed id and name, so registering it more than
        // once refers to a single channel.
        return new NotificationChannel("storyly-notification-channel-id", "storyly-notification-channel-name", 4);
    }

    /**
     * This is an unchecked cast: an object that is not an AutofillCallback throws
     * ClassCastException, while null passes through as null.
     */
    public static AutofillManager.AutofillCallback asAutofillCallback(Object o) {
        return (AutofillManager.AutofillCallback) o;
    }

    public static void setColorMode(Configuration configuration, int colorMode) {
        configuration.colorMode = colorMode;
    }

    public static void setInPreferredColorSpace(BitmapFactory.Options options, ColorSpace inPreferredColorSpace) {
        options.inPreferredColorSpace = inPreferredColorSpace;
    }

    public static void clipOutRect(Canvas canvas, RectF rect) {
        canvas.clipOutRect(rect);
    }

    @RequiresApi(Build.VERSION_CODES.O)
    public static void setImportantForAutofillYes(@NonNull View v) {
        v.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_YES);
    }

    /**
     * Accepts only a CodeEditText, unlike the Yes variant, which accepts any View.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    public static void setImportantForAutofillNo(@NonNull CodeEditText editText) {
        editText.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO);
    }
}
