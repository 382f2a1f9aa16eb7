/*
 * Builds one of two objects each time get is called, choosing by kind, and pulls dependencies from
 * the injected suppliers in a fixed order. Kind 0 assembles a SessionErrorHandler around an
 * ExtractorSessionStoreView, and any other kind assembles a PackInstallTask around a PackStorage.
 * Some suppliers are not called but passed on wrapped by ExecutorProvider.of. The casts throw
 * ClassCastException if a supplier yields the wrong type.
 */
package app.extractor;

import app.inject.ExecutorProvider;
import app.inject.Supplier;

public final class ExtractorLooperFactory implements Supplier {
    /**
     * Only 0 is tested; every other value takes the default branch.
     */
    public final int kind;
    public final Supplier source;
    public final Supplier operandA;
    public final Supplier operandB;
    public final Supplier operandC;
    public final Supplier operandD;
    public final Supplier operandE;
    public final Supplier operandF;
    public final Supplier operandG;

    /**
     * Stores the suppliers only; nothing is resolved until get, and each get call resolves them
     * again. operandA is typed DelegatingProvider here but held as a plain Supplier.
     */
    public ExtractorLooperFactory(Supplier source, DelegatingProvider operandA, Supplier operandB, Supplier operandC, Supplier operandD, Supplier operandE, Supplier operandF, Supplier operandG, int kind) {
        this.kind = kind;
        this.source = source;
        this.operandA = operandA;
        this.operandB = operandB;
        this.operandC = operandC;
        this.operandD = operandD;
        this.operandE = operandE;
        this.operandF = operandF;
        this.operandG = operandG;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                Supplier supplier = this.source;
                Object obj = supplier.get();
                ExtractorSessionStoreView extractorSessionStoreView = (ExtractorSessionStoreView) obj;
                Supplier supplier2 = this.operandA;
                // operandA is not called but wrapped by ExecutorProvider.of and given to the
                // handler as its sessionKey.
                ExecutorProvider resolve = ExecutorProvider.of(supplier2);
                Supplier supplier3 = this.operandB;
                Object obj2 = supplier3.get();
                CalendarEventFormUiState authCacheInvalidator = (CalendarEventFormUiState) obj2;
                Supplier supplier4 = this.operandC;
                obj2 = supplier4.get();
                supplier3 = this.operandD;
                Object obj3 = supplier3.get();
                supplier4 = this.operandE;
                Object obj4 = supplier4.get();
                supplier3 = this.operandF;
                Object obj5 = supplier3.get();
                supplier4 = this.operandG;
                Object obj6 = supplier4.get();
                Object log = SessionErrorHandler.LOG;
                // Operands B to G map in order to the handler's store, extractorFactory,
                // lookupFactory, finisherFactory, completionFactory and cleanupFactory.
                SessionErrorHandler localAuthHandler = new SessionErrorHandler(extractorSessionStoreView, resolve, authCacheInvalidator, (SecondaryProvider) obj2, (PrimaryProvider) obj3, (FinisherFactory) obj4, (CompletionFactory) obj5, (CategoryItem) obj6);
                return localAuthHandler;
            // Still calls get on operands C to F in order, but only source, operandA, operandB and
            // operandG reach the PackInstallTask constructor.
            default:
                supplier = this.source;
                obj = supplier.get();
                PackStorage packStorage = (PackStorage) obj;
                supplier2 = this.operandA;
                resolve = ExecutorProvider.of(supplier2);
                supplier3 = this.operandB;
                obj2 = supplier3.get();
                PackSession packSession = (PackSession) obj2;
                supplier4 = this.operandC;
                obj2 = supplier4.get();
                supplier3 = this.operandD;
                obj3 = supplier3.get();
                supplier4 = this.operandE;
                obj4 = supplier4.get();
                supplier3 = this.operandF;
                obj5 = supplier3.get();
                supplier4 = this.operandG;
                ExecutorProvider resolve3 = ExecutorProvider.of(supplier4);
                Object log2 = PackInstallTask.LOG;
                PackInstallTask extractionWorkerFactory = new PackInstallTask(packStorage, resolve, packSession, resolve3);
                return extractionWorkerFactory;
        }
    }
}
