package com.valnoro.polabox.databinding

import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import com.valnoro.polabox.R

/** The views of layout activity_custo_one_step: the editor's container, the crop's above it, and the loader. */
class ActivityCustoOneStepBinding private constructor(
    private val root: View,
    val loader: View,
) : ViewBinding {
    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityCustoOneStepBinding {
            val root = inflater.inflate(R.layout.activity_custo_one_step, null, false)
            return ActivityCustoOneStepBinding(root, root.findViewById(R.id.loader))
        }
    }
}
