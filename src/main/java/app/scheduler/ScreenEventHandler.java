/*
 * Reacts to one OverlayController event per call, using the scope, view model, preview setter and
 * Q.G_2 value captured at construction. invoke builds a fresh handler through create, which stores
 * the event in L$0, and then runs invokeSuspend once; invokeSuspend picks an action from the
 * event's runtime type. Every branch returns unit.
 */
package app.scheduler;

import app.scheduler.AlbumTelroZoSuspend;
import app.telrozo.CoverSourceHolder;
import app.telrozo.OverlayController;
import app.telrozo.OverlayOpenEvent;
import app.custo2.PhotoSelectionViewModel;
import com.lanbedor.shared.custo.model.DisplayType;

/**
 * Handles each OverlayController event. OverlayOpenEvent hands a LoadStateDispatchJob to $scope,
 * AlbumTelroZoSuspend shows the front cover, and CoverSourceHolder sets the preview. Other
 * events are ignored.
 */
public final class ScreenEventHandler extends ch.i_2 implements jh.n_2 {
    public Object L$0;
    public final PhotoSelectionViewModel $coverPageViewModel;
    public final Gi.E_2 $scope;
    public final jh.k $setPreviewBitmap;
    public final Q.G_2 repository1;

    public ScreenEventHandler(
            Gi.E_2 scope,
            PhotoSelectionViewModel photoSelectionViewModel,
            jh.k setPreviewBitmap,
            Q.G_2 repository1,
            ah.e_2 continuation) {
        super(2, continuation);
        this.$scope = scope;
        this.$coverPageViewModel = photoSelectionViewModel;
        this.$setPreviewBitmap = setPreviewBitmap;
        this.repository1 = repository1;
    }

    @Override
    public final ah.e_2 create(Object obj, ah.e_2 continuation) {
        ScreenEventHandler screenEventHandler = new ScreenEventHandler(
                this.$scope,
                this.$coverPageViewModel,
                this.$setPreviewBitmap,
                this.repository1,
                continuation);
        // invokeSuspend reads the event only from L$0, so create must set it; a handler built by
        // the constructor alone has L$0 null and matches no branch.
        screenEventHandler.L$0 = obj;
        return screenEventHandler;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A new handler per event keeps one event's L$0 from leaking into another, and the cast
        // throws ClassCastException when the argument is not an OverlayController.
        ScreenEventHandler screenEventHandler = (ScreenEventHandler) create((OverlayController) obj, (ah.e_2) obj2);
        Wg.x_2 unit = Wg.x_2.a;
        screenEventHandler.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        bh.a_2 coroutineSingletons = bh.a_2.COROUTINE_SUSPENDED;
        z8.d_2.e0(obj);
        OverlayController overlayController = (OverlayController) this.L$0;
        // The checks run in this order and the first match wins, so an event of more than one of
        // these types triggers only the earliest branch.
        if (overlayController instanceof OverlayOpenEvent) {
            // The job is built from repository1 and passed with the captured $scope to Gi.H_2.w.
            Gi.H_2.w(
                    this.$scope,
                    null,
                    null,
                    new LoadStateDispatchJob(this.repository1, null),
                    3);
        } else if (overlayController instanceof AlbumTelroZoSuspend) {
            this.$coverPageViewModel.updateDisplayType(DisplayType.FRONT_COVER);
        } else if (overlayController instanceof CoverSourceHolder) {
            // Passes the event's source field straight to the preview setter.
            this.$setPreviewBitmap.invoke(((CoverSourceHolder) overlayController).source);
        }
        return Wg.x_2.a;
    }
}
