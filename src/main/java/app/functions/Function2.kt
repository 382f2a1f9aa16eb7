package app.functions

/**
 * The two-argument function a hand-written suspend lambda is (receiver, continuation), typed so that
 * it agrees with the lambda base class's Function<Any?>.
 */
interface Function2 : kotlin.jvm.functions.Function2<Any?, Any?, Any?>

/** The same function type under the name some lambdas use. */
interface TwoArgFunction : kotlin.jvm.functions.Function2<Any?, Any?, Any?>
