/*
 * Resumption object for SessionRepository.registerSession. invokeSuspend keeps the resumed value,
 * sets the top bit of label and calls registerSession again with this object.
 */
package app.api3;

import app.coroutines.InterceptedContinuation;
import kotlin.coroutines.Continuation;

public final class DelegateContinuation extends InterceptedContinuation {
    /**
     * Step value. invokeSuspend sets bit 31, so 2 becomes 0x80000002 while the low 31 bits still
     * hold 2.
     */
    public int                                    label;
    public final SessionRepository
                    owner;
    public Object                        result;

    public DelegateContinuation(SessionRepository sessionRepository, Continuation continuation2) {
        super(continuation2);
        this.owner = sessionRepository;
    }

    @Override
	public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // mark the call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.owner.registerSession(this);
    }
}
