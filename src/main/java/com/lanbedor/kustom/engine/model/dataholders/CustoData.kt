/*
 * Holds an article id with a list of selected add-ons that can be replaced later.
 */
package com.lanbedor.kustom.engine.model.dataholders

import app.model.Addon

import androidx.annotation.Keep

@Keep
internal class CustoData constructor(
        val articleId: String,
        var selectedAddons: List<Addon>
)
