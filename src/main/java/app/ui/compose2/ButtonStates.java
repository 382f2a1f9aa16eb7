/*
 * Holds shared composable lambda wrappers, each pairing a fixed integer key and a false flag with
 * one lambda instance from ActionIconLambda or TopBarLambda.
 */
package app.ui.compose2;

import app.lambda.ComposableLambdaWrapper;

public abstract class ButtonStates {
    /**
     * The public fields are created once during class initialization and reused by every caller.
     */
    public static final ComposableLambdaWrapper FILLED_STYLE
            = new ComposableLambdaWrapper(1966979186, false,
            ActionIconLambda.trashInstance);
    public static final ComposableLambdaWrapper BORDERED_STYLE
            = new ComposableLambdaWrapper(95086669, false,
            ActionIconLambda.deleteInstance);
    /**
     * The three tone styles wrap the third, second and first TopBarLambda instances, in that
     * order.
     */
    public static final ComposableLambdaWrapper INFO_TONE_STYLE
            = new ComposableLambdaWrapper(-522568741, false,
            TopBarLambda.thirdInstance);
    public static final ComposableLambdaWrapper WARNING_TONE_STYLE
            = new ComposableLambdaWrapper(-336753664, false,
            TopBarLambda.secondInstance);
    public static final ComposableLambdaWrapper ERROR_TONE_STYLE
            = new ComposableLambdaWrapper(867133160, false,
            TopBarLambda.firstInstance);

    static {
        // Built but not kept.
        new ComposableLambdaWrapper(1431060073, false,
                TopBarLambda.fourthInstance);
        new ComposableLambdaWrapper(-1934681202, false,
                TopBarLambda.fifthInstance);
    }
}
