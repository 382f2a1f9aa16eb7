/*
 * Holds the suspended state of CustoContentImporter.importEmptyTitleContent, keeping the content,
 * title and subtitle between suspensions.
 */
package app.custo3;

import app.coroutines.InterceptedContinuation;
import kotlin.coroutines.Continuation;

import com.lanbedor.shared.api.customization.models.kustom.ApiKustomContent;

public final class ContentSyncContinuation extends InterceptedContinuation {
  public ApiKustomContent content;
  public String subtitle;
  public String title;
  public Object result;
  public int label;
  public final CustoContentImporter repository;

  public ContentSyncContinuation(CustoContentImporter importer, Continuation completion) {
    super(completion);
    this.repository = importer;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    // Stored before re-entry, so the resumed method finds the awaited value here.
    this.result = result;
    // Flag the call as being resumed from this continuation
    this.label |= Integer.MIN_VALUE;
    // Null is passed for all four value arguments. The state travels in this object, together with
    // its flagged label.
    return CustoContentImporter.importEmptyTitleContent(this.repository, null, null, null, null, this);
  }
}
