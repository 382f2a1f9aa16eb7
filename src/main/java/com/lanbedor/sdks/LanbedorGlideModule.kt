/*
 * Hooks into image-loader setup by adding a fresh LoaderFactory to the registry's factory list. It
 * then empties the registry's loader cache. Both steps run while holding the registry's lock, so
 * no other thread sees the list changed while the cache is still unchanged.
 */
package com.lanbedor.sdks

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import imageloader.ImageLoaderModule
import loaders.LoaderFactory

class LanbedorGlideModule : ImageLoaderModule() {
    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        val factory = LoaderFactory()
        val loaderRegistry = registry.a
        // Registers the factory and invalidates the cached loaders.
        synchronized(loaderRegistry) {
            loaderRegistry.factoryRegistry.add(factory)
            loaderRegistry.cache.loaders.clear()
        }
    }
}
