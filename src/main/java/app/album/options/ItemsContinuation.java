/*
 * Resumes OptionsBuilder.buildOptions, which takes no other argument. Whatever that call needs
 * beyond this object therefore comes from these fields or from the builder itself.
 */
package app.album.options;

import java.util.Collection;
import java.util.Iterator;

public final class ItemsContinuation extends ch.c_2 {

    public OptionsBuilder builder;
    public Collection layouts;
    public Iterator iterator;
    public Collection destination;
    public int flags;
    public Object result;
    public final OptionsBuilder owner;

    public ItemsContinuation(OptionsBuilder optionsBuilder, ah.e_2 continuation) {
        super(continuation);
        this.owner = optionsBuilder;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Marks the call as resumed.
        this.flags |= Integer.MIN_VALUE;
        return owner.buildOptions(this);
    }
}
