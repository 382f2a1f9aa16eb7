package app.storyly.layer

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

// Parts of the stories data that the program keeps as they came, without reading them.

/** A layer's enter/exit animation. */
typealias AnimationScheme = JsonObject

/** The list's header settings. */
typealias PageLayoutModel = JsonObject

/** The list's style block. */
typealias AnimationEndListener = JsonObject

/** How an image or video fills its layer. */
typealias Sizing = JsonElement

/** Where an image or video sits in its layer. */
typealias Position = JsonElement

/** The rule of a story condition. */
typealias ListItem = JsonElement
