/*
 * Continuation for a suspended resume call on an EditingStatus: it keeps the last result and a
 * label, and on resumption passes itself back to the owner's resume method.
 */
package app.coroutine;

import app.coroutines.InterceptedContinuation;
import kotlin.coroutines.Continuation;

public final class SuspendLambdaContinuation extends InterceptedContinuation {
  public Object result;
  public int label;
  public final EditingStatus owner;

  public SuspendLambdaContinuation(EditingStatus editor, Continuation continuation) {
    super(continuation);
    this.owner = editor;
  }

  @Override 
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // The top bit of label is set before control returns to the owner.
    this.label |= 0x80000000;
    return this.owner.resume(null, this);
  }
}
