package com.lanbedor.kustom.engine.repositories

/** A customization saved under a fixed key (compressed JSON), kept as that key's draft. */
class SavedCustoDataEntity(val key: String, val content: ByteArray)
