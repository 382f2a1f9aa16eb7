package com.valnoro.polabox.customization.album.cover

/** The pattern printed over the cover; a cover stores it as its ordinal. */
enum class CoverPattern { NONE }
