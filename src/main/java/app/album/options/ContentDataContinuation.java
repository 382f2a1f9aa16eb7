/*
 * Resumes a suspended PageLayoutUtils.hasEnoughCompatibleLayouts call. invokeSuspend stores the
 * incoming value, sets the resume flag and calls that method again with itself as the first
 * argument.
 */
package app.album.options;

public final class ContentDataContinuation extends ch.c_2 {
    public int flags;
    public Object result;
    public final PageLayoutUtils owner;

    public ContentDataContinuation(PageLayoutUtils utils, ah.e_2 continuation) {
        super(continuation);
        this.owner = utils;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Marks the call as resumed.
        this.flags |= Integer.MIN_VALUE;
        return owner.hasEnoughCompatibleLayouts(this,
                null, null);
    }
}
