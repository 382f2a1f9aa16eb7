/*
 * Suspend block that waits for repository.load() to finish, and only then passes navigator and the
 * "album_cover_options" route to a helper on the navigator's type.
 */
package app.scheduler

import album.AlbumRepository
import kotlinx.coroutines.CoroutineScope

class AlbumTelroZoSuspend(
    val repository: AlbumRepository,
    val navigator: v3.B_2,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        repository.load()
        v3.B_2.m(navigator, "album_cover_options", null, 6)
    }
}
