package app.custo2

/** How a grid entry is laid out: a whole line (texts) or one cell (photos). */
enum class FormStatus {
    FULL_LINE,
    ONE,
}
