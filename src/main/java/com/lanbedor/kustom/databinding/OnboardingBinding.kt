package com.lanbedor.kustom.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import com.lanbedor.kustom.R

/** The views of the editor's onboarding (layout onboarding) that its activity binds. */
class OnboardingBinding(
    val root: View,
    val doneButton: Button,
    val backButton: Button,
) {
    companion object {
        fun inflate(inflater: LayoutInflater): OnboardingBinding {
            val root = inflater.inflate(R.layout.onboarding, null, false)
            return OnboardingBinding(root, root.findViewById(R.id.done_button), root.findViewById(R.id.back_button))
        }
    }
}
