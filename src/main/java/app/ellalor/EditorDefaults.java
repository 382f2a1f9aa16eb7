/*
 * Holds four shared composable wrappers created when the class loads, each from an integer key,
 * false, and a content object taken from ApplyLayoutContinuation or AddPagesContinuation.
 */
package app.ellalor;

import composable.ComposableLambdaWrapper;

public abstract class EditorDefaults {
    public static final ComposableLambdaWrapper defaultAnimation;
    public static final ComposableLambdaWrapper fastAnimation;
    public static final ComposableLambdaWrapper mediumAnimation;
    public static final ComposableLambdaWrapper slowAnimation;

    static {
        final ApplyLayoutContinuation applyLayoutContinuation = ApplyLayoutContinuation.INSTANCE;
        // Only fastAnimation uses ApplyLayoutContinuation.INSTANCE; medium, slow and default each
        // take the AddPagesContinuation static of matching name.
        fastAnimation = new ComposableLambdaWrapper(-894635339, false, applyLayoutContinuation);
        final AddPagesContinuation mediumContent = AddPagesContinuation.mediumAnimationContent;
        mediumAnimation = new ComposableLambdaWrapper(1212818941, false, mediumContent);
        final AddPagesContinuation slowContent = AddPagesContinuation.slowAnimationContent;
        slowAnimation = new ComposableLambdaWrapper(846354996, false, slowContent);
        final AddPagesContinuation defaultContent = AddPagesContinuation.defaultAnimationContent;
        defaultAnimation = new ComposableLambdaWrapper(143759157, false, defaultContent);
    }
}
