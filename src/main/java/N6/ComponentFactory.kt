/*
 * Supplies many zero-argument factories from one class: the case index fixed at construction
 * decides what invoke returns, from main-thread handlers and Unit to fresh state holders, parsers
 * and event sets. The companion keeps one shared instance for every index except 8. Callers hand
 * these instances to lazy initializers, for example the main handler in the double-tap listener.
 * Many indices build a new object on each call, so sharing a factory does not share what it
 * produces.
 */
package N6

import Wi.ViewModelStub
import android.content.res.Resources
import android.os.Handler
import android.os.Looper
import app.display.StateBox
import app.tracking.AnalyticsEventType
import kotlin.jvm.internal.Lambda
import s5.EventStateHolder
import s5.ListStateHolder
import s5.MapStateHolder
import t5.TrackEntries
import t5.TrackStateHolder
import ralrirel.PlaceholderParser
import ralrirel.RalriRelProcessor
import java.util.LinkedHashSet
import java.util.Locale
import java.util.UUID

// Shared lambda instances; each index yields its own fixed value or new object.
class ComponentFactory(arity: Int, @JvmField val caseIndex: Int) : Lambda<Any>(arity), Function0<Any> {

    /**
     * Any index not matched below, including negatives and values above 24, falls to the
     * placeholder parser.
     */
    override fun invoke(): Any = when (caseIndex) {
        // Each call creates a new Handler on the main looper, so work posted through it runs on
        // the main thread. Seven indices share this result across the two handler cases.
        0, 1, 2, 3 -> Handler(Looper.getMainLooper())
        4, 5, 6, 7 -> Unit
        8 -> ViewModelStub()
        9, 10, 11 -> Handler(Looper.getMainLooper())
        // System resources are not configured for any particular activity, so these metrics can
        // differ from an activity's own.
        12 -> Resources.getSystem().displayMetrics
        13 -> Xg.o_2.V(
            arrayOf(
                AnalyticsEventType.Dismissed,
                AnalyticsEventType.LastGroupCompleted,
            )
        )
        14 -> Xg.o_2.V(
            arrayOf(
                AnalyticsEventType.Selected,
                AnalyticsEventType.ProgrammaticallySelected,
                AnalyticsEventType.DeepLinkOpened,
            )
        )
        // Each call yields a new random UUID string, upper-cased with the English locale so the
        // result does not depend on the device language.
        15 -> UUID.randomUUID().toString().uppercase(Locale.ENGLISH)
        16 -> Gi.P_2.a.z(1)
        17 -> Cd.b_2.g(ProductLambda.firstConfig)
        // Each call builds a fresh holder whose three boxes start with empty track entries, the
        // Xg.y_2.a value and an empty insertion-ordered set.
        18 -> TrackStateHolder().apply {
            stateA = StateBox(TrackEntries())
            stateB = StateBox(Xg.y_2.a)
            stateC = StateBox(LinkedHashSet<Any?>())
        }
        19 -> RalriRelProcessor()
        // The list is new on every call, so holders never share it.
        20 -> ListStateHolder().apply { items = ArrayList<Any?>() }
        21 -> MapStateHolder().apply { entries = StateBox(null) }
        22 -> EventStateHolder()
        23 -> Cd.b_2.g(ProductLambda.secondConfig)
        24 -> Cd.b_2.g(ProductLambda.thirdConfig)
        else -> PlaceholderParser()
    }

    companion object {
        /**
         * Index 8 has no companion instance, so reaching the view model stub requires constructing
         * a factory directly.
         */
        @JvmField val mainLooperHandlerA = ComponentFactory(0, 0)
        @JvmField val mainLooperHandlerB = ComponentFactory(0, 1)
        @JvmField val mainLooperHandlerC = ComponentFactory(0, 2)
        @JvmField val mainLooperHandlerD = ComponentFactory(0, 3)
        @JvmField val unitValueA = ComponentFactory(0, 4)
        @JvmField val unitValueB = ComponentFactory(0, 5)
        @JvmField val unitValueC = ComponentFactory(0, 6)
        @JvmField val unitValueD = ComponentFactory(0, 7)
        @JvmField val mainLooperHandlerE = ComponentFactory(0, 9)
        @JvmField val mainLooperHandlerF = ComponentFactory(0, 10)
        @JvmField val mainLooperHandlerG = ComponentFactory(0, 11)
        @JvmField val displayMetrics = ComponentFactory(0, 12)
        @JvmField val dismissedEvents = ComponentFactory(0, 13)
        @JvmField val selectedEvents = ComponentFactory(0, 14)
        @JvmField val randomUpperUuid = ComponentFactory(0, 15)
        @JvmField val factoryValueT = ComponentFactory(0, 16)
        @JvmField val factoryValueU = ComponentFactory(0, 17)
        @JvmField val trackStateHolder = ComponentFactory(0, 18)
        @JvmField val factoryValueW = ComponentFactory(0, 19)
        @JvmField val emptyListHolder = ComponentFactory(0, 20)
        @JvmField val mapHolder = ComponentFactory(0, 21)
        @JvmField val factoryValueZ = ComponentFactory(0, 22)
        @JvmField val factoryValueA = ComponentFactory(0, 23)
        @JvmField val factoryValueB = ComponentFactory(0, 24)
        @JvmField val factoryValueC = ComponentFactory(0, 25)
    }
}
