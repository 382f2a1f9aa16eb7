package com.valnoro.polabox.datamodel.controllers

import com.valnoro.polabox.datamodel.entity.article.ArticlePage
import com.valnoro.polabox.datamodel.entity.article.PagePhoto
import com.valnoro.polabox.datamodel.entity.article.PageText
import com.valnoro.polabox.datamodel.entity.coordinates.PhotoCoordinates

/** The photo at [coordinates], or null when its page or slot is empty. */
fun List<ArticlePage>.findPhotoInPages(coordinates: PhotoCoordinates): PagePhoto? =
    firstOrNull { it.pageIndex == coordinates.pageIndex }?.photos?.firstOrNull { it.photoCoordinates == coordinates }

/** The text of page [textId] (a page has at most one), or null. */
fun List<ArticlePage>.findTextInPages(textId: Int): PageText? = firstOrNull { it.pageIndex == textId }?.pageText
