/*
 * Holds the suspended state of ContentPageLayoutImporter.importPage. Its public fields keep the
 * content, the current content page, the layout, the page list, the month and the template between
 * suspensions, and invokeSuspend re-enters importPage with this object.
 */
package app.custo3;

import app.coroutines.InterceptedContinuation;
import kotlin.coroutines.Continuation;

import com.lanbedor.kustom.engine.model.dataholders.CustoTemplate;
import com.lanbedor.kustom.engine.model.dataholders.TemplateLayout;
import com.lanbedor.shared.api.customization.models.kustom.ApiKustomContent;
import com.lanbedor.shared.api.customization.models.kustom.ApiKustomContentPage;

import java.time.YearMonth;

import java.util.List;

public final class TemplateLoadContinuation extends InterceptedContinuation {
  public ApiKustomContent content;
  public ApiKustomContentPage contentPage;
  public TemplateLayout layout;
  public List pages;
  public YearMonth month;
  public CustoTemplate template;
  public Object result;
  public int label;
  /**
   * Unlike the other continuations in this package, this one refers to the page layout importer
   * rather than to CustoContentImporter.
   */
  public final ContentPageLayoutImporter repository;

  public TemplateLoadContinuation(ContentPageLayoutImporter importer, Continuation completion) {
    super(completion);
    this.repository = importer;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    // Stored before re-entry, so importPage finds the awaited value here.
    this.result = result;
    // Flag the call as being resumed from this continuation
    this.label |= Integer.MIN_VALUE;
    // All six value arguments are null. Everything the resumed call needs is in this object's
    // fields, result and flagged label.
    return this.repository.importPage(null, null, null, null, null, null, this);
  }
}
