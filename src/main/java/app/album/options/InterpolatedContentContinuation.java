/*
 * Resumes PageListBuilder.addPageItems, calling it with eight null arguments and this object last.
 * Its fields, among them an iterator, a destination collection and an index, stay on the object
 * between suspensions of that call.
 */
package app.album.options;

import com.lanbedor.kustom.base.ProductInfo;
import com.lanbedor.kustom.engine.model.dataholders.CustoContent;
import com.lanbedor.kustom.engine.model.dataholders.InterpolatedInfo;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class InterpolatedContentContinuation extends ch.c_2 {
    public PageListBuilder service;
    public String key;
    public CustoContent content;
    public InterpolatedInfo info;
    public String label;
    public List items;
    public ProductInfo product;
    public Collection collection;
    public Iterator iterator;
    public Collection destination;
    public int index;
    public List layouts;
    public int flags;
    public Object result;
    /**
     * Fixed and final from the constructor, so the same builder is re-entered on every resume.
     */
    public final PageListBuilder owner;

    public InterpolatedContentContinuation(PageListBuilder service, ah.e_2 continuation) {
        super(continuation);
        this.owner = service;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Marks the call as resumed.
        this.flags |= Integer.MIN_VALUE;
        return owner.addPageItems(null, null, null,
                null, null, null, null, null, this);
    }
}
