package com.lanbedor.kustom.engine.model.dataholders

import app.model.Addon as a_2

import androidx.annotation.Keep

/**
 * selectedAddons is a var, so the selection can be swapped after construction.
 */
@Keep
internal class CustoData constructor(
        val articleId: String,
        var selectedAddons: List<a_2>
)
