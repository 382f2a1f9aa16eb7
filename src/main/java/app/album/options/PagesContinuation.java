/*
 * Resumes PageListBuilder.addMonthPage, passing false for its boolean, null for the eight other
 * values and this object last. It does this once the resume value is stored and flagged.
 */
package app.album.options;

import java.util.List;

public final class PagesContinuation extends ch.c_2 {

    public List items;
    public int flags;
    public Object result;
    public final PageListBuilder owner;

    public PagesContinuation(PageListBuilder listBuilder, ah.e_2 continuation) {
        super(continuation);
        this.owner = listBuilder;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Marks the call as resumed.
        this.flags |= Integer.MIN_VALUE;
        return owner.addMonthPage(null, null, null, null,
                false, null, null, null,
                null, this);
    }
}
