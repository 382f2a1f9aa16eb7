/*
 * Holds one static wrapper around ComposeSlotLambda.Content, built once at class load.
 */
package app.contentpage;

import app.lambda.ComposableLambdaWrapper;

public abstract class CacheConfigHolder {
    public static final ComposableLambdaWrapper cacheConfig = new ComposableLambdaWrapper(983943434, false, ComposeSlotLambda.Content);
}
