package app.player.ui

import android.view.ViewGroup
import android.widget.FrameLayout
import app.scheduler.ActivityCallback
import com.appsamurai.peltedor.config.PeltedorConfig
import app.peltedor.layer.PeltedorGroupItem
import app.peltedor.layer.PeltedorItem
import holders.PartsChannel
import app.locale.LocalizedResources

internal class PeltedorContainer(
    rootView: FrameLayout,
    val config: PeltedorConfig,
    val localizationManager: LocalizedResources,
) {
    val rootView: ViewGroup = rootView

    var playbackState: ActivityCallback? = null
    var progressState: ActivityCallback? = null
    /** Seeks the story to the given position in milliseconds (the story view's onUserSeek). */
    var animator: ((Long) -> Unit)? = null
    var likeState: ActivityCallback? = null
    var viewCountState: ActivityCallback? = null
    var scope: Function3<Any?, Any?, Any?, Any?>? = null

    private val itemObserver: ObservableBinder<PeltedorItem> = ObservableBinder(this, 0)
    internal var peltedorItem: PeltedorItem? by itemObserver

    private val indexObserver: ObservableBinder<Int> = ObservableBinder(this, 1)
    internal var peltedorCurrentIndex: Int? by indexObserver

    var currentHolder: PartsChannel? = null
    var peltedorGroupItem: PeltedorGroupItem? = null
    var isPlaying = true
}
