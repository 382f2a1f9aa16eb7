/*
 * Supplies, only when invoked, the error text for a null hash from the server.
 */
package app.upload2

internal val NullHashMessage = { "hash returned by the server is null" }
