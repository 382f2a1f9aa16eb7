/*
 * Wraps a CustoTemplateConfig built for the context's ProductInfo data store, with the JSON encode
 * and decode lambdas and the name ProductInfo. The second constructor wraps any given object
 * instead.
 */
package datastore;

import android.content.Context;

import app.datastore.CustoTemplateConfig;
import app.wrapper.ObjectDelegate;

public final class ProductInfoSerializer extends ObjectDelegate {

    public ProductInfoSerializer(Context context) {
        super(
            new CustoTemplateConfig(
                ProductInfoDataStoreKt.getProductInfoDataStore(context),
                new ProductInfoCoroutine(2, null),
                new StringToProductClassCoroutine(2, null),
                "ProductInfo"
            )
        );
    }

    public ProductInfoSerializer(Object obj) {
        super(obj);
    }
}
