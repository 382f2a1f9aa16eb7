/*
 * Carries the state of a suspended PageAppender.buildLayouts call. That state is a layout
 * collection with its iterator and lists of pages, photos, contents and slots, plus a key, a label
 * and the current ContentLayoutWithDisplayName. Three int fields keep a count, an index and a
 * total so the call can continue where it stopped.
 */
package app.content.photos;

import app.coroutines.InterceptedContinuation;
import kotlin.coroutines.Continuation;
import com.lanbedor.kustom.engine.model.dataholders.CustoContent;
import com.lanbedor.kustom.engine.model.dataholders.CustoTemplate;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class LayoutCollectContinuation extends InterceptedContinuation {
    public final PageAppender owner;
    public CustoTemplate template;
    public Collection layouts;
    public Iterator iterator;
    public List pages;
    public List photos;
    public Collection items;
    public List contents;
    public List slots;
    public Serializable key;
    public CustoContent.ContentLayoutWithDisplayName layout;
    public int count;
    public int index;
    public int total;
    public String label;
    public Object result;
    public int stateBits;

    public LayoutCollectContinuation(PageAppender $this, Continuation completion) {
        super(completion);
        this.owner = $this;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // flags the call as a resumption of this continuation
        this.stateBits |= Integer.MIN_VALUE;
        // The int argument is 0 and both object arguments are null, so count, index and total must
        // be read from this object when the call resumes.
        return owner.buildLayouts(null, null, 0, this);
    }
}
