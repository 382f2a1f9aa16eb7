/*
 * Coroutine lambda bound to a TelroZoActivity. invoke makes a copy for the given continuation
 * through create and runs its body once with Unit; the body reads noPendingChanges and either ends
 * the activity or starts TelroZoExitCoroutine, returning Unit either way without suspending.
 */
package app.telrozo;

import com.lanbedor.kustom.ui.telroZo.TelroZoActivity;

import app.core.Unit;

import app.coroutines.LambdaImpl;

import app.functions.Function2;

import app.intrinsics.CoroutineSingletons;

import app.jobs.CoroutineLauncher;

import app.jobs.CoroutineScope;

import kotlin.coroutines.Continuation;

import lifecycle.ComposeHelpers;

public final class TelroZoCoroutine extends LambdaImpl implements Function2 {
  public final TelroZoActivity activity;

  public TelroZoCoroutine(TelroZoActivity telroZoActivity, Continuation continuation2) {
    super(2, continuation2);
    this.activity = telroZoActivity;
  }

  @Override
  public final Continuation create(Object obj, Continuation continuation2) {
    return new TelroZoCoroutine(this.activity, continuation2);
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    return ((TelroZoCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
  }

  /**
   * With no pending changes the activity finishes with result 0, RESULT_CANCELED; otherwise
   * TelroZoExitCoroutine is launched, not awaited, so this returns at once.
   */
  @Override
  public final Object invokeSuspend(Object obj) {
    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
    // Runs before the activity is read, so if the resume value makes it throw, nothing is finished
    // or launched.
    ComposeHelpers.throwIfFailure(obj);
    TelroZoActivity telroZoActivity = this.activity;
    if ((Boolean) telroZoActivity.noPendingChanges.getValue()) {
      // setResult comes first because a result set after finish is not delivered to the caller.
      telroZoActivity.setResult(0);
      telroZoActivity.finish();
    } else {
      CoroutineLauncher.launch(androidx.lifecycle.b0_2.k(telroZoActivity), null, null, new TelroZoExitCoroutine(telroZoActivity, true, null), 3);
    }
    return Unit.INSTANCE;
  }
}
