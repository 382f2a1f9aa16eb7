// Stand-in for the stories SDK's public API (package com.appsamurai.storyly), which no registry
// serves: only the members the app calls, written from those calls.
package com.appsamurai.storyly

/** A Quiz element of a story with the option the user picked (null while unanswered). */
class StoryQuizComponent(id: String, val selectedOptionIndex: Int?) : StoryComponent(id, StoryComponentType.Quiz)
