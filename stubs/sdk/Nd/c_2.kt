/*
 * Stand-in for the analytics SDK's ingestion metadata (source name, source version), built by
 * parseAnalyticsEvent in app/util2/AppUtils.kt; the SDK is not served.
 */
package Nd

class c_2(val a: String?, val b: String?)
