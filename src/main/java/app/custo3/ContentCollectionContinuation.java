/*
 * Holds the suspended state of CustoContentImporter.importPhotos. invokeSuspend stores the resumed
 * value and re-enters that method with this object, whose public fields carry the collection,
 * iterator, source and results between suspensions.
 */
package app.custo3;

import app.coroutines.InterceptedContinuation;
import app.custo.launch.KustomizationInteractor;
import kotlin.coroutines.Continuation;

import java.util.Collection;
import java.util.Iterator;

public final class ContentCollectionContinuation extends InterceptedContinuation {
  public Collection items;
  public Iterator iterator;
  public KustomizationInteractor source;
  public Collection results;
  public Object result;
  public int label;
  public final CustoContentImporter repository;

  public ContentCollectionContinuation(CustoContentImporter importer, Continuation completion) {
    super(completion);
    this.repository = importer;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    // Store the resumed value first, so the re-entered importPhotos can read it from this object.
    this.result = result;
    // Flag the call as being resumed from this continuation
    this.label |= Integer.MIN_VALUE;
    return CustoContentImporter.importPhotos(this.repository, null, null, this);
  }
}
