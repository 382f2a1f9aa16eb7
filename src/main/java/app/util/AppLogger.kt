/*
 * Lets code in app.util use logging.AppLogger without importing the logging package.
 */
package app.util

typealias AppLogger = logging.AppLogger
