/*
 * Lets CustoContentImporter.resolveProviderUrl resume after suspending. Only the step label and
 * the resumed result are kept here.
 */
package app.custo3;

import app.coroutines.InterceptedContinuation;
import kotlin.coroutines.Continuation;

public final class ContentRepositoryContinuation extends InterceptedContinuation {
  public Object result;
  public int label;
  public final CustoContentImporter repository;

  public ContentRepositoryContinuation(CustoContentImporter importer, Continuation completion) {
    super(completion);
    this.repository = importer;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // Flag the call as being resumed from this continuation
    this.label |= Integer.MIN_VALUE;
    // Both value arguments are null. The re-entered call gets only this object, with its result
    // and flagged label.
    return this.repository.resolveProviderUrl(null, null, this);
  }
}
