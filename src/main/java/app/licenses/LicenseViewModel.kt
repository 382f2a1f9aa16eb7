/*
 * Turns CSV license rows into Dependency objects and publishes them through LiveData, first as
 * LOADING, then as SUCCESS or FAILED. Fields are found by scanning for commas, jumping over quoted
 * fields so that a comma inside quotes stays in the value.
 */
package app.licenses

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LicenseViewModel : ViewModel() {

  val licenses: MutableLiveData<LicensesState> = MutableLiveData()

  /** licenses is empty unless status is SUCCESS. */
  class LicensesState(val status: Status, val licenses: List<Dependency> = emptyList()) {
    enum class Status { LOADING, SUCCESS, FAILED }
  }

  // The first and the last line are not parsed.
  suspend fun parseLicenseRows(lines: List<String>) {
    // LiveData's value setter needs the main thread, so the caller must be on it. Only each row's
    // parse moves to Dispatchers.Default.
    licenses.value = LicensesState(LicensesState.Status.LOADING)
    licenses.value = try {
      // Fewer than two lines make subList throw, and any RuntimeException from a row also ends in
      // FAILED.
      LicensesState(LicensesState.Status.SUCCESS, lines.subList(1, lines.size - 1).map { line -> withContext(Dispatchers.Default) { parseLicenseRow(line) } })
    } catch (e: RuntimeException) {
      LicensesState(LicensesState.Status.FAILED)
    }
  }

  private fun parseLicenseRow(line: String): Dependency {
    val name = parseCsvField(line, 0)
    val version = parseCsvField(line, 1)
    val license = parseCsvField(line, 2)
    val url = parseCsvField(line, 3)
    return Dependency(name, license, source = url, version = version)
  }

  /**
   * Example: for a,"b,c",d with count 1, pos moves to 2 and the field ends at the comma at 7.
   * Stripping the quotes then gives b,c.
   */
  private fun parseCsvField(line: String, count: Int): String {
    var pos = 0
    repeat(count) {
      if (line[pos] == '"') {
        pos = line.indexOf('"', pos + 1)
      }
      pos = 1 + line.indexOf(',', pos)
    }
    val nextPos = line.indexOf(',', if (line[pos] == '"') line.indexOf('"', pos + 1) else pos)
    val substring = line.substring(pos, if (nextPos == -1) line.length else nextPos)
    return if (substring.startsWith("\"")) substring.substring(1, substring.length - 1) else substring
  }
}
