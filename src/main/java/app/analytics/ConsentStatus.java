package app.analytics;

/** Consent update values */
public enum ConsentStatus {
    GRANTED,
    DENIED,
}
