/*
 * Exposes one wrapper, built on class load, around the empty trailing-content composable.
 */
package app.screens2;

import app.compose.ComposableLambdaWrapper;

public abstract class ToolbarStyles {

    public static final ComposableLambdaWrapper spec = new ComposableLambdaWrapper(-1493638456, false, PreviewComposables.emptyTrailingContent);
}
