/*
 * Stores a YearMonth as one BASIC_ISO_DATE string set to the first day of the month, and maps JSON
 * null to and from null.
 */
package com.lanbedor.kustom.engine.serializer

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.io.IOException
import java.time.YearMonth
import java.time.format.DateTimeFormatter

object YearMonthAdapter : TypeAdapter<YearMonth>() {
    @Throws(IOException::class)
    override fun write(out: JsonWriter, value: YearMonth?) {
        if (value == null) {
            out.nullValue()
        } else {
            // The day is always written as 01; on read, YearMonth.from keeps only year and month,
            // so any valid day is accepted and dropped.
            out.value(value.atDay(1).format(DateTimeFormatter.BASIC_ISO_DATE))
        }
    }

    @Throws(IOException::class)
    override fun read(reader: JsonReader): YearMonth? {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return null
        }
        return YearMonth.from(DateTimeFormatter.BASIC_ISO_DATE.parse(reader.nextString()))
    }

}
