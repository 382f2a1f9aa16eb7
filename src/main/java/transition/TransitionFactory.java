/*
 * Returns the shared NoTransition for every dataSource value, ignoring its argument.
 */
package transition;

public final class TransitionFactory implements TransitionProvider {

    public TransitionFactory() {
    }

    @Override
    public Transition getTransition(int dataSource) {
        return NoTransition.INSTANCE;
    }
}
