/*
 * Resumes OptionsBuilder.buildLayoutOption with itself as the fourth argument and the first three
 * null, after storing the resume value. Index, total, iterator and the untyped fields are public,
 * so that method can keep them across suspensions.
 */
package app.album.options;

import java.util.Iterator;

public final class KeyedContinuation
        extends ch.c_2 {
    public OptionsBuilder builder;
    public Object category;
    public Object templates;
    public int index;
    public int total;
    public Object marker;
    public String label;
    public Iterator iterator;
    public int flags;
    public Object result;
    public final OptionsBuilder owner;

    public KeyedContinuation(OptionsBuilder optionsBuilder, ah.e_2 continuation) {
        super(continuation);
        this.owner = optionsBuilder;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Marks the call as resumed.
        this.flags |= Integer.MIN_VALUE;
        return owner.buildLayoutOption(null, null,
                null, this);
    }
}
