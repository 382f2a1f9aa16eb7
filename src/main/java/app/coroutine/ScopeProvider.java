package app.coroutine;

import scopes.Scope;

/**
 * Supplies a {@link Scope}.
 */
public interface ScopeProvider {

    public Scope getScope();

}
