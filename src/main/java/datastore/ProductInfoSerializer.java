package datastore;

import android.content.Context;

import app.datastore.CustoTemplateConfig;

public final class ProductInfoSerializer {
    /** The ProductInfo record store this serializer stands for. */
    public final Object dataStore;

    public ProductInfoSerializer(Context context) {
        // ProductInfoCoroutine writes a ProductInfo as JSON, and StringToProductClassCoroutine
        // reads it back. The two must stay inverse under the "ProductInfo" name.
        this(
            new CustoTemplateConfig(
                ProductInfoDataStoreKt.getProductInfoDataStore(context),
                new ProductInfoCoroutine(2, null),
                new StringToProductClassCoroutine(2, null),
                "ProductInfo"
            )
        );
    }

    public ProductInfoSerializer(Object obj) {
        this.dataStore = obj;
    }
}
