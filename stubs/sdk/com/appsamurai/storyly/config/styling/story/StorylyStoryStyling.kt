// Stand-in for the stories SDK's public API (package com.appsamurai.storyly), which no registry
// serves: only the members the app calls, written from those calls.
package com.appsamurai.storyly.config.styling.story

import android.graphics.Typeface

/** How a story's interactive parts (titles, buttons) look; no typeface means the view's own. */
class StorylyStoryStyling(val interactiveTypeface: Typeface?)
