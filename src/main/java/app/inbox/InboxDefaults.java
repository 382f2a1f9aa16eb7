/*
 * Holds one static b_2, built at class load around LoadableImagePlaceholder.instance.
 */
package app.inbox;

import g0.b_2;

public abstract class InboxDefaults
{
    public static final b_2 composableLambda = new b_2(-264098633, false, LoadableImagePlaceholder.instance);
}
