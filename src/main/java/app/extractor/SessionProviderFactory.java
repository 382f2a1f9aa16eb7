/*
 * Builds one of two objects each time get is called, choosing by kind: kind 0 builds a
 * CalendarEventFormUiState, and any other kind builds an ExtractorSessionStoreView. Both are built
 * around the PackStorage from source and a SessionMap. Suppliers handed on as ExecutorProvider are
 * wrapped with ExecutorProvider.of instead of being called.
 */
package app.extractor;

import app.inject.ExecutorProvider;
import app.inject.Supplier;

public final class SessionProviderFactory implements Supplier {
    /**
     * Selects the product in get: 0 for the form state, anything else for the store view.
     */
    public final int kind;
    public final Supplier source;
    public final Supplier operandA;
    public final Supplier operandB;
    public final Supplier operandC;

    public SessionProviderFactory(Supplier source, DelegatingProvider operandA, Supplier operandB, Supplier operandC, int kind) {
        this.kind = kind;
        this.source = source;
        this.operandA = operandA;
        this.operandB = operandB;
        this.operandC = operandC;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                Supplier supplier = this.source;
                Object obj = supplier.get();
                PackStorage packStorage = (PackStorage) obj;
                Supplier supplier2 = this.operandA;
                ExecutorProvider resolve = ExecutorProvider.of(supplier2);
                Supplier supplier3 = this.operandB;
                // Kind 0 wraps both operandA and operandB and takes its SessionMap from operandC.
                ExecutorProvider resolve2 = ExecutorProvider.of(supplier3);
                Supplier supplier4 = this.operandC;
                Object obj2 = supplier4.get();
                SessionMap localFileMgr = (SessionMap) obj2;
                CalendarEventFormUiState ollamaProvider = new CalendarEventFormUiState(packStorage, resolve, resolve2, localFileMgr);
                return ollamaProvider;
            default:
                supplier = this.source;
                obj = supplier.get();
                packStorage = (PackStorage) obj;
                supplier2 = this.operandA;
                resolve = ExecutorProvider.of(supplier2);
                supplier3 = this.operandB;
                obj2 = supplier3.get();
                // The default branch takes its SessionMap from operandB, one position earlier than
                // kind 0.
                localFileMgr = (SessionMap) obj2;
                supplier4 = this.operandC;
                // operandC is wrapped here, but the result is not passed to the
                // ExtractorSessionStoreView.
                resolve2 = ExecutorProvider.of(supplier4);
                ExtractorSessionStoreView storeView = new ExtractorSessionStoreView(packStorage, resolve, localFileMgr);
                return storeView;
        }
    }
}
