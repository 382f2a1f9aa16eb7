/*
 * Pairs a key with a path as a plain value holder.
 */
package com.lanbedor.kustom.engine.model.dataholders

data class Asset(val key: String, val path: String)
