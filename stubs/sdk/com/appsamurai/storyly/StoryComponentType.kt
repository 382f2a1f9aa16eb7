// Stand-in for the stories SDK's public API (package com.appsamurai.storyly), which no registry
// serves: only the members the app calls, written from those calls.
package com.appsamurai.storyly

/** Kind of an interactive element (layer) of a story, as handed to the listener. */
enum class StoryComponentType { Image, Video, Text, Countdown, ProductCatalog, ButtonAction, SwipeAction, ProductTag, ProductCard, Poll, Quiz, ImageQuiz, PromoCode }
