// Stand-in for the Zendesk help-center screen (see zendesk.core.Zendesk): the help center of the
// account set up at start, in a web view.
package zendesk.support.guide;

import android.content.Context;
import android.content.Intent;

import com.zendesk.sdk.support.SupportActivity;

public class HelpCenterActivity extends SupportActivity {

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        public Intent intent(Context context) {
            return new Intent(context, HelpCenterActivity.class);
        }

        public void show(Context context) {
            Intent intent = intent(context);
            if (!(context instanceof android.app.Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }
}
