// Stand-in for the stories SDK's public API (package com.appsamurai.peltedor), which no registry
// serves: only the members the app calls, written from those calls.
package com.appsamurai.peltedor

/** Where a loaded list of story groups came from; MultiModeAdapter shows the bar only for non-"local" loads. */
enum class PeltedorDataSource(val value: String) { PeltedorLocalData("local"), PeltedorData("api") }
