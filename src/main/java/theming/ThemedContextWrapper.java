package theming;

import android.content.Context;

import androidx.appcompat.view.ContextThemeWrapper;

/** A context with a theme overlay applied; it keeps the overlay's id to tell wrappers apart. */
public class ThemedContextWrapper extends ContextThemeWrapper {
    public final int themeResource;

    public ThemedContextWrapper(Context base, int themeResource) {
        super(base, themeResource);
        this.themeResource = themeResource;
    }
}
