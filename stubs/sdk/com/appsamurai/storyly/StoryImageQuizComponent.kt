// Stand-in for the stories SDK's public API (package com.appsamurai.storyly), which no registry
// serves: only the members the app calls, written from those calls.
package com.appsamurai.storyly

/** A ImageQuiz element of a story with the option the user picked (null while unanswered). */
class StoryImageQuizComponent(id: String, val selectedOptionIndex: Int?) : StoryComponent(id, StoryComponentType.ImageQuiz)
