/*
 * Runs a deferred focus or callback step on an ExtractLayerView: action 0 clears the comment
 * input's focus, action 1 invokes the owner's interaction-ended callback, and any other action
 * requests focus for the input.
 */
package app.internal.ui;

public final class FocusRunnable implements Runnable {

    public final int actionType;
    public final ExtractLayerView owner;

    public FocusRunnable(ExtractLayerView owner, int actionType) {
        this.actionType = actionType;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (actionType) {
            case 0:
                ExtractLayerView.getCommentInput(owner).clearFocus();
                break;

            case 1:
                owner.getOnUserInteractionEnded$storyly_release().invoke();
                break;

            default:
                ExtractLayerView.getCommentInput(owner).requestFocus();
                break;
        }
    }
}
