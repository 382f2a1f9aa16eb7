/*
 * Saves a coroutine's locals and progress between suspensions of
 * AutofillPhotosContinuation.execute; invokeSuspend resumes the coroutine by passing this object
 * back to execute.
 */
package telemetry;

import continuations.ContinuationImpl;
import kotlin.coroutines.Continuation;
import entries.Entry;

import java.util.Iterator;
import java.util.Map;

public final class ContinuationState extends ContinuationImpl {

    public Object key;

    public Iterator iterator;

    public Map map;

    public Entry entry;

    public Map extras;

    public TelemetryTarget kind;

    public Object result;

    public int label;

    public final AutofillPhotosContinuation owner;

    public ContinuationState(AutofillPhotosContinuation owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // After storing result, sets the sign bit of label while keeping its lower bits, then
        // execute runs again.
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(this);
    }
}
