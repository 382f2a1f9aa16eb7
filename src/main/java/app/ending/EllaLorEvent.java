package app.ending;

import app.page.EllaLorData;

public final class EllaLorEvent implements FlowEvent {
    public final EllaLorData payload;

    /**
     * Stores the payload reference unchanged. No null check is made.
     */
    public EllaLorEvent(EllaLorData ellaLorData) {
        this.payload = ellaLorData;
    }
}
