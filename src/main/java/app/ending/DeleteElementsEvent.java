package app.ending;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;

public final class DeleteElementsEvent implements FlowEvent {
    public final Function0 listener;
    public final List items;

    /**
     * Stores the given list itself, not a copy, so later changes to it show through items.
     */
    public DeleteElementsEvent(ArrayList list, Function0 listener) {
        this.items = list;
        this.listener = listener;
    }
}
