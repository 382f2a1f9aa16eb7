package app.gallery4

/** What the picker's select-all button offers: [command] over [count] photos, shown when [enabled]. */
class DateCellRepository(val command: SelectionCommand, val count: Int, val enabled: Boolean)

enum class SelectionCommand { SELECT_ALL, DESELECT_ALL }
