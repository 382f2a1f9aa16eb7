/*
 * Backs a RecyclerView either with a header followed by a list of dependencies, or with a
 * ConcatAdapter of other adapters, depending on which constructor ran. The mode field fixes what
 * data holds for the object's whole life, and every override switches on it. Mode 0 mostly keeps
 * RecyclerView.Adapter's own behaviour, while mode 1 hands each call to the ConcatAdapter. Changes
 * inside the ConcatAdapter reach this adapter's observers through an observer that re-fires them,
 * so the RecyclerView only ever sees this adapter.
 */
package app.licenses

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import app.view.inflateView
import com.valnoro.polabox.R

/**
 * Adapter with two modes: mode 0 lists the dependencies below a header with the app version,
 * mode 1 concatenates the given adapters.
 */
@Suppress("DEPRECATION", "UNCHECKED_CAST")
class LicensesAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
  /**
   * mode selects what data holds: an ArrayList<Dependency> for 0, a ConcatAdapter for 1.
   * Every override branches on mode and casts data to match.
   */
  val mode: Int
  val data: Any

  /**
   * Mode 0 starts with an empty list, so only the header row shows until submitList runs.
   */
  constructor() : super() {
    mode = 0
    data = ArrayList<Dependency>()
  }

  /**
   * The adapters keep the order of the array; an adapter given twice is added once. Without stable
   * ids, so the sub-adapters' ids are ignored. The concatenation's changes are passed on as this
   * adapter's.
   */
  constructor(
      adapters: Array<RecyclerView.Adapter<RecyclerView.ViewHolder>>,
  ) : super() {
    mode = 1
    // Config.DEFAULT isolates the sub-adapters' view types, so getItemViewType and
    // onCreateViewHolder must both go to this same ConcatAdapter for the types to map back.
    val concat = ConcatAdapter(ConcatAdapter.Config.DEFAULT, *adapters)
    data = concat
    // Positions reported by the ConcatAdapter are already concatenated ones, so they are passed on
    // unchanged.
    concat.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
      override fun onChanged() = notifyDataSetChanged()
      override fun onItemRangeChanged(positionStart: Int, itemCount: Int) = notifyItemRangeChanged(positionStart, itemCount)
      override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) = notifyItemRangeChanged(positionStart, itemCount, payload)
      override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = notifyItemRangeInserted(positionStart, itemCount)
      override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = notifyItemRangeRemoved(positionStart, itemCount)
      // notifyItemMoved reports a single item moving from fromPosition to toPosition.
      override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) = notifyItemMoved(fromPosition, toPosition)
      // Goes through super because this class's own setStateRestorationPolicy throws in mode 1.
      override fun onStateRestorationPolicyChanged() = super@LicensesAdapter.setStateRestorationPolicy(concat.stateRestorationPolicy)
    })
    // Calls super for the same reason. This runs before any observer is registered on this
    // adapter, which RecyclerView.Adapter.setHasStableIds requires.
    super.setHasStableIds(false)
  }

  /** Mode 0: shows [dependencies] below the header. */
  fun submitList(dependencies: List<Dependency>) {
    (data as ArrayList<Dependency>).run {
      // The elements are copied into the adapter's own list, so later changes to the caller's list
      // are not seen. In mode 1 the cast throws ClassCastException.
      clear()
      addAll(dependencies)
    }
    // Every row, the header included, is rebound, since no finer change is known.
    notifyDataSetChanged()
  }

  /**
   * Calls super directly, skipping the override that throws in mode 1, so a policy can be set in
   * either mode.
   */
  fun applyStateRestorationPolicy(policy: RecyclerView.Adapter.StateRestorationPolicy) {
    super.setStateRestorationPolicy(policy)
  }

  override fun findRelativeAdapterPositionIn(
      adapter: RecyclerView.Adapter<*>,
      viewHolder: RecyclerView.ViewHolder,
      localPosition: Int
  ): Int {
    return when (mode) {
      1 -> (data as ConcatAdapter).findRelativeAdapterPositionIn(adapter, viewHolder, localPosition)
      else -> super.findRelativeAdapterPositionIn(adapter, viewHolder, localPosition)
    }
  }

  override fun getItemCount(): Int {
    when (mode) {
      // One extra row for the header: three dependencies give four items.
      0 -> return (data as ArrayList<Dependency>).size + 1
      else -> return (data as ConcatAdapter).itemCount
    }
  }

  override fun getItemId(position: Int): Long {
    // Mode 0 falls back to the default, which returns RecyclerView.NO_ID.
    return when (mode) {
      1 -> (data as ConcatAdapter).getItemId(position)
      else -> super.getItemId(position)
    }
  }

  override fun getItemViewType(position: Int): Int {
    return when (mode) {
      // Row 0 is the header, type 0, and every later row is a dependency item, type 1.
      0 -> if (position == 0) 0 else 1
      else -> (data as ConcatAdapter).getItemViewType(position)
    }
  }

  override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
    when (mode) {
      // Forwarded so the ConcatAdapter can pass attach and detach on to each sub-adapter.
      1 -> (data as ConcatAdapter).onAttachedToRecyclerView(recyclerView)
      else -> {
        super.onAttachedToRecyclerView(recyclerView)
      }
    }
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    when (mode) {
      0 -> {
        val dependencies = data as ArrayList<Dependency>
        val viewType = getItemViewType(position)
        when (viewType) {
          0 -> {
            val view = holder.itemView
            val ctx = view.context
            // Reads the installed package's own version for the header.
            val pInfo =
                ctx.packageManager.getPackageInfo(ctx.packageName, PackageManager.GET_ACTIVITIES)
            // longVersionCode exists from API 28. Older releases only have the int versionCode,
            // one reason DEPRECATION is suppressed.
            view.findViewById<TextView>(R.id.tv_app_version).text =
                ctx.getString(
                    R.string.app_version,
                    pInfo.versionName,
                    (if (Build.VERSION.SDK_INT >= 28) pInfo.longVersionCode
                    else pInfo.versionCode.toLong())
                        .toString(),
                )
          }
          1 -> {
            val view = holder.itemView
            // Shifts past the header: position 1 shows dependencies[0].
            val item = dependencies[position - 1]
            view.findViewById<TextView>(R.id.tv_name).text = item.name
            view.findViewById<TextView>(R.id.tv_license).text = item.license
            view.findViewById<TextView>(R.id.tv_version).text = item.version
            // Opens the dependency's source in whatever app handles a VIEW intent (ClickHandler's
            // type 0, written here: ClickHandler waits for other parts).
            view.setOnClickListener { view.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(item.source))) }
          }
        }
      }
      else -> (data as ConcatAdapter).onBindViewHolder(holder, position)
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    return when (mode) {
      0 -> {
        when (viewType) {
          // Both view types use LoadingViewHolder and differ only in layout. The ids looked up in
          // onBindViewHolder come from these layouts.
          0 -> {
            val view = parent.inflateView(R.layout.layout_dependency_header)
            LoadingViewHolder(view)
          }
          1 -> {
            val view = parent.inflateView(R.layout.layout_dependency_item)
            LoadingViewHolder(view)
          }
          else -> throw IllegalArgumentException("Unknown viewType: $viewType")
        }
      }
      else -> (data as ConcatAdapter).onCreateViewHolder(parent, viewType)
    }
  }

  override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
    when (mode) {
      1 -> (data as ConcatAdapter).onDetachedFromRecyclerView(recyclerView)
      else -> {
        super.onDetachedFromRecyclerView(recyclerView)
      }
    }
  }

  /**
   * Mode 0 keeps the default answer, false, so a holder with transient state is not reused.
   */
  override fun onFailedToRecycleView(holder: RecyclerView.ViewHolder): Boolean {
    return when (mode) {
      1 -> (data as ConcatAdapter).onFailedToRecycleView(holder)
      else -> {
        super.onFailedToRecycleView(holder)
      }
    }
  }

  /**
   * The view callbacks go to the ConcatAdapter, which routes each holder to the sub-adapter that
   * created it.
   */
  override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
    when (mode) {
      1 -> (data as ConcatAdapter).onViewAttachedToWindow(holder)
      else -> {
        super.onViewAttachedToWindow(holder)
      }
    }
  }

  override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
    when (mode) {
      1 -> (data as ConcatAdapter).onViewDetachedFromWindow(holder)
      else -> {
        super.onViewDetachedFromWindow(holder)
      }
    }
  }

  override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
    when (mode) {
      1 -> (data as ConcatAdapter).onViewRecycled(holder)
      else -> {
        super.onViewRecycled(holder)
      }
    }
  }

  override fun setHasStableIds(hasStableIds: Boolean) {
    when (mode) {
      // In mode 1 stable ids are fixed by the ConcatAdapter's Config, so changing them here is
      // refused.
      1 -> {
        throw UnsupportedOperationException(
            "Calling setHasStableIds is not allowed on the ConcatAdapter. Use the Config object" +
                " passed in the constructor to control this behavior"
        )
      }
      else -> {
        super.setHasStableIds(hasStableIds)
      }
    }
  }

  override fun setStateRestorationPolicy(policy: RecyclerView.Adapter.StateRestorationPolicy) {
    when (mode) {
      // In mode 1 the policy follows the ConcatAdapter's, copied in by the observer set up in the
      // constructor. applyStateRestorationPolicy still sets one directly.
      1 -> {
        throw UnsupportedOperationException(
            "Calling setStateRestorationPolicy is not allowed on the ConcatAdapter. This value is" +
                " inferred from added adapters"
        )
      }
      else -> {
        super.setStateRestorationPolicy(policy)
      }
    }
  }
}
