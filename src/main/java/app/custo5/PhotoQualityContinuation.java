/*
 * Resume state for PhotoSlotBuilder.resolvePhotoSlot, keeping the photo, its location in the
 * content and a quality info provider while the call is suspended.
 */
package app.custo5;

import com.lanbedor.kustom.engine.model.dataholders.CustoPhoto;
import com.lanbedor.kustom.engine.model.dataholders.ImageLocationInContent;
import com.lanbedor.kustom.engine.model.dataholders.PictureQualityInfoProvider;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PhotoQualityContinuation extends ContinuationImpl {
    public final PhotoSlotBuilder builder;
    public Object result;
    public int state;
    /**
     * A second PhotoSlotBuilder reference besides builder; the constructor sets only builder, so
     * source starts null.
     */
    public PhotoSlotBuilder source;
    public boolean photo;
    public String qualityInfo;
    public ImageLocationInContent location;
    public PictureQualityInfoProvider qualityInfoProvider;
    public CustoPhoto custoPhoto;

    public PhotoQualityContinuation(PhotoSlotBuilder photoSlotBuilder, Continuation continuation) {
        super(continuation);
        this.builder = photoSlotBuilder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        // Ten arguments of null or false, then this object as the eleventh.
        return this.builder.resolvePhotoSlot(null, null, null, null, null, false, null, null, null, null, this);
    }
}
