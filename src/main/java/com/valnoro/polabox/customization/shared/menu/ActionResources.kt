package com.valnoro.polabox.customization.shared.menu

import androidx.annotation.StringRes
import androidx.annotation.StyleRes

/** One text of a menu action: its string and the text appearance it is shown in. */
data class ActionResources(@StringRes val textRes: Int, @StyleRes val styleRes: Int)

/** A menu action made of several texts shown side by side; [tag] identifies the action's view. */
data class StackedActionResources(val actions: List<ActionResources>, val tag: String)
