/*
 * Builds once, at class load, an array indexed by PhotoProvider ordinal: LOCAL gets 1,
 * GOOGLE_PHOTOS 2, FOTOM 3, any other constant 0.
 */
package app.gallery3;

import com.lanbedor.model.photo.PhotoProvider;

// Maps PhotoProvider ordinals to the case indices used by switch statements.
public abstract class PhotoProviderSwitchMap {
    public static final int[] $SwitchMap$com$lanbedor$model$photo$PhotoProvider;

    static {
        int[] ordinals = new int[PhotoProvider.values().length];
        // A constant absent at run time throws NoSuchFieldError; catching it leaves that slot 0
        // while the others still fill.
        try {
            ordinals[PhotoProvider.LOCAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[PhotoProvider.GOOGLE_PHOTOS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[PhotoProvider.FOTOM.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$lanbedor$model$photo$PhotoProvider = ordinals;
    }
}
