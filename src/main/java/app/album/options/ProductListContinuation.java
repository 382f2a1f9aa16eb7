/*
 * Resumes PageListBuilder2.buildContent, passing null for its first four arguments, false for the
 * fifth and this object last. Content, product, layouts, includePhoto and index are public fields
 * that stay on the object while the call is suspended.
 */
package app.album.options;

import com.lanbedor.kustom.base.ProductInfo;
import com.lanbedor.kustom.engine.model.dataholders.CustoContent;

import java.util.List;

public final class ProductListContinuation
        extends ch.c_2 {
    public CustoContent content;
    public ProductInfo product;
    public List layouts;
    public Object marker;
    public boolean includePhoto;
    public int index;
    public int flags;
    public Object result;
    public final PageListBuilder2 owner;

    public ProductListContinuation(PageListBuilder2 listBuilder,
                                   ah.e_2 continuation) {
        super(continuation);
        this.owner = listBuilder;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Marks the call as resumed.
        this.flags |= Integer.MIN_VALUE;
        return owner.buildContent(null, null,
                null, null, false, this);
    }
}
