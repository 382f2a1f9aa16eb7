/*
 * Holds one wrapper, built once on class load, around the secondary gradient placeholder
 * composable.
 */
package app.screens2;

import app.compose.ComposableLambdaWrapper;

public abstract class IconStyles {

    public static final ComposableLambdaWrapper spec;

    static {
        spec = new ComposableLambdaWrapper(-82250644, false, LoadableImageComposable.secondaryGradientPlaceholder);
    }
}
