/*
 * Builds API headers from the current session: it reads the session state once, logs and returns
 * null if the user id or the token is missing, and otherwise wraps both with the current
 * preference value.
 */
package app.auth;

import app.resources9.AppPreferences;
import app.session.ApiStateManager;

import com.lanbedor.api.v2.stateful.SessionState;

import logging.Logger2;

public final class FotomAuthFactory {
    public static final FotomAuthFactory instance = new FotomAuthFactory();

    /**
     * Returns null rather than throwing, so a caller has to check the result before using it.
     */
    public static ApiHeaders createFotomAuth() {
        SessionState sessionState = ApiStateManager.INSTANCE.getSession();
        String userId = sessionState != null ? sessionState.getUserId() : null;
        if (userId == null) {
            Logger2.log("FotomAuthFactory", "createFotomAuth - userId is null", null);
            return null;
        }
        // The session state read above is reused here, so both values come from a single read of the
        // shared field.
        SessionState currentSessionState = sessionState;
        String fotomToken = currentSessionState != null ? currentSessionState.getFotomToken() : null;
        if (fotomToken == null) {
            Logger2.log("FotomAuthFactory", "createFotomAuth - fotomToken is null", null);
            return null;
        }
        // The preference value is read at call time, so each header object reflects the setting as
        // it stands then.
        return new ApiHeaders(
                userId,
                fotomToken,
                AppPreferences.current.value);
    }
}
