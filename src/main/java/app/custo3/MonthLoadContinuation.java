/*
 * Holds the suspended state of CustoContentImporter.importDatedContent, keeping the content,
 * month, description, title and subtitle in public fields between suspensions.
 */
package app.custo3;

import app.coroutines.InterceptedContinuation;
import kotlin.coroutines.Continuation;

import com.lanbedor.shared.api.customization.models.kustom.ApiKustomContent;

import j$.time.YearMonth;

public final class MonthLoadContinuation extends InterceptedContinuation {
  public ApiKustomContent content;
  public YearMonth month;
  public String description;
  public String subtitle;
  public String title;
  public Object result;
  public int label;
  public final CustoContentImporter repository;

  public MonthLoadContinuation(CustoContentImporter importer, Continuation completion) {
    super(completion);
    this.repository = importer;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    // Kept so the re-entered call can read what the awaited step produced.
    this.result = result;
    // Flag the call as being resumed from this continuation
    this.label |= Integer.MIN_VALUE;
    // Null is passed for all four value arguments. This object carries the month and texts to the
    // re-entered method instead.
    return CustoContentImporter.importDatedContent(this.repository, null, null, null, null, this);
  }
}
