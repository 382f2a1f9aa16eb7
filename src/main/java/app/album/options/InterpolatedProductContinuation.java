/*
 * Resumes PageListBuilder.addPages after a suspension, handing it this object in the tenth
 * position and null everywhere else. It keeps a separate builder field next to the final owner,
 * and invokeSuspend calls back through owner.
 */
package app.album.options;

import com.lanbedor.kustom.base.ProductInfo;
import com.lanbedor.kustom.engine.model.dataholders.CustoContent;
import com.lanbedor.kustom.engine.model.dataholders.InterpolatedInfo;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class InterpolatedProductContinuation extends ch.c_2 {
    public PageListBuilder builder;
    public List pages;
    public String productName;
    public CustoContent content;
    public InterpolatedInfo interpolation;
    public String label;
    public List items;
    public List layouts;
    public ProductInfo product;
    public Collection collection;
    public Iterator iterator;
    public Collection destination;
    public int index;
    /**
     * invokeSuspend ORs in Integer.MIN_VALUE, which sets only the sign bit: 1 becomes 0x80000001,
     * and a value that is already negative is unchanged.
     */
    public int flags;
    public Object result;
    public final PageListBuilder owner;

    public InterpolatedProductContinuation(PageListBuilder listBuilder, ah.e_2 continuation) {
        super(continuation);
        this.owner = listBuilder;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Marks the call as resumed.
        this.flags |= Integer.MIN_VALUE;
        return owner.addPages(null, null, null, null,
                null, null, null, null,
                null, this);
    }
}
