package engine

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.model.ModelLoader

/**
 * The image job's step that fetches a model's data from its source: the load it waits for, the
 * callback told of the result, and the data held back to be written to the disk cache first.
 */
class SourceGenerator(
    @JvmField val helper: DecodeHelper,
    @JvmField val callback: FetcherReadyCallback,
    @JvmField val originalKey: Key?
) {
    @JvmField
    var loadData: ModelLoader.LoadData<*>? = null

    @JvmField
    var dataToCache: Any? = null

    /** The job's settings that this step reads. */
    class DecodeHelper(@JvmField val diskCacheStrategy: DiskCacheStrategy)

    /** The job that runs the step. */
    interface FetcherReadyCallback {
        /** Runs the job again, on its own executor, to write the held data to the cache. */
        fun reschedule()

        fun onDataFetcherReady(sourceKey: Key, data: Any?, fetcher: DataFetcher<*>, dataSource: DataSource, attemptedKey: Key?)

        fun onDataFetcherFailed(attemptedKey: Key?, e: Exception, fetcher: DataFetcher<*>, dataSource: DataSource)
    }
}
