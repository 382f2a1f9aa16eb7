/*
 * Resumes OptionsBuilder.buildLayoutItem with five null arguments and itself last. The layout,
 * label, tag and occupied fields are public, which gives that method a place to keep its values
 * while it is suspended.
 */
package app.album.options;

import com.lanbedor.kustom.engine.model.dataholders.ContentLayout;

public final class LayoutPairContinuation
        extends ch.c_2 {
    public ContentLayout layout;
    public String label;
    public Tag tag;
    public ContentLayout occupied;
    public int flags;
    public Object result;
    public final OptionsBuilder owner;

    public LayoutPairContinuation(OptionsBuilder optionsBuilder,
                                  ah.e_2 continuation) {
        super(continuation);
        this.owner = optionsBuilder;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Marks the call as resumed.
        this.flags |= Integer.MIN_VALUE;
        return owner.buildLayoutItem(null, null,
                null, null,
                null, this);
    }
}
