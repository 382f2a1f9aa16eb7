/*
 * Resets the repository to one bucket, then gathers every remaining page into one list.
 */
package app.albums

suspend fun loadBucketItems(
    repository: AlbumRepository,
    bucket: String,
): List<Any> {
    repository.resetBucket(bucket)
    val result = ArrayList<Any>()
    while (repository.hasMorePages()) {
        result.addAll(repository.loadNextPage())
    }
    return result
}
