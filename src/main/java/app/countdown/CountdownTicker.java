/*
 * Drives a CountdownView from a CountDownTimer. Each one-second tick writes the remaining time as
 * minutes and seconds while the view is visible. On finish, the view is hidden and its optional
 * finish listener runs.
 */
package app.countdown;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.lanbedor.feature.countdown.CountdownView;

import java.text.DecimalFormat;
import java.util.concurrent.TimeUnit;

public final class CountdownTicker extends CountDownTimer {

    public final CountdownView countdownView;
    public final DecimalFormat formatter = new DecimalFormat("00");

    public CountdownTicker(
            long remainingTime,
            CountdownView countdownView) {
        super(remainingTime, 1000);
        this.countdownView = countdownView;
    }

    @Override
    public void onFinish() {
        // The view is hidden before the listener runs.
        countdownView.setVisibility(View.GONE);
        final kotlin.jvm.functions.Function0<kotlin.Unit> finishListener = countdownView.getFinishListener();
        if (finishListener != null) {
            finishListener.invoke();
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Shows the remaining time as mm:ss.
        final long minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished);
        // For example, 125000 ms gives 2 minutes and (125000 - 120000) / 1000 = 5 seconds, shown
        // as 02:05. Minutes are not wrapped, so 65 minutes shows as 65.
        final long seconds = (millisUntilFinished - TimeUnit.MINUTES.toMillis(minutes)) / 1000;

        if (countdownView.getVisibility() == View.VISIBLE) {
            countdownView.getViewBinding().getTvTime().setText(formatter.format(minutes) + ":" + formatter.format(seconds));
        }
    }
}
