/*
 * An OverlayController subclass whose only addition is a fixed EllaLorData source.
 */
package app.telrozo;

import app.page.EllaLorData;

public final class CoverSourceHolder extends OverlayController {
    public final EllaLorData source;

    public CoverSourceHolder(EllaLorData ellaLorData) {
        this.source = ellaLorData;
    }
}
