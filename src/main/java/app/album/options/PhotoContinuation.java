/*
 * Resumes TaggedHolder.refreshPhoto with three null arguments and itself last. It keeps both a
 * mutable holder field and the final owner, and invokeSuspend always calls back into owner.
 */
package app.album.options;

import app.holder.TaggedHolder;

import com.lanbedor.model.photo.PhotoProvider;

public final class PhotoContinuation extends ch.c_2 {
    public TaggedHolder holder;
    public String model;
    public PhotoProvider photo;
    public int flags;
    public Object result;
    public final TaggedHolder owner;

    public PhotoContinuation(TaggedHolder holder,
                             ah.e_2 continuation) {
        super(continuation);
        this.owner = holder;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Marks the call as resumed.
        this.flags |= Integer.MIN_VALUE;
        return owner.refreshPhoto(null, null, null, this);
    }
}
