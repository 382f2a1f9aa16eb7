/*
 * Resumes PageListBuilder.addCoverPage with this object last, false for its boolean argument and
 * null for the remaining eight. It does this after recording the resume value and setting the
 * resume flag.
 */
package app.album.options;

import java.util.List;

public final class LayoutListContinuation extends ch.c_2 {

    public List items;
    public int flags;
    public Object result;
    public final PageListBuilder owner;

    public LayoutListContinuation(PageListBuilder listBuilder, ah.e_2 continuation) {
        super(continuation);
        this.owner = listBuilder;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Marks the call as resumed.
        this.flags |= Integer.MIN_VALUE;
        return owner.addCoverPage(null, null,
                null, null, false, null,
                null, null, null, this);
    }
}
