/*
 * Holds two static wrappers built at class load, one around HeaderIconContent.logo and one around
 * HeaderIconContent.backIcon, each with its own key.
 */
package app.browse;

import g0.ComposableLambdaWrapper;

public abstract class DefaultConfigHolder {
    public static final ComposableLambdaWrapper logoIconContent = new ComposableLambdaWrapper(-1328593108, false, HeaderIconContent.logo);
    public static final ComposableLambdaWrapper backIconContent = new ComposableLambdaWrapper(-1566029714, false, HeaderIconContent.backIcon);
}
