package app.tracking.params

/**
 * The config that every event carries: the app's identity, the user and currency holder, and the
 * palette whose debug flag follows the connectivity.
 */
class TrackerParams(val app: Any, var currencyHolder: Any, val palette: Any)
