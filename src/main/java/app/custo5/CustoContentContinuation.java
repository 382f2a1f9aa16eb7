/*
 * Carries the suspended state of OrderSummaryBuilder.buildSummary between resumptions, and
 * invokeSuspend re-enters that method with this object.
 */
package app.custo5;

import app.collections.ImmutableList;

import com.lanbedor.kustom.engine.model.dataholders.CustoContent;
import com.lanbedor.kustom.engine.model.dataholders.CustoTemplate;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CustoContentContinuation extends ContinuationImpl {
    public final OrderSummaryBuilder builder;
    public Object result;
    /**
     * Resume label; invokeSuspend sets its top bit on each resume.
     */
    public int state;
    public int count;
    public ImmutableList imageUrl;
    public String ready;
    public String date;
    public String maker;
    public String caption;
    public String productType;
    public CustoTemplate custo;
    public CustoContent content;

    public CustoContentContinuation(OrderSummaryBuilder orderSummaryBuilder, Continuation continuation) {
        super(continuation);
        this.builder = orderSummaryBuilder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR with Integer.MIN_VALUE sets bit 31, so a label of 1 becomes -2147483647 while its
        // lower bits stay intact.
        this.state |= Integer.MIN_VALUE;
        // Every argument but the last is null, so only this object's fields carry values back into
        // buildSummary.
        return this.builder.buildSummary(null, null, null, null, null, null, this);
    }
}
