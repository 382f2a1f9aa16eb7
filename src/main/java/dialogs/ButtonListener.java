package dialogs;

import android.content.DialogInterface;

import com.batch.android.a0.h_2;
import com.lanbedor.kustom.ui.video.VideoFunnelActivity;

/**
 * One listener class serves several dialogs. numClick picks the behaviour and never changes after
 * construction.
 */
public final class ButtonListener implements DialogInterface.OnClickListener {

    public final int numClick;

    public ButtonListener(int numClick) {
        this.numClick = numClick;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        switch (this.numClick) {
            case 0: {
                // Only reads the field; the click takes no further action.
                int dialogState = DialogConstants.dialogState;
                break;
            }
            case 1: {
                // Only reads the field; the click takes no further action.
                int funnelState = VideoFunnelActivity.funnelState;
                break;
            }
            // Any other numClick passes the dialog and the clicked button id on to h_2.B.
            default:
                h_2.B(dialog, id);
                break;
        }
    }
}
