/*
 * Binder interface that declares no methods beyond those of IInterface.
 */
package app.referrer;

import android.os.IInterface;

public interface ReferrerService extends IInterface {
}
