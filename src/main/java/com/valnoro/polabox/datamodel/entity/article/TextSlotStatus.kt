package com.valnoro.polabox.datamodel.entity.article

/** Whether a new page has a text slot. */
enum class TextSlotStatus { WITH, WITHOUT }
