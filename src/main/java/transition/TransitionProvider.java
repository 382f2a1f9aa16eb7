/*
 * Chooses which Transition to use for a given int data source.
 */
package transition;

public interface TransitionProvider {

    Transition getTransition(int dataSource);
}
