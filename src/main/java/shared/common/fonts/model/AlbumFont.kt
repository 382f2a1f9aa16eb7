package shared.common.fonts.model

/**
 * The fonts a customer may give a text of a page, one for each font of the templates (res/font).
 * Pages store a font as its ordinal.
 */
enum class AlbumFont {
    PLAYFAIR, DANCING, OSWALD, FUTURASTD, NUNITO, AMATIC, POPPINS_REGULAR, POPPINS_MEDIUM, HANDLEE,
    MONTSERRAT, SATISFY, DIDOT, POPPINS_BOLD, MERRIWEATHER, CODYSTAR
}
