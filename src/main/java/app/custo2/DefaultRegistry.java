/*
 * Holds one static b_2, built at class load around AddPhotosButtonLambda.INSTANCE.
 */
package app.custo2;

import g0.b_2;

public abstract class DefaultRegistry {
    public static final b_2 composableLambda = new b_2(-1743785443, false, AddPhotosButtonLambda.INSTANCE);
}
