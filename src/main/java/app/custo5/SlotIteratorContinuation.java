/*
 * Resume state for CustoRepository.processSlots, keeping a ContentPageSource, an iterator and two
 * counters so that the call can continue after suspending.
 */
package app.custo5;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import photos.ContentPageSource;

import java.util.Iterator;

public final class SlotIteratorContinuation extends ContinuationImpl {
    public final CustoRepository repository;
    public Object result;
    public int state;
    public ContentPageSource context;
    public int count;
    public Iterator iterator;
    public int size;

    public SlotIteratorContinuation(CustoRepository custoRepository, Continuation continuation) {
        super(continuation);
        this.repository = custoRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        // Re-enters processSlots with null, null and 0, plus this object.
        return this.repository.processSlots(null, null, 0, this);
    }
}
