/*
 * Abstract Binder base for the service, with transaction code constant 0.
 */
package app.referrer;

import android.os.Binder;
import android.os.IInterface;

public abstract class ReferrerServiceStub extends Binder implements ReferrerService, IInterface {
    public static final int DEFAULT_TRANSACTION = 0;
}
