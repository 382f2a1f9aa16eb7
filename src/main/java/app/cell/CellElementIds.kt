package app.cell

/** The identifier of the page a tapped cell image sits on. */
typealias ImagePicture = String

/** The identifier of the tapped or dropped-on image slot of a cell. */
typealias PrintCustoPageElement = String
