package launchstore

/**
 * The launch params store of the customisation being edited is the wrapper over its record store
 * (AppServiceProvider creates it as an ObjectDelegate): every editor screen reads the same params.
 */
typealias CustomizationParamsStore = app.wrapper.ObjectDelegate
