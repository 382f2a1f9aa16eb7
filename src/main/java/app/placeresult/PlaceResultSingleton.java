/*
 * Sole INSTANCE of this AppHelpersKt subtype, shared by all callers.
 */
package app.placeresult;

import app.ui.helpers.AppHelpersKt;

public final class PlaceResultSingleton extends AppHelpersKt {
    public static final PlaceResultSingleton INSTANCE = new PlaceResultSingleton();
}
