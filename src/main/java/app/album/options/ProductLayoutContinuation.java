/*
 * Resumes BookPageBuilder.buildContent with four null arguments, false for the boolean and itself
 * last. The fields hold content, a product, item, page and layout lists and an int index, and they
 * remain on this object between suspensions.
 */
package app.album.options;

import com.lanbedor.kustom.base.ProductInfo;
import com.lanbedor.kustom.engine.model.dataholders.CustoContent;
import com.lanbedor.kustom.engine.model.dataholders.InterpolatedInfo;

import java.util.ArrayList;
import java.util.List;

public final class ProductLayoutContinuation
        extends ch.c_2 {
    public Object source;
    public CustoContent content;
    public ProductInfo product;
    public List items;
    public Object marker;
    public InterpolatedInfo interpolation;
    public ArrayList pages;
    public boolean includePhoto;
    public ArrayList layouts;
    public int index;
    /**
     * Only the sign bit is ORed in on resume, so a flags value of 5 becomes 0x80000005.
     */
    public int flags;
    public Object result;
    public final BookPageBuilder owner;

    public ProductLayoutContinuation(BookPageBuilder building, ah.e_2 continuation) {
        super(continuation);
        this.owner = building;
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
