/*
 * Class loading builds two wrappers with fixed integer keys: enabledSpec around
 * NavigationIconContent's BACK value and disabledSpec around its CLOSE value.
 */
package app.state2;

import app.compose.ComposableLambdaWrapper;

public abstract class StateSpecs {
    public static final ComposableLambdaWrapper enabledSpec;
    public static final ComposableLambdaWrapper disabledSpec;

    static {
        enabledSpec = new ComposableLambdaWrapper(1901978774, false, NavigationIconContent.Companion.getBACK());
        disabledSpec = new ComposableLambdaWrapper(-166430432, false, NavigationIconContent.Companion.getCLOSE());
    }
}
