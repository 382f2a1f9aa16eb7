package theme

/** Primary, secondary and tertiary tones of one kind of colour (texts, surfaces, borders, contents). */
class ColorGroup(val primary: ColorTones, val secondary: ColorTones, val tertiary: ColorTones)
