/*
 * Static FirebaseAnalytics slot, volatile so writes are seen across threads, plus a lock object.
 */
package app.analytics;

import com.google.firebase.analytics.FirebaseAnalytics;

public abstract class AnalyticsHolder {
    public static volatile FirebaseAnalytics firebaseAnalytics;
    public static final Object lock = new Object();
}
