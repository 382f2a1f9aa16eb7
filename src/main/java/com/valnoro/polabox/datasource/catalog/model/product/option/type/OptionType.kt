package com.valnoro.polabox.datasource.catalog.model.product.option.type

/** The options a catalogue product may be sold with, each priced by the product. */
enum class OptionType {
    METAL_HOOK,
    PACKAGE_TYPE_BOX,
    VELCRO,
    ADDITIONAL_PACKS,
    ADDITIONAL_PHOTOS,
    ADDITIONAL_PHOTOS_PACKS,
    ADDITIONAL_MAGNETS,
    ADDITIONAL_BIG_PRINTS,
    ADDITIONAL_PAGES,
    ALBUM_PAPER_TYPE,
    GIFT_BAG,
    CANVAS_FRAME,
    PRINT_FRAME,
    FAIRY_LIGHTS,
    SLIM_MASKING_TAPES,
    EMOJI_STICKERS,
    UPSELL_LITTLE_SCRAPBOOK,
    RIBBON,
}
