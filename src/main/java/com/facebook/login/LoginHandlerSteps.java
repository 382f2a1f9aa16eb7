package com.facebook.login;

import android.os.Bundle;

import com.facebook.FacebookException;
import com.facebook.FacebookRequestError;
import com.facebook.FacebookServiceException;

/**
 * The background step of two login handlers, run by runtime.dispatch.DispatchTask (kinds 14 and
 * 15) on the SDK's executor once a login returned an authorization code: the code is exchanged,
 * then the handler completes the login. The members they call are protected, so the steps stand
 * in the handlers' package.
 */
public final class LoginHandlerSteps {
    private LoginHandlerSteps() {
    }

    /** A custom tab's result: the exchanged values complete the login, a failure ends it with the error. */
    public static void completeCustomTab(CustomTabLoginMethodHandler handler, LoginClient.Request request, Bundle values) {
        try {
            handler.onComplete(request, handler.processCodeExchange(request, values), null);
        } catch (FacebookException ex) {
            handler.onComplete(request, null, ex);
        }
    }

    /**
     * The native app's result: the exchanged extras complete the login. A server error keeps its
     * type, message and code; any other failure keeps only its message.
     */
    public static void completeNativeApp(NativeAppLoginMethodHandler handler, LoginClient.Request request, Bundle extras) {
        try {
            handler.handleResultOk(request, handler.processCodeExchange(request, extras));
        } catch (FacebookServiceException ex) {
            FacebookRequestError error = ex.getRequestError();
            handler.handleResultError(request, error.getErrorType(), error.getErrorMessage(), String.valueOf(error.getErrorCode()));
        } catch (FacebookException ex) {
            handler.handleResultError(request, null, ex.getMessage(), null);
        }
    }
}
