/*
 * Resumes PageListBuilder2.addPageOptionsTo, passing itself in the tenth position and null for the
 * other nine. Fields such as pages, iterator, destination and index are public, so that method can
 * store and reload them across suspensions.
 */
package app.album.options;

import com.lanbedor.kustom.base.ProductInfo;
import com.lanbedor.kustom.engine.model.dataholders.CustoContent;
import com.lanbedor.kustom.engine.model.dataholders.InterpolatedInfo;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class CustoContentContinuation extends ch.c_2 {
    public PageListBuilder2 builder;
    public List pages;
    public String productName;
    public CustoContent content;
    public InterpolatedInfo interpolation;
    public String label;
    public List items;
    public ProductInfo product;
    public Collection collection;
    public Iterator iterator;
    public Collection destination;
    public int index;
    public List layouts;
    public List entries;
    public int flags;
    /**
     * Assigned before flags and the call, so the builder already sees the resumed value when it
     * reads this object.
     */
    public Object result;
    public final PageListBuilder2 owner;

    public CustoContentContinuation(PageListBuilder2 listBuilder,
                                    ah.e_2 continuation) {
        super(continuation);
        this.owner = listBuilder;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Marks the call as resumed.
        this.flags |= Integer.MIN_VALUE;
        return owner.addPageOptionsTo(null, null,
                null, null, null, null,
                null, null,
                null, this);
    }
}
