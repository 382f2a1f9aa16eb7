/*
 * Four consent categories; reordering them changes their ordinals.
 */
package app.analytics;

/** Consent types */
public enum ConsentType {
    AD_STORAGE,
    ANALYTICS_STORAGE,
    AD_USER_DATA,
    AD_PERSONALIZATION,
}
