/*
 * One shared AppHelpersKt subtype instance, created at class load as INSTANCE.
 */
package app.placeresult;

import app.ui.helpers.AppHelpersKt;

public final class PlaceAutoCompleteSingleton extends AppHelpersKt {
    public static final PlaceAutoCompleteSingleton INSTANCE = new PlaceAutoCompleteSingleton();
}
