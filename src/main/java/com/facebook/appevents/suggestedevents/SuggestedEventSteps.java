package com.facebook.appevents.suggestedevents;

import android.content.Context;
import android.os.Bundle;

import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.appevents.InternalAppEventsLogger;
import com.facebook.appevents.ml.ModelManager;
import com.facebook.internal.Utility;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;

/**
 * The background step of a suggested-events click (runtime.dispatch.DispatchTaskWide's kind 5),
 * whose own lambda the SDK keeps private: the clicked view's features and button text give a
 * predicted event, kept for the view's path. A production event is logged; another eligible event
 * is sent to the app's suggested events. Any failure ends the step quietly.
 */
public final class SuggestedEventSteps {
    private SuggestedEventSteps() {
    }

    public static void predictAndProcess(JSONObject viewData, String buttonText, String pathId) {
        try {
            Context context = FacebookSdk.getApplicationContext();
            float[] dense = FeatureExtractor.getDenseFeatures(viewData, Utility.getAppName(context).toLowerCase(Locale.ROOT));
            if (dense == null) {
                return;
            }
            String[] predicted = ModelManager.predict(ModelManager.Task.MTML_APP_EVENT_PREDICTION, new float[][]{dense}, new String[]{buttonText});
            if (predicted == null) {
                return;
            }
            String event = predicted[0];
            PredictionHistoryManager.addPrediction(pathId, event);
            if (event.equals(ViewOnClickListener.OTHER_EVENT)) {
                return;
            }
            if (SuggestedEventsManager.isProductionEvents$facebook_core_release(event)) {
                new InternalAppEventsLogger(context).logEventFromSE(event, buttonText);
            } else if (SuggestedEventsManager.isEligibleEvents$facebook_core_release(event)) {
                sendPredictedResult(event, buttonText, dense);
            }
        } catch (Exception ignored) {
            // A prediction is best effort: the click has already been handled.
        }
    }

    private static void sendPredictedResult(String event, String buttonText, float[] dense) throws JSONException {
        StringBuilder denseText = new StringBuilder();
        for (float value : dense) {
            denseText.append(value).append(",");
        }
        JSONObject metadata = new JSONObject();
        metadata.put("dense", denseText.toString());
        metadata.put("button_text", buttonText);
        Bundle params = new Bundle();
        params.putString("event_name", event);
        params.putString("metadata", metadata.toString());
        GraphRequest request = GraphRequest.newPostRequest(null,
                String.format(Locale.US, "%s/suggested_events", FacebookSdk.getApplicationId()), null, null);
        request.setParameters(params);
        request.executeAndWait();
    }
}
