/*
 * Lets CustoContentImporter.importPhoto resume after suspending, keeping the picture being
 * imported, the resumed result and the step label.
 */
package app.custo3;

import app.coroutines.InterceptedContinuation;
import kotlin.coroutines.Continuation;

import com.lanbedor.shared.api.customization.models.kustom.ApiKustomFotomPicture;

public final class PictureContinuation extends InterceptedContinuation {
  public ApiKustomFotomPicture picture;
  public Object result;
  public int label;
  public final CustoContentImporter repository;

  public PictureContinuation(CustoContentImporter importer, Continuation completion) {
    super(completion);
    this.repository = importer;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    // Stored before re-entry, so importPhoto finds the awaited value here.
    this.result = result;
    // Flag the call as being resumed from this continuation
    this.label |= Integer.MIN_VALUE;
    // Both value arguments are null. The picture and result reach the re-entered call through this
    // object.
    return this.repository.importPhoto(null, null, this);
  }
}
