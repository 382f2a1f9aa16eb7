/*
 * Receives image load results for a ColorLayerView, with mode selecting the reaction. On failure,
 * both modes post an ImageFailureRunnable to the main Looper, so the owner's handling runs on the
 * UI thread. On success, mode 0 invokes the owner's layer-load callback and any other mode invokes
 * its image-ready callback. The loaded resource is not passed to either callback.
 */
package app.internal.ui;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import app.image.ImageRequestListener;
import app.imagetarget.ImageTarget;
import com.bumptech.glide.load.engine.GlideException;

public final class GlideImageListener implements ImageRequestListener {

    public final int mode;
    public final ColorLayerView owner;

    public GlideImageListener(ColorLayerView owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onLoadFailed(GlideException e, ImageTarget target) {
        switch (mode) {
            case 0:
                new Handler(Looper.getMainLooper()).post(new ImageFailureRunnable(owner, 0));
                break;
            // Any mode other than 0, negative values included, is reported to the runnable as 1.
            default:
                new Handler(Looper.getMainLooper()).post(new ImageFailureRunnable(owner, 1));
                break;
        }
    }

    @Override
    public final void onResourceReady(Object resource, Object model, boolean firstResource, int dataSource) {
        switch (mode) {
            case 0: {
                Drawable drawable = (Drawable) resource;
                owner.getOnLayerLoad$storyly_release().invoke();
                break;
            }
            default: {
                Drawable drawable = (Drawable) resource;
                owner.getOnImageReady$storyly_release().invoke();
                break;
            }
        }
    }
}
