/*
 * Resumes PageListBuilder.buildContent after a suspension, calling it with four nulls, false and
 * this object. The public fields, including two ArrayList fields and an includePhoto flag, let
 * that method keep its values across the suspension.
 */
package app.album.options;

import com.lanbedor.kustom.base.ProductInfo;
import com.lanbedor.kustom.engine.model.dataholders.InterpolatedInfo;

import java.util.ArrayList;
import java.util.List;

public final class ProductInfoContinuation extends ch.c_2 {
    public PageListBuilder builder;
    public Object source;
    public ProductInfo product;
    public List items;
    public Object marker;
    public InterpolatedInfo interpolation;
    public ArrayList pages;
    public boolean includePhoto;
    public ArrayList layouts;
    public int flags;
    /**
     * Set before the flag and the call, so the builder can read it during re-entry.
     */
    public Object result;
    public final PageListBuilder owner;

    public ProductInfoContinuation(PageListBuilder listBuilder, ah.e_2 continuation) {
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
