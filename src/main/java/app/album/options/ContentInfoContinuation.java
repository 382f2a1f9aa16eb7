/*
 * Resumes a suspended CustoItemListBuilder.addEnvelopeItems call and re-enters it. Its public
 * fields can be written and read by that method between suspensions. invokeSuspend passes only
 * this object, with all seven other arguments null.
 */
package app.album.options;

import java.util.List;

public final class ContentInfoContinuation
        extends ch.c_2 {
    public CustoItemListBuilder builder;
    public String productName;
    public List items;
    public Object content;
    public Object entry;
    public Object marker;
    public Object product;
    public Object pageOptions;
    public Object customItems;
    public Object progress;
    public Object entries;
    public Object templates;
    public Object pages;
    public Object custoContent;
    public int flags;
    public Object result;
    /**
     * Set once in the constructor, so every resume goes back to the same builder.
     */
    public final CustoItemListBuilder owner;

    public ContentInfoContinuation(CustoItemListBuilder listBuilder,
                                   ah.e_2 continuation) {
        super(continuation);
        this.owner = listBuilder;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Marks the call as resumed.
        this.flags |= Integer.MIN_VALUE;
        return owner.addEnvelopeItems(null, null, null,
                null, null, null, null, this);
    }
}
