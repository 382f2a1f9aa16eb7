/*
 * Routes the response of a finished GraphRequest, together with the list of reports it carried, to
 * one of two report handlers chosen by the handler type fixed at construction.
 */
package app.diagnostics;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.internal.instrument.anrreport.ANRHandler;
import com.facebook.internal.instrument.crashreport.CrashHandler;

import java.util.List;

public final class DiagnosticsCallback implements GraphRequest.Callback {
    // 0 hands the response to the ANR handler, anything else to the crash handler.
    public final int handlerType;
    /**
     * Passed on unchanged to whichever handler receives the response.
     */
    public final List reports;

    public DiagnosticsCallback(List list, int i) {
        this.handlerType = i;
        this.reports = list;
    }

    @Override
    public final void onCompleted(GraphResponse graphResponse) {
        switch (this.handlerType) {
            case 0:
                ANRHandler.b(this.reports, graphResponse);
                return;
            default:
                ((CrashHandler.Companion) null).a(this.reports, graphResponse);
                return;
        }
    }
}
