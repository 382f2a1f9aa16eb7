package app.ending;

import com.lanbedor.shared.custo.model.DisplayType;

public final class UpdateDisplayTypeEvent implements FlowEvent {
    public final DisplayType displayType;

    /**
     * Stores the display type as given. No null check is made.
     */
    public UpdateDisplayTypeEvent(DisplayType displayType) {
        this.displayType = displayType;
    }
}
