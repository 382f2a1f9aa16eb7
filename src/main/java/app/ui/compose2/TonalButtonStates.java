/*
 * Holds two shared composable lambda wrappers, one around each ImagePlaceholderLambda instance,
 * for the unselected and selected tone states.
 */
package app.ui.compose2;

import app.lambda.ComposableLambdaWrapper;

public abstract class TonalButtonStates {
    public static final ComposableLambdaWrapper UNSELECTED_TONE_STATE
            = new ComposableLambdaWrapper(-489845297, false,
            ImagePlaceholderLambda.placeholderInstance);
    public static final ComposableLambdaWrapper SELECTED_TONE_STATE
            = new ComposableLambdaWrapper(-1953116432, false,
            ImagePlaceholderLambda.contentInstance);
}
