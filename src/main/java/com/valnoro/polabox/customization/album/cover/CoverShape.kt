package com.valnoro.polabox.customization.album.cover

/** The shape the cover photo is cut to; a cover stores it as its ordinal. */
enum class CoverShape { SQUARE, LOZENGE, CIRCLE, FULL }
