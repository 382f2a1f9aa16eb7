package app.ending;

/**
 * Marker interface with no members. DeleteElementsEvent, EllaLorEvent and
 * UpdateDisplayTypeEvent implement it.
 */
public interface FlowEvent {
}
