/*
 * Holds one library's name, license, source link and version.
 */
package app.licenses

public data class Dependency(
  public val name:String,
  public val license:String,
  public val source:String,
  public val version:String
)
