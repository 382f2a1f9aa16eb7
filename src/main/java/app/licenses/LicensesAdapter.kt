@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.licenses

import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ConcatAdapterController
import androidx.recyclerview.widget.NestedAdapterWrapper
import androidx.recyclerview.widget.RecyclerView
import app.view.inflateView
import com.valnoro.polabox.R
import java.lang.ref.WeakReference

/**
 * Adapter with two modes: mode 0 lists the dependencies below a header with the app version,
 * mode 1 concatenates the given adapters.
 */
@Suppress("DEPRECATION", "UNCHECKED_CAST")
class LicensesAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
  /**
   * mode selects what data holds: an ArrayList<Dependency> for 0, a ConcatAdapterController for 1.
   * Every override branches on mode and casts data to match.
   */
  val mode: Int
  val data: Any

  /**
   * Starts with an empty list, so the item count is 1: only the header row.
   */
  constructor() : super() {
    mode = 0
    data = ArrayList<Dependency>()
  }

  constructor(
      adapters: Array<RecyclerView.Adapter<RecyclerView.ViewHolder>>,
  ) : super() {
    mode = 1
    val adapterList = adapters.asList()
    val controller = ConcatAdapterController(this)
    data = controller
    for (adapter in adapterList) {
      val wrappers = controller.mWrappers
      // Each adapter is appended at the end, so the list keeps the order of the array.
      val index = wrappers.size
      if (index < 0 || index > wrappers.size) {
        throw IndexOutOfBoundsException(
            "Index must be between 0 and " + wrappers.size + ". Given:" + index
        )
      }
      // Stable id mode 1 means no stable ids, and sub-adapter ids are only warned about. Any other
      // mode requires every sub-adapter to have stable ids.
      if (controller.mStableIdMode != 1) {
        androidx.core.util.Preconditions.checkArgument(
            adapter.hasStableIds(),
            "All sub adapters must have stable ids when stable id mode is ISOLATED_STABLE_IDS or" +
                " SHARED_STABLE_IDS",
        )
      } else if (adapter.hasStableIds()) {
        Log.w(
            "ConcatAdapter",
            "Stable ids in the adapter will be ignored as the ConcatAdapter is configured not to" +
                " have stable ids",
        )
      }
      // An adapter that is already added is skipped.
      if (wrappers.indexOfFirst { it.adapter === adapter } != -1) {
        continue
      }
      val wrapper =
          NestedAdapterWrapper(
              adapter,
              controller,
              controller.mViewTypeStorage,
              controller.mStableIdStorage.createStableIdLookup(),
          )
      wrappers.add(index, wrapper)
      // A RecyclerView attached before this addition still gets the attach callback on the new
      // child.
      for (reference in controller.mAttachedRecyclerViews) {
        val recyclerView = reference.get()
        if (recyclerView != null) {
          adapter.onAttachedToRecyclerView(recyclerView)
        }
      }
      // An empty child adds no rows, so no insert notification is sent for it.
      if (wrapper.mCachedItemCount > 0) {
        controller.mConcatAdapter.notifyItemRangeInserted(
            controller.countItemsBefore(wrapper),
            wrapper.mCachedItemCount,
        )
      }
      // The policy is inferred from the added adapters, so it is recalculated after each one.
      controller.calculateAndUpdateStateRestorationPolicy()
    }
    // Goes to super because the override rejects this call in mode 1.
    super.setHasStableIds(controller.mStableIdMode != 1)
  }

  /** Mode 0: shows [dependencies] below the header. */
  fun submitList(dependencies: List<Dependency>) {
    (data as ArrayList<Dependency>).run {
      clear()
      addAll(dependencies)
    }
    notifyDataSetChanged()
  }

  fun applyStateRestorationPolicy(policy: RecyclerView.Adapter.StateRestorationPolicy) {
    // Reaches the base setter directly, skipping the override that throws in mode 1.
    super.setStateRestorationPolicy(policy)
  }

  override fun findRelativeAdapterPositionIn(
      adapter: RecyclerView.Adapter<*>,
      viewHolder: RecyclerView.ViewHolder,
      localPosition: Int
  ): Int {
    return when (mode) {
      1 -> {
        val controller = data as ConcatAdapterController
        // Only holders bound in mode 1 have a wrapper. Any other holder yields NO_POSITION.
        val wrapper = controller.mBinderLookup[viewHolder]
        if (wrapper == null) {
          RecyclerView.NO_POSITION
        } else {
          // Example: children with 3 and 5 items, global 4 in the second gives 4 - 3 = 1.
          val childLocalPosition = localPosition - controller.countItemsBefore(wrapper)
          val childAdapter = wrapper.adapter
          val itemCount = childAdapter.itemCount
          // An out-of-range value means the child changed its data without sending notify calls.
          if (childLocalPosition !in 0..itemCount - 1) {
            throw IllegalStateException(
                "Detected inconsistent adapter updates. The" +
                    " local position of the view holder maps to $childLocalPosition which is out" +
                    " of bounds for the adapter with size $itemCount.Make sure to" +
                    " immediately call notify methods in your adapter when you change the" +
                    " backing dataviewHolder:" + viewHolder + "adapter:" + adapter
            )
          }
          childAdapter.findRelativeAdapterPositionIn(adapter, viewHolder, childLocalPosition)
        }
      }
      else -> super.findRelativeAdapterPositionIn(adapter, viewHolder, localPosition)
    }
  }

  override fun getItemCount(): Int {
    when (mode) {
      // The extra 1 is the header row at position 0.
      0 -> return (data as ArrayList<Dependency>).size + 1
      else -> {
        var count = 0
        val controller = data as ConcatAdapterController
        for (wrapper in controller.mWrappers) {
          // Uses the cached counts, which stay in step with what was notified, not the children's
          // live itemCount.
          count += wrapper.mCachedItemCount
        }
        return count
      }
    }
  }

  override fun getItemId(position: Int): Long {
    return when (mode) {
      1 -> {
        val controller = data as ConcatAdapterController
        val wrapperAndPosition = controller.findWrapperAndLocalPosition(position)
        val wrapper = wrapperAndPosition.mWrapper as NestedAdapterWrapper
        val localPosition = wrapperAndPosition.mLocalPosition
        val localItemId = wrapper.adapter.getItemId(localPosition)
        val stableIdLookup = wrapper.mStableIdLookup
        val globalItemId = stableIdLookup.localToGlobal(localItemId)
        // The lookup result is reset and handed back as mReusableHolder. Read mWrapper and
        // mLocalPosition before this point.
        wrapperAndPosition.mInUse = false
        wrapperAndPosition.mWrapper = null
        wrapperAndPosition.mLocalPosition = RecyclerView.NO_POSITION
        controller.mReusableHolder = wrapperAndPosition
        globalItemId
      }
      else -> super.getItemId(position)
    }
  }

  override fun getItemViewType(position: Int): Int {
    return when (mode) {
      // Position 0 is the header (type 0) and every other position is a dependency row (type 1).
      // onCreateViewHolder uses the same types.
      0 -> if (position == 0) 0 else 1
      else -> {
        val controller = data as ConcatAdapterController
        val wrapperAndPosition = controller.findWrapperAndLocalPosition(position)
        val wrapper = wrapperAndPosition.mWrapper as NestedAdapterWrapper
        val localPosition = wrapperAndPosition.mLocalPosition
        val localViewType = wrapper.adapter.getItemViewType(localPosition)
        val viewTypeLookup = wrapper.mViewTypeLookup
        val globalViewType = viewTypeLookup.localToGlobal(localViewType)
        wrapperAndPosition.mInUse = false
        wrapperAndPosition.mWrapper = null
        wrapperAndPosition.mLocalPosition = RecyclerView.NO_POSITION
        controller.mReusableHolder = wrapperAndPosition
        globalViewType
      }
    }
  }

  override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
    when (mode) {
      1 -> {
        val controller = data as ConcatAdapterController
        for (recyclerViewRef in controller.mAttachedRecyclerViews) {
          // Matched by identity, so attaching the same RecyclerView again does not notify the
          // children twice.
          if (recyclerViewRef.get() === recyclerView) {
            return
          }
        }
        // A weak reference keeps the controller from holding the RecyclerView alive.
        controller.mAttachedRecyclerViews.add(WeakReference(recyclerView))
        for (wrapper in controller.mWrappers) {
          val adapter = wrapper.adapter
          adapter.onAttachedToRecyclerView(recyclerView)
        }
      }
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
            val pInfo =
                ctx.packageManager.getPackageInfo(ctx.packageName, PackageManager.GET_ACTIVITIES)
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
            // Shifted by one for the header. For example, position 1 shows dependencies[0].
            val item = dependencies[position - 1]
            view.findViewById<TextView>(R.id.tv_name).text = item.name
            view.findViewById<TextView>(R.id.tv_license).text = item.license
            view.findViewById<TextView>(R.id.tv_version).text = item.version
            view.setOnClickListener(ClickHandler(this, view, item, 0))
          }
        }
      }
      else -> {
        val controller = data as ConcatAdapterController
        val wrapperAndPosition = controller.findWrapperAndLocalPosition(position)
        // Recorded before binding so recycle, attach and relative-position callbacks can find the
        // owning wrapper.
        controller.mBinderLookup.put(holder, wrapperAndPosition.mWrapper as NestedAdapterWrapper)
        val wrapper = wrapperAndPosition.mWrapper as NestedAdapterWrapper
        val localPosition = wrapperAndPosition.mLocalPosition
        wrapper.adapter.bindViewHolder(holder, localPosition)
        wrapperAndPosition.mInUse = false
        wrapperAndPosition.mWrapper = null
        wrapperAndPosition.mLocalPosition = RecyclerView.NO_POSITION
        controller.mReusableHolder = wrapperAndPosition
      }
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    return when (mode) {
      0 -> {
        when (viewType) {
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
      else -> {
        val controller = data as ConcatAdapterController
        // The global view type identifies the owning wrapper and is mapped back to the child's own
        // type.
        val wrapper = controller.mViewTypeStorage.getWrapperForGlobalType(viewType)
        val viewTypeLookup = wrapper.mViewTypeLookup
        val localViewType = viewTypeLookup.globalToLocal(viewType)
        val adapter = wrapper.adapter
        adapter.onCreateViewHolder(parent, localViewType)
      }
    }
  }

  override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
    when (mode) {
      1 -> {
        val controller = data as ConcatAdapterController
        val attachedRecyclerViews = controller.mAttachedRecyclerViews
        // Walks backwards so removeAt does not shift entries still to be visited. Cleared
        // references are pruned on the way, and the walk stops at the first match.
        for (i in attachedRecyclerViews.size - 1 downTo 0) {
          val ref = attachedRecyclerViews[i]
          if (ref.get() == null) {
            attachedRecyclerViews.removeAt(i)
          } else if (ref.get() === recyclerView) {
            attachedRecyclerViews.removeAt(i)
            break
          }
        }
        // Children are detached even if this RecyclerView was not in the list.
        for (wrapper in controller.mWrappers) {
          val adapter = wrapper.adapter
          adapter.onDetachedFromRecyclerView(recyclerView)
        }
      }
      else -> {
        super.onDetachedFromRecyclerView(recyclerView)
      }
    }
  }

  override fun onFailedToRecycleView(holder: RecyclerView.ViewHolder): Boolean {
    return when (mode) {
      1 -> {
        val controller = data as ConcatAdapterController
        // Throws IllegalStateException for a holder this adapter never bound. The entry is removed
        // only after the child has been called.
        val wrapper =
            checkNotNull(controller.mBinderLookup[holder]) {
              "Cannot find wrapper for $holder," +
                  " seems like it is not bound by this adapter: $controller"
            }
        val adapter = wrapper.adapter
        val result = adapter.onFailedToRecycleView(holder)
        controller.mBinderLookup.remove(holder)
        result
      }
      else -> {
        super.onFailedToRecycleView(holder)
      }
    }
  }

  override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
    when (mode) {
      1 -> {
        val controller = data as ConcatAdapterController
        val wrapper = controller.getWrapper(holder)
        val adapter = wrapper.adapter
        adapter.onViewAttachedToWindow(holder)
      }
      else -> {
        super.onViewAttachedToWindow(holder)
      }
    }
  }

  override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
    when (mode) {
      1 -> {
        val controller = data as ConcatAdapterController
        val wrapper = controller.getWrapper(holder)
        val adapter = wrapper.adapter
        adapter.onViewDetachedFromWindow(holder)
      }
      else -> {
        super.onViewDetachedFromWindow(holder)
      }
    }
  }

  override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
    when (mode) {
      1 -> {
        val controller = data as ConcatAdapterController
        val wrapper =
            checkNotNull(controller.mBinderLookup[holder]) {
              "Cannot find wrapper for $holder," +
                  " seems like it is not bound by this adapter: $controller"
            }
        val adapter = wrapper.adapter
        adapter.onViewRecycled(holder)
        controller.mBinderLookup.remove(holder)
      }
      else -> {
        super.onViewRecycled(holder)
      }
    }
  }

  override fun setHasStableIds(hasStableIds: Boolean) {
    when (mode) {
      1 -> {
        // In mode 1 stable ids are fixed by the constructor from the controller's stable id mode.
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
