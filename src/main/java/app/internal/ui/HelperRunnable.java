/*
 * Runs one of three ItemLayerView static tasks for the owning view when posted: action 0 calls
 * runPostedTask, action 1 calls runPostedFollowUp, and any other value calls runPostedFallback.
 */
package app.internal.ui;

public final class HelperRunnable implements Runnable {

    public final int actionType;
    public final ItemLayerView owner;

    public HelperRunnable(ItemLayerView owner, int actionType) {
        this.actionType = actionType;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (actionType) {
            case 0:
                ItemLayerView.runPostedTask(owner);
                break;

            case 1:
                ItemLayerView.runPostedFollowUp(owner);
                break;

            default:
                ItemLayerView.runPostedFallback(owner);
                break;
        }
    }
}
