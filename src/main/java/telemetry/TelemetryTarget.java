/*
 * Names three telemetry targets; ContinuationState holds one in its kind field.
 */
package telemetry;

public enum TelemetryTarget {
    CRASHLYTICS,
    PERFORMANCE,
    MATT_SAYS_HI,
}
