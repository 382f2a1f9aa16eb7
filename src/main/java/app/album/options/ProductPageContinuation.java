/*
 * Resumes CustoItemListBuilder.buildContent with four nulls, false and this object, after saving
 * the resume value. Public fields hold content, a product, item and layout lists, plus index and
 * count, so these values outlast each suspension of that call.
 */
package app.album.options;

import com.lanbedor.kustom.base.ProductInfo;
import com.lanbedor.kustom.engine.model.dataholders.CustoContent;
import com.lanbedor.kustom.engine.model.dataholders.InterpolatedInfo;

import java.util.ArrayList;
import java.util.List;

public final class ProductPageContinuation extends ch.c_2 {
    public Object source;
    public CustoContent content;
    public ProductInfo product;
    public List items;
    public Object marker;
    public InterpolatedInfo interpolation;
    public ArrayList layouts;
    public boolean includePhoto;
    public int index;
    public int count;
    public int flags;
    public Object result;
    /**
     * Final and set in the constructor, so a resume cannot be redirected to another builder.
     */
    public final CustoItemListBuilder owner;

    public ProductPageContinuation(CustoItemListBuilder listBuilder,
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
