/*
 * Reacts to one ContentPageState per call, using callbacks, view models and a repository captured
 * at construction. invoke builds a fresh handler through create, which stores the state in L$0,
 * and then runs invokeSuspend once. A FallbackContinuation state fires the cover-flip callback and
 * hands a CoverFlippedJob to Gi.H_2.w; a ContentPageReady state switches the cover view model to
 * the front cover; other states are ignored.
 */
package app.scheduler;

import app.contentpage.ContentPageReady;
import app.contentpage.ContentPageState;
import app.contentpage.FallbackContinuation;
import app.telrozo.ArticleEditorViewModel;
import app.custo2.PhotoSelectionViewModel;
import com.lanbedor.shared.custo.model.DisplayType;
import v3.CustoRepository;

public final class ScreenViewEventHandler extends ch.i_2 implements jh.n_2 {
    public Object L$0;

    public final CustoRepository repository;

    public final PhotoSelectionViewModel $coverPageViewModel;

    public final jh.a_2 $onCoverFlipped;

    public final androidx.lifecycle.t_2 $scope;

    public final ArticleEditorViewModel articleEditorViewModel;

    public ScreenViewEventHandler(
            jh.a_2 onCoverFlipped,
            androidx.lifecycle.t_2 scope,
            PhotoSelectionViewModel photoSelectionViewModel,
            ArticleEditorViewModel articleEditorViewModel,
            CustoRepository repository,
            ah.e_2 continuation) {
        super(2, continuation);
        this.$onCoverFlipped = onCoverFlipped;
        this.$scope = scope;
        this.$coverPageViewModel = photoSelectionViewModel;
        this.articleEditorViewModel = articleEditorViewModel;
        this.repository = repository;
    }

    @Override
    public final ah.e_2 create(Object obj, ah.e_2 continuation) {
        ScreenViewEventHandler screenViewEventHandler = new ScreenViewEventHandler(
                this.$onCoverFlipped,
                this.$scope,
                this.$coverPageViewModel,
                this.articleEditorViewModel,
                this.repository,
                continuation);
        // invokeSuspend reads the state only from L$0; if it is left null, no branch matches and
        // the call just returns unit.
        screenViewEventHandler.L$0 = obj;
        return screenViewEventHandler;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The cast throws ClassCastException when the argument is not a ContentPageState.
        ScreenViewEventHandler screenViewEventHandler = (ScreenViewEventHandler) create((ContentPageState) obj, (ah.e_2) obj2);
        Wg.x_2 unit = Wg.x_2.a;
        screenViewEventHandler.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        bh.a_2 coroutineSingletons = bh.a_2.COROUTINE_SUSPENDED;
        z8.d_2.e0(obj);
        ContentPageState contentPageState = (ContentPageState) this.L$0;
        if (contentPageState instanceof FallbackContinuation) {
            // The callback is invoked before the job is handed off, inside this same call.
            this.$onCoverFlipped.invoke();
            // The job is built from the editor view model and the repository and passed with the
            // captured androidx.lifecycle.t_2 $scope.
            Gi.H_2.w(this.$scope, null, null, new CoverFlippedJob(this.articleEditorViewModel, this.repository, null), 3);
        } else if (contentPageState instanceof ContentPageReady) {
            this.$coverPageViewModel.updateDisplayType(DisplayType.FRONT_COVER);
        }
        return Wg.x_2.a;
    }
}
