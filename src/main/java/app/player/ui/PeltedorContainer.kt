package app.player.ui

import android.view.ViewGroup
import android.widget.FrameLayout
import app.scheduler.ActivityCallback
import com.appsamurai.peltedor.config.PeltedorConfig
import app.peltedor.layer.PeltedorGroupItem
import app.peltedor.layer.PeltedorItem
import holders.PartsChannel
import app.locale.LocalizedResources
import routing.OptionKind
import app.preview.ScreenActionRouter

internal class PeltedorContainer(
    rootView: FrameLayout,
    val config: PeltedorConfig,
    val localizationManager: LocalizedResources,
) {
    val rootView: ViewGroup = rootView

    var playbackState: ActivityCallback? = null
    var progressState: ActivityCallback? = null
    var animator: ScreenActionRouter? = null
    var likeState: ActivityCallback? = null
    var viewCountState: ActivityCallback? = null
    var scope: OptionKind? = null

    private val itemObserver: ObservableBinder<PeltedorItem> = ObservableBinder(this, 0)
    internal var peltedorItem: PeltedorItem? by itemObserver

    private val indexObserver: ObservableBinder<Int> = ObservableBinder(this, 1)
    internal var peltedorCurrentIndex: Int? by indexObserver

    var currentHolder: PartsChannel? = null
    var peltedorGroupItem: PeltedorGroupItem? = null
    var isPlaying = true
}
