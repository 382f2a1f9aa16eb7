/*
 * Holds one wrapper, built once on class load, around the default loadable-image composable.
 */
package app.screens2;

import app.compose.ComposableLambdaWrapper;

public abstract class ChipStyles {

    public static final ComposableLambdaWrapper spec;

    static {
        spec = new ComposableLambdaWrapper(-938295565, false, LoadableImageComposable.loadableImageDefault);
    }
}
