/*
 * Class loading wraps LoadableImageComposable's fallback as spec and also builds a wrapper around
 * the lazy-list preview.
 */
package app.screens2;

import app.compose.ComposableLambdaWrapper;

public abstract class ButtonStyles {

    public static final ComposableLambdaWrapper spec;

    static {
        spec = new ComposableLambdaWrapper(869985604, false, LoadableImageComposable.loadableImageFallback);
        new ComposableLambdaWrapper(369763482, false, PreviewComposables.lazyListPreview);
    }
}
