/*
 * Stand-in for the analytics SDK's tracking-plan record (branch, source, version, versionId),
 * built by parseAnalyticsEvent in app/util2/AppUtils.kt; the SDK is not served. `e` is the
 * record's kind as the callers pass it.
 */
package X1

class t_2(val a: String?, val b: String?, val c: String?, val d: String?, val e: Int)
