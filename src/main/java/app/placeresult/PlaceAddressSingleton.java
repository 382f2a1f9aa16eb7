/*
 * Single shared instance of an AppHelpersKt subtype, reached through INSTANCE.
 */
package app.placeresult;

import app.ui.helpers.AppHelpersKt;

public final class PlaceAddressSingleton extends AppHelpersKt {
    public static final PlaceAddressSingleton INSTANCE = new PlaceAddressSingleton();
}
