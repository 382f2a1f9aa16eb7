/*
 * Resumes OptionsBuilder.buildOption with a null first argument and itself second. Its public
 * fields include an items collection, an iterator, a destination collection, an OptionCategory and
 * a CustoContentRepository, and all of them stay available to that method between suspensions.
 */
package app.album.options;

import app.repository.CustoContentRepository;

import java.util.Collection;
import java.util.Iterator;

public final class SourceContinuation
        extends ch.c_2 {
    public OptionsBuilder builder;
    public Collection items;
    public Iterator iterator;
    public Collection destination;
    public OptionCategory category;
    public CustoContentRepository service;
    public int flags;
    public Object result;
    public final OptionsBuilder owner;

    public SourceContinuation(OptionsBuilder optionsBuilder,
                              ah.e_2 continuation) {
        super(continuation);
        this.owner = optionsBuilder;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Marks the call as resumed.
        this.flags |= Integer.MIN_VALUE;
        return owner.buildOption(null, this);
    }
}
