/*
 * Lets code refer to logging.AppLogger by the name Logger2.
 */
package app.util2

typealias Logger2 = logging.AppLogger
