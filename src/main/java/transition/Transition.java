package transition;

import N7.d_2;

/**
 * Implementers may cast data and target to the concrete types they expect.
 */
public interface Transition {

    /**
     * Applies the transition for the given data to the target; returns whether it was applied.
     */
    boolean transition(Object data, d_2 target);
}
