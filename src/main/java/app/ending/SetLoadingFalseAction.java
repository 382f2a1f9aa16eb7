package app.ending;

import app.coroutines.LambdaImpl;
import kotlin.coroutines.Continuation;

import concurrent.CoroutineScope;
import functions.Function2;
import intrinsics.CoroutineSingletons;
import lifecycle.ComposeHelpers;
import runtime.Unit;

public final class SetLoadingFalseAction extends LambdaImpl implements Function2 {
    public final MainKustomViewModel this$0;

    public SetLoadingFalseAction(MainKustomViewModel mainKustomViewModel, Continuation continuation) {
        super(2, continuation);
        this.this$0 = mainKustomViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // create takes no account of its first argument; the copy shares only the view model and
        // takes the new continuation.
        return new SetLoadingFalseAction(this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SetLoadingFalseAction action = (SetLoadingFalseAction) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // The value invokeSuspend returns is discarded, and invoke returns Unit.
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ComposeHelpers.throwIfFailure(obj);
        // Loading is cleared before the event is emitted, so the flag is already false when
        // MainScreenEvent goes out.
        this.this$0.setLoading(false);
        this.this$0.uiEvents.emit(MainScreenEvent.INSTANCE);
        return Unit.INSTANCE;
    }
}
