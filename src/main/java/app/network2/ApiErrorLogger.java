/*
 * Logs a failed Volley request as a two-argument suspend lambda. invoke ignores its first
 * argument, makes a fresh copy bound to the continuation passed second, and runs its body at once.
 * create makes the same kind of copy for the coroutine machinery. The body sends two texts, built
 * from the error and its status code, to StoryRepository.logError.
 */
package app.network2;

import app.coroutines.LambdaImpl;

import app.functions.TwoArgFunction;

import app.results.VoidResult;

import kotlin.coroutines.Continuation;

import com.android.volley.VolleyError;

import lifecycle.ComposeHelpers;

public final class ApiErrorLogger extends LambdaImpl implements TwoArgFunction {
    public final VolleyError $error;
    public final StoryRepository $reporter;
    public final NetworkRequest $request;

    public ApiErrorLogger(VolleyError error, StoryRepository reporter, NetworkRequest request, Continuation continuation2) {
        super(2, continuation2);
        this.$error = error;
        this.$reporter = reporter;
        this.$request = request;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ApiErrorLogger logger = new ApiErrorLogger(this.$error, this.$reporter, this.$request, (Continuation) obj2);
        logger.invokeSuspend(VoidResult.INSTANCE);
        return VoidResult.INSTANCE;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new ApiErrorLogger(this.$error, this.$reporter, this.$request, continuation2);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // throwIfFailure rethrows when the resumed value is a failure, so nothing gets logged.
        // With a 404 response the first text is "API data load failed:" plus the error and ":404",
        // and the second is the same without the prefix.
        ComposeHelpers.throwIfFailure(obj);
        // A missing network response is reported as status 500
        StoryRepository.logError(this.$reporter, "API data load failed:" + this.$error + ':' + (this.$error.networkResponse == null ? 500 : this.$error.networkResponse.statusCode), this.$error + ":" + (this.$error.networkResponse != null ? this.$error.networkResponse.statusCode : 500));
        return VoidResult.INSTANCE;
    }
}
