/*
 * Forwards a click to ExtractLayerView.onDeltaClick with the owner and the delta fixed at
 * construction; the clicked view is not used.
 */
package app.internal.ui;

import android.view.View;

public final class ScaledClickListener implements View.OnClickListener {

    public final ExtractLayerView owner;
    public final float delta;

    public ScaledClickListener(ExtractLayerView owner, float delta) {
        this.owner = owner;
        this.delta = delta;
    }

    @Override
    public final void onClick(View view) {
        ExtractLayerView.onDeltaClick(owner, delta);
    }
}
