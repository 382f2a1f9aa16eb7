/*
 * Default value source for ThemeProvider.LocalDimensions when no provider encloses the reader.
 */
package app.theme

internal val DimensionsFactory: () -> EditingStatus = { PageLayoutModel.kind() }
