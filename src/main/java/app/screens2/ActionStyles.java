/*
 * Static initialization builds six ComposableLambdaWrapper objects, each from a fixed integer key,
 * a false flag and a composable from PreviewComposables or NotificationBellPreview. Four of them
 * are published as the enabled, pressed, selected and focused specs, and the first read of any of
 * these fields runs the whole block.
 */
package app.screens2;

import app.compose.ComposableLambdaWrapper;

public abstract class ActionStyles {

    public static final ComposableLambdaWrapper enabledSpec;
    public static final ComposableLambdaWrapper pressedSpec;
    public static final ComposableLambdaWrapper selectedSpec;
    public static final ComposableLambdaWrapper focusedSpec;

    static {
        enabledSpec = new ComposableLambdaWrapper(1291642236, false, PreviewComposables.containerPreview);
        pressedSpec = new ComposableLambdaWrapper(-235594447, false, PreviewComposables.brandHeaderIconPreview);
        selectedSpec = new ComposableLambdaWrapper(-1637008912, false, NotificationBellPreview.notificationBellPreviewFirst);
        new ComposableLambdaWrapper(-646351604, false, PreviewComposables.brandHeaderTextPreview);
        focusedSpec = new ComposableLambdaWrapper(1620841807, false, NotificationBellPreview.notificationBellPreviewSecond);
        new ComposableLambdaWrapper(-1683468181, false, PreviewComposables.contentPaddingPreview);
    }
}
