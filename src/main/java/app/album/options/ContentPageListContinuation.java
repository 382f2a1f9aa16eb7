/*
 * Resumes CustoItemListBuilder.addPageItems with itself as the last argument, after saving the
 * value it was resumed with. The public fields hold values such as an iterator, counters and
 * several collections, which the method can keep on this object across a suspension.
 */
package app.album.options;

import com.lanbedor.kustom.base.ProductInfo;
import com.lanbedor.kustom.engine.model.dataholders.CustoContent;
import com.lanbedor.kustom.engine.model.dataholders.InterpolatedInfo;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class ContentPageListContinuation extends ch.c_2 {
    public CustoItemListBuilder builder;
    public List itemsList;
    public String itemsName;
    public CustoContent page;
    public InterpolatedInfo interpolatedInfo;
    public String label;
    public List pages;
    public ProductInfo productInfo;
    public List targetProductList;
    public Iterator iterator;
    public int index;
    public int total;
    public boolean isInterpolated;
    public List adjustedProductList;
    public Collection itemTemplates;
    public Collection destination;
    /**
     * invokeSuspend sets only the sign bit, so 3 becomes 0x80000003 and the lower bits keep their
     * value.
     */
    public int flags;
    public Object result;
    public final CustoItemListBuilder owner;

    public ContentPageListContinuation(CustoItemListBuilder listBuilder, ah.e_2 continuation) {
        super(continuation);
        this.owner = listBuilder;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Marks the call as resumed.
        this.flags |= Integer.MIN_VALUE;
        // The int argument is 0 and the boolean is false. Every other parameter except this object
        // is null.
        return owner.addPageItems(null, null, null,
                null, 0, null, null, null,
                null, null, false, this);
    }
}
