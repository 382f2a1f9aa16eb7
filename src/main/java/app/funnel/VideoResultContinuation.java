/*
 * Two-argument suspend lambda that reacts to one video funnel event for a VideoFunnelActivity.
 * invoke builds a new instance holding the event, then runs its body once, synchronously, with
 * Unit. The body finishes the activity with a success message for an upload or deletion result. It
 * passes a navigation path to the activity's tracker, and any other event has no effect.
 */
package app.funnel;

import android.content.Intent;

import app.coroutines.LambdaImpl;
import app.resources3.StringResources;
import kotlin.coroutines.Continuation;

import app.suspension.CoroutineSingletons;

import com.lanbedor.kustom.ui.video.VideoFunnelActivity;

import app.functions.Function2;

import lifecycle.ComposeHelpers;

import app.tracking.Tracker;

import app.core.Unit;

public final class VideoResultContinuation extends LambdaImpl implements Function2 {
	public final VideoFunnelActivity activity;
	public Object result;

	public VideoResultContinuation(VideoFunnelActivity videoFunnelActivity, Continuation continuation2) {
		super(2, continuation2);
		this.activity = videoFunnelActivity;
	}

	@Override
	public final Continuation create(Object obj, Continuation continuation2) {
		VideoResultContinuation videoResultContinuation = new VideoResultContinuation(this.activity, continuation2);
		videoResultContinuation.result = obj;
		return videoResultContinuation;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		// obj must be an ApplyLayoutContinuation2 and obj2 a Continuation, or these casts throw
		// ClassCastException.
		VideoResultContinuation videoResultContinuation = (VideoResultContinuation) create((ApplyLayoutContinuation2) obj, (Continuation) obj2);
		Unit unit = Unit.INSTANCE;
		videoResultContinuation.invokeSuspend(unit);
		return unit;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
		ComposeHelpers.throwIfFailure(obj);
		ApplyLayoutContinuation2 item = (ApplyLayoutContinuation2) this.result;
		boolean isSuccess = item instanceof CalendarEventsViewModelState;
		VideoFunnelActivity activity = this.activity;
		if (isSuccess) {
			// getClass() here only forces a NullPointerException if activity is null.
			activity.getClass();
			Intent intent = new Intent();
			int resMsg = StringResources.video_upload_success;
			intent.putExtra("snackbar_msg", activity.getString(resMsg));
			// -1 is Activity.RESULT_OK, so the launching screen gets a success result with the
			// text in snackbar_msg.
			activity.setResult(-1, intent);
			activity.finish();
		} else if (item instanceof FillPagesContinuation) {
			activity.getClass();
			Intent intent2 = new Intent();
			intent2.putExtra("snackbar_msg", activity.getString(StringResources.video_deletion_success));
			activity.setResult(-1, intent2);
			activity.finish();
		} else if (item instanceof NavigateEvent) {
			// Navigation does not finish the activity; it hands a new VideoFunnelCallback and the
			// event's path to the tracker.
			Tracker tracker = activity.getTracker();
			String path = ((NavigateEvent) item).path;
			tracker.trackEvent(new VideoFunnelCallback(activity, 0), path);
		}
		return Unit.INSTANCE;
	}
}
