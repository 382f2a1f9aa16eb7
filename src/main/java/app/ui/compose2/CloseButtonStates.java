/*
 * Holds one shared composable lambda wrapper around ActionIconLambda's close instance, created
 * once at class initialization.
 */
package app.ui.compose2;

import app.lambda.ComposableLambdaWrapper;

public abstract class CloseButtonStates {
    public static final ComposableLambdaWrapper CLOSE_ICON_STATE
            = new ComposableLambdaWrapper(1949564492, false,
            ActionIconLambda.closeInstance);
}
