/*
 * Reads the stream's lines, closing it, and parses them as license rows.
 */
package app.licenses

import java.io.InputStream

suspend fun LicenseViewModel.readLicenses(stream: InputStream) {
  parseLicenseRows(stream.bufferedReader().use { it.readLines() })
}
