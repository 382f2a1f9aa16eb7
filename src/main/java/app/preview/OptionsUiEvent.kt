package app.preview

/** What passes between the options screen and its view models: user intents and screen requests. */
interface OptionsUiEvent
