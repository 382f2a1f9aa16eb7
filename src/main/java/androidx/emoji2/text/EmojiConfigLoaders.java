package androidx.emoji2.text;

import androidx.annotation.NonNull;

/**
 * The metadata loader of an emoji config. EmojiCompat.Config hands it only to its own package
 * (getMetadataRepoLoader is protected), so this one call stands in that package.
 * runtime.dispatch.DispatchTask's kind 9 (AppServices.initializeEmoji) loads the default
 * font-request config's metadata through it.
 */
public final class EmojiConfigLoaders {
    private EmojiConfigLoaders() {
    }

    @NonNull
    public static EmojiCompat.MetadataRepoLoader loaderOf(@NonNull EmojiCompat.Config config) {
        return config.getMetadataRepoLoader();
    }
}
