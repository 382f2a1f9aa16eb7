/*
 * Suspendable two-argument lambda bound to a PlaceAutoCompleteActivity that turns an event into
 * the activity's result. An autocomplete result is sent back as JSON and a typed address as a
 * plain string, and either one finishes the activity. invoke builds a fresh copy through create,
 * which stores the event, then runs that copy at once.
 */
package app.placeresult;

import Wg.Unit;

import android.content.Intent;

import com.lanbedor.feature.payment.place.PlaceAutoCompleteActivity;

import app.coroutines.LambdaImpl;
import kotlin.coroutines.Continuation;
import bh.CoroutineSingletons;
import jh.Function2;
import lifecycle.ComposeHelpers;
import lifecycle.JsonUtils;

public final class PlaceResultLambda extends LambdaImpl implements Function2 {
    public final PlaceAutoCompleteActivity activity;
    public Object result;

    public PlaceResultLambda(PlaceAutoCompleteActivity activity, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        PlaceResultLambda lambda = new PlaceResultLambda(activity, continuation);
        lambda.result = value;
        return lambda;
    }

    @Override
    public final Object invoke(Object value, Object value2) {
        // The first argument must be a FillPagesContinuation, or the cast throws
        // ClassCastException.
        return ((PlaceResultLambda) create((FillPagesContinuation) value, (Continuation) value2)).invokeSuspend(Unit.INSTANCE);
    }

    // Hands the picked place or the typed address back to the caller and closes the activity.
    @Override
    public final Object invokeSuspend(Object unit) {
        CoroutineSingletons singleton = CoroutineSingletons.COROUTINE_SUSPENDED;
        ComposeHelpers.throwIfFailure(unit);
        FillPagesContinuation result = (FillPagesContinuation) this.result;
        int i = PlaceAutoCompleteActivity.stable;
        PlaceAutoCompleteActivity placeAutoCompleteActivity = activity;
        // getClass() throws NullPointerException if the activity is null, before any result is
        // set.
        placeAutoCompleteActivity.getClass();
        if (result instanceof AutoCompleteResultEvent) {
            AutoCompleteResultEvent event = (AutoCompleteResultEvent) result;
            Intent intent = new Intent();
            String json = JsonUtils.toJson2(event.getAutoCompleteResult());
            intent.putExtra("autocomplete_result", json);
            // -1 is Activity.RESULT_OK; the caller reads the JSON from the autocomplete_result
            // extra.
            placeAutoCompleteActivity.setResult(-1, intent);
            placeAutoCompleteActivity.finish();
        } else if (result instanceof AddressInputEvent) {
            Intent intent = new Intent();
            intent.putExtra("input_address", ((AddressInputEvent) result).getInputAddress());
            placeAutoCompleteActivity.setResult(-1, intent);
            placeAutoCompleteActivity.finish();
        }
        // Any other event type is ignored and the activity stays open.
        return Unit.INSTANCE;
    }
}
