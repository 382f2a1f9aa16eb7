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

public final class ShowListAction2 extends LambdaImpl implements Function1 {
    public final EndingActivityBase this$0;
    public final UploadState uploader;

    public ShowListAction2(EndingActivityBase endingActivityBase, UploadState uploadState, Continuation continuation) {
        super(1, continuation);
        this.uploader = uploadState;
        this.this$0 = endingActivityBase;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        // The new instance keeps the same activity and UploadState and binds only the continuation
        // passed in.
        return new ShowListAction2(this.this$0, this.uploader, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        ShowListAction2 action = (ShowListAction2) create((Continuation) obj);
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
        // getArticleId is called on each run, so a later run picks up a changed article.
        String articleId = endingActivityBase.getArticleId();
        // The list is passed to setUploadErrors through a cast to MainKustomComposeActivity. An
        // activity of any other subclass therefore throws ClassCastException at that point.
        ArrayList list = this.uploader.getErrorPhotoIds(articleId);
        ((MainKustomComposeActivity) endingActivityBase).getViewModel().setUploadErrors(list);
        return Unit.INSTANCE;
    }
}
