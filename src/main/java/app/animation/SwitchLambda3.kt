/*
 * Adapts one target function to many callback shapes; the kind fixed at construction decides how
 * invoke casts its argument, what it passes to target and what it returns. Many kinds only cast
 * and forward, returning Unit. Others convert time units, create or register snapshots under
 * SnapshotRegistry.lock, log a consent error, turn a Places response into an autocomplete result,
 * or rewrite one dimension of an IntSize. An argument of the wrong type for the kind throws
 * ClassCastException at the cast.
 */
package app.animation

import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import app.address.AutoCompleteResult
import app.exec.ExecutionScope
import app.foundation.FrameCallbacks
import app.log.Logger
import app.snapshot.DerivedSnapshot
import app.snapshot.IdSet
import app.snapshot.Snapshot
import app.snapshot.SnapshotRegistry
import app.state.ErrorEvent
import app.text.TextMatch
import app.ui.CallbackBinding
import app.ui.CallbackOwner
import com.lanbedor.feature.cart.model.Address
import com.lanbedor.kustom.engine.model.dataholders.ColorDefinition
import com.lanbedor.kustom.engine.model.dataholders.ContentLayout
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceResponse
import com.usercentrics.sdk.errors.UsercentricsError

/**
 * Callback wrapper shared by many call sites; [kind] selects how the argument is converted
 * before it is handed to [target].
 */
class SwitchLambda3(
	val kind: Int, val target: (Any?) -> Any?
) : (Any?) -> Any? {

	/**
	 * Uses kind 4, so FrameCallbacks.onFrameMillis receives frame times already divided down to
	 * milliseconds.
	 */
	constructor() : this(4, FrameCallbacks.onFrameMillis)

	// Registers the id of the snapshot produced by the target as open
	private fun updateCache(p1: Any?): Any? {
		val invalid = p1 as IdSet
		val snapshot = target(invalid) as Snapshot
		// Only the openIds update is under the lock; target runs before it, outside the lock.
		synchronized(SnapshotRegistry.lock) {
			SnapshotRegistry.openIds = SnapshotRegistry.openIds.withId(snapshot.id())
		}
		return snapshot
	}

	/**
	 * Each branch's value is the result, so kinds ending in Unit discard whatever target returned.
	 */
	override fun invoke(p1: Any?): Any? {
		return when (kind) {
			0 -> {
				target((p1 as Number).toLong())
			}

			1 -> {
				val event = p1 as ErrorEvent
				// Only the throwable of the event's result reaches target.
				target(event.result.throwable)
				Unit
			}

			2 -> {
				// Returns a new binding instead of calling target.
				CallbackBinding(p1 as CallbackOwner, target)
			}

			3 -> {
				val error = p1 as UsercentricsError
				Logger.error(
					"UsercentricsHelper",
					"An error occurred showing Usercentrics first layer or applying consent " + error.message,
					error,
				)
				// target is called with null after logging.
				target(null)
				Unit
			}

			// Example: 16666667 ns becomes 16 ms, because the integer division drops the
			// remainder.
			4 -> {
				// Nanoseconds to milliseconds
				target((p1 as Number).toLong() / 1000000L)
			}

			// Hands target to the scope instead of calling it, and returns whatever submit
			// returns.
			5 -> {
				(p1 as ExecutionScope).submit(target)
			}

			6 -> {
				target(p1 as String)
				Unit
			}

			7 -> {
				target(p1 as String)
				Unit
			}

			8 -> {
				target(p1 as String)
				Unit
			}

			9 -> {
				target(p1 as String)
				Unit
			}

			10 -> {
				target(p1 as String)
				Unit
			}

			11 -> {
				val invalid = p1 as IdSet
				// The post-increment returns the old value under the lock, so each DerivedSnapshot
				// gets a distinct id.
				val id = synchronized(SnapshotRegistry.lock) {
					SnapshotRegistry.nextId++
				}
				DerivedSnapshot(id, invalid, target)
			}

			12 -> {
				updateCache(p1)
			}

			13 -> {
				val response = p1 as FetchPlaceResponse
				val place: Place = response.place
				val name = place.name
				val latLng = place.latLng
				val components = place.addressComponents?.asList()
				// Without address components the address is null, but the name and latLng are
				// still delivered.
				val address = if (components != null) {
					// The first component whose types contain the tag wins; the city uses locality
					// and falls back to postal_town.
					val locality = components.firstOrNull { it.types.contains("locality") }?.name
					val postalTown = components.firstOrNull { it.types.contains("postal_town") }?.name
					val country = components.firstOrNull { it.types.contains("country") }
					val placeName = place.name
					val postalCode = components.firstOrNull { it.types.contains("postal_code") }?.name
					val city = locality ?: postalTown
					val region = components.firstOrNull { it.types.contains("administrative_area_level_1") }?.name
					Address.createShippingHome(
						null, null, placeName, null, city, region, postalCode,
						country?.name, country?.shortName, null, null, null, null,
					)
				} else {
					null
				}
				target(AutoCompleteResult(name, latLng, address))
				Unit
			}

			14 -> {
				target(p1 as ContentLayout)
				Unit
			}

			15 -> {
				target(p1 as ColorDefinition)
				Unit
			}

			16 -> {
				target(p1 as String)
				Unit
			}

			17 -> {
				target(p1 as String)
				Unit
			}

			18 -> {
				target(p1 as String)
				Unit
			}

			19 -> {
				target(p1 as String)
				Unit
			}

			20 -> {
				target(p1 as String)
				Unit
			}

			21 -> {
				// target's result is turned into its string form.
				target(p1 as TextMatch).toString()
			}

			22 -> {
				target(p1 as String)
				Unit
			}

			23 -> {
				val size = p1 as IntSize
				// Only the width is replaced; for example, IntSize(100, 40) with a halving target
				// gives IntSize(50, 40).
				IntSize((target(size.width) as Number).toInt(), size.height)
			}

			24 -> {
				val size = p1 as IntSize
				IntSize(size.width, (target(size.height) as Number).toInt())
			}

			25 -> {
				val size = p1 as IntSize
				IntSize((target(size.width) as Number).toInt(), size.height)
			}

			26 -> {
				val size = p1 as IntSize
				IntSize(size.width, (target(size.height) as Number).toInt())
			}

			27 -> {
				val size = p1 as IntSize
				// The x offset is always 0 and the y offset comes from target applied to the
				// height; the else branch does the same for every other kind.
				IntOffset(0, (target(size.height) as Number).toInt())
			}

			else -> {
				val size = p1 as IntSize
				IntOffset(0, (target(size.height) as Number).toInt())
			}
		}
	}
}
