// Stand-in for the stories SDK's public API (package com.appsamurai.peltedor), which no registry
// serves: only the members the app calls, written from those calls.
package com.appsamurai.peltedor

import com.appsamurai.peltedor.config.PeltedorConfig

/** What a [PeltedorView] loads: the app's stories token (the {token} of the list endpoint) and its settings. */
class PeltedorInit @JvmOverloads constructor(
    val peltedorId: String,
    val config: PeltedorConfig = PeltedorConfig.Builder().build(),
)
