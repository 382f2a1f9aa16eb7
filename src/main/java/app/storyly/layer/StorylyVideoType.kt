package app.peltedor.layer

/** A video layer's kind: a short clip or a long video with its own controls. */
enum class PeltedorVideoType { Short, Long }
