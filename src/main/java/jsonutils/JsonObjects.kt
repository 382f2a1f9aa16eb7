package jsonutils

import com.google.gson.JsonObject
import com.google.gson.stream.JsonWriter
import serialization.GsonProvider

/** Writes [value] as the value of the name just written. */
fun JsonWriter.writeObject(value: Any?) = GsonProvider.write(this, value)

/** Takes [key] out of the object and reads it as [T]; null when the key is absent or null. */
inline fun <reified T> JsonObject.readObject(key: String): T? =
    remove(key)?.takeUnless { it.isJsonNull }?.let { GsonProvider.gson.fromJson(it, T::class.java) }
