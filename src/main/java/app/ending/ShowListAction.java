package app.ending;

import java.util.ArrayList;

import app.coroutines.LambdaImpl;
import kotlin.coroutines.Continuation;

import com.lanbedor.kustom.ui.main.compose.MainKustomComposeActivity;
import com.lanbedor.upload.UploadState;
import functions.Function1;
import intrinsics.CoroutineSingletons;
import lifecycle.ComposeHelpers;
import runtime.Unit;

public final class ShowListAction extends LambdaImpl implements Function1 {
    public final EndingActivityBase this$0;
    public final UploadState uploader;

    public ShowListAction(EndingActivityBase endingActivityBase, UploadState uploadState, Continuation continuation) {
        super(1, continuation);
        this.uploader = uploadState;
        this.this$0 = endingActivityBase;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        // Each run gets its own instance; it shares the same activity and UploadState but binds
        // the new continuation.
        return new ShowListAction(this.this$0, this.uploader, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        ShowListAction action = (ShowListAction) create((Continuation) obj);
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ComposeHelpers.throwIfFailure(obj);
        int i = EndingActivityBase.DefaultValue;
        EndingActivityBase endingActivityBase = this.this$0;
        // The article id is read when the body runs, so the errors match whichever article the
        // activity reports at that moment.
        String articleId = endingActivityBase.getArticleId();
        // The activity must be a MainKustomComposeActivity. The next statement reaches its view
        // model through a cast, and any other EndingActivityBase subclass fails there with
        // ClassCastException.
        ArrayList list = this.uploader.getErrorPhotoIds(articleId);
        ((MainKustomComposeActivity) endingActivityBase).getViewModel().setUploadErrors(list);
        return Unit.INSTANCE;
    }
}
