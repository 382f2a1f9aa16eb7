/*
 * Resumes PageLayoutUtils.refreshWithLayout with five null arguments and itself last, after
 * storing the resume value. Its model field holds a KustomizationInteractor that can be kept
 * across the suspension.
 */
package app.album.options;

import app.custo.launch.KustomizationInteractor;

public final class RequestContinuation extends ch.c_2 {
    public KustomizationInteractor model;
    public int flags;
    public Object result;
    public final PageLayoutUtils owner;

    public RequestContinuation(PageLayoutUtils utils, ah.e_2 continuation) {
        super(continuation);
        this.owner = utils;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Marks the call as resumed.
        this.flags |= Integer.MIN_VALUE;
        return owner.refreshWithLayout(null, null,
                null, null,
                null, this);
    }
}
