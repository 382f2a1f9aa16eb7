// Stand-in for the Zendesk Belvedere picker UI (Belvedere is not served): its configuration, of
// which the app reads d, the media already selected.
package zendesk.belvedere;

import java.util.ArrayList;
import java.util.List;

public final class BelvedereUi {
    private BelvedereUi() {
    }

    public static final class UiConfig {
        public final List<MediaResult> d;

        public UiConfig(List<MediaResult> selectedItems) {
            this.d = selectedItems == null ? new ArrayList<MediaResult>() : selectedItems;
        }
    }
}
