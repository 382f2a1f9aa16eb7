/*
 * A transition that changes nothing and always returns false. INSTANCE is shared, and FACTORY
 * provides it.
 */
package transition;

import N7.d_2;

public final class NoTransition implements Transition {

    public static final NoTransition INSTANCE = new NoTransition();
    public static final TransitionFactory FACTORY = new TransitionFactory();

    @Override
    public boolean transition(Object data, d_2 target) {
        return false;
    }

}
