/*
 * Declares how to find a page's int index within content and template, and how to build content
 * for a product through a completion continuation.
 */
package app.album.options;

import com.lanbedor.kustom.base.ProductInfo;
import com.lanbedor.kustom.engine.model.dataholders.ContentPage;
import com.lanbedor.kustom.engine.model.dataholders.CustoContent;
import com.lanbedor.kustom.engine.model.dataholders.CustoTemplate;

import java.util.List;

public interface ContentRenderer {

    int pageIndexOf(CustoContent content, CustoTemplate template, ContentPage page);

    /**
     * Returns Object and takes an explicit Continuation, in the shape of a Kotlin suspending call,
     * so the value may be the result or a suspension marker.
     */
    Object buildContent(CustoContent content,
                        ProductInfo product,
                        String productName,
                        List items,
                        boolean includePhoto,
                        kotlin.coroutines.Continuation<?> $completion);
}
