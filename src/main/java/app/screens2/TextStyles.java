/*
 * Holds one wrapper, built once on class load, around PreviewComposables.visibleContent, with a
 * false flag.
 */
package app.screens2;

import app.compose.ComposableLambdaWrapper;

public abstract class TextStyles {

    public static final ComposableLambdaWrapper spec;

    static {
        spec = new ComposableLambdaWrapper(1555873496, false, PreviewComposables.visibleContent);
    }
}
