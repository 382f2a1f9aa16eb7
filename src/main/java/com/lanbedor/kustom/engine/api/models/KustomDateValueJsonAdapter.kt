/*
 * Converts a KustomDateValue to and from a JSON object with nineteen keys, the twelve month names
 * followed by the seven weekday names, and each key holds a list of KustomContentTextPlaceholder.
 * Reading walks the object once and matches each key against a fixed name table. It keeps each
 * decoded list in a local slot and builds the value only after the object is closed, so every key
 * must be present and none may be null. Writing emits the same nineteen keys in that fixed order
 * through one shared list adapter. Both directions depend on the name table's index order matching
 * the reader's branches.
 */
package com.lanbedor.kustom.engine.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * The Moshi instance is used only during construction, to look up the list adapter; it is not
 * stored.
 */
class KustomDateValueJsonAdapter(
  moshi: Moshi
) : JsonAdapter<KustomDateValue>() {

  /**
   * selectName returns a key's position in this table, so entry 0 is january and entry 18 is
   * sunday; reordering or inserting names here shifts every branch in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("january",
      "february", "march", "april", "may", "june", "july", "august", "september", "october",
      "november", "december", "monday", "tuesday", "wednesday", "thursday", "friday", "saturday",
      "sunday")

  /**
   * All nineteen properties share this type, so one adapter serves every key; the trailing
   * "january" is the name passed to Moshi with this lookup and does not limit the adapter to that
   * key.
   */
  private val placeholderListAdapter: JsonAdapter<List<KustomContentTextPlaceholder>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      KustomContentTextPlaceholder::class.java), emptySet(), "january")

  override fun fromJson(reader: JsonReader): KustomDateValue {
    // Each slot stays null until its key is read; because a JSON null is rejected while reading, a
    // slot that is still null at the end means its key never appeared.
    var january: List<KustomContentTextPlaceholder>? = null
    var february: List<KustomContentTextPlaceholder>? = null
    var march: List<KustomContentTextPlaceholder>? = null
    var april: List<KustomContentTextPlaceholder>? = null
    var may: List<KustomContentTextPlaceholder>? = null
    var june: List<KustomContentTextPlaceholder>? = null
    var july: List<KustomContentTextPlaceholder>? = null
    var august: List<KustomContentTextPlaceholder>? = null
    var september: List<KustomContentTextPlaceholder>? = null
    var october: List<KustomContentTextPlaceholder>? = null
    var november: List<KustomContentTextPlaceholder>? = null
    var december: List<KustomContentTextPlaceholder>? = null
    var monday: List<KustomContentTextPlaceholder>? = null
    var tuesday: List<KustomContentTextPlaceholder>? = null
    var wednesday: List<KustomContentTextPlaceholder>? = null
    var thursday: List<KustomContentTextPlaceholder>? = null
    var friday: List<KustomContentTextPlaceholder>? = null
    var saturday: List<KustomContentTextPlaceholder>? = null
    var sunday: List<KustomContentTextPlaceholder>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A matched key is consumed and its index returned; an unknown key returns -1 and is not
      // consumed, which is why that branch skips the name before skipping the value.
      when (reader.selectName(options)) {
        0 -> {
            // A JSON null throws here at once instead of leaving the slot empty, so {"january":
            // null} fails before any later key is read; if a key appears twice, the later list
            // overwrites the earlier one.
            january = placeholderListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("january", "january", reader)
        }
        1 -> {
            february = placeholderListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("february",  "february", reader)
        }
        2 -> {
            march = placeholderListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("march", "march", reader)
        }
        3 -> {
            april = placeholderListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("april",  "april", reader)
        }
        4 -> {
            may = placeholderListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("may", "may", reader)
        }
        5 -> {
            june = placeholderListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("june", "june", reader)
        }
        6 -> {
            july = placeholderListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("july", "july", reader)
        }
        7 -> {
            august = placeholderListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("august",  "august", reader)
        }
        8 -> {
            september = placeholderListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("september", "september", reader)
        }
        9 -> {
            october = placeholderListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("october",  "october", reader)
        }
        10 -> {
            november = placeholderListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("november", "november", reader)
        }
        11 -> {
            december = placeholderListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("december", "december", reader)
        }
        12 -> {
            monday = placeholderListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("monday", "monday", reader)
        }
        13 -> {
            tuesday = placeholderListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tuesday", "tuesday", reader)
        }
        14 -> {
            wednesday = placeholderListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("wednesday", "wednesday", reader)
        }
        15 -> {
            thursday = placeholderListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("thursday", "thursday", reader)
        }
        16 -> {
            friday = placeholderListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("friday", "friday", reader)
        }
        17 -> {
            saturday = placeholderListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("saturday", "saturday", reader)
        }
        18 -> {
            sunday = placeholderListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sunday", "sunday", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Discards the whole value, including any nested arrays or objects, so the loop resumes
          // at the next key.
          reader.skipValue()
        }
      }
    }
    // The object is closed before the checks below, so a structurally broken object fails here
    // first, and a missing key is reported only after the whole object has been read.
    reader.endObject()
    // Missing keys are checked in constructor argument order; if both may and friday are absent,
    // the error names may.
    return KustomDateValue(
        january = january ?: throw Util.missingProperty("january", "january", reader),
        february = february ?: throw Util.missingProperty("february", "february", reader),
        march = march ?: throw Util.missingProperty("march", "march", reader),
        april = april ?: throw Util.missingProperty("april", "april", reader),
        may = may ?: throw Util.missingProperty("may", "may", reader),
        june = june ?: throw Util.missingProperty("june", "june", reader),
        july = july ?: throw Util.missingProperty("july", "july", reader),
        august = august ?: throw Util.missingProperty("august", "august", reader),
        september = september ?: throw Util.missingProperty("september", "september", reader),
        october = october ?: throw Util.missingProperty("october", "october", reader),
        november = november ?: throw Util.missingProperty("november", "november", reader),
        december = december ?: throw Util.missingProperty("december", "december", reader),
        monday = monday ?: throw Util.missingProperty("monday", "monday", reader),
        tuesday = tuesday ?: throw Util.missingProperty("tuesday", "tuesday", reader),
        wednesday = wednesday ?: throw Util.missingProperty("wednesday", "wednesday", reader),
        thursday = thursday ?: throw Util.missingProperty("thursday", "thursday", reader),
        friday = friday ?: throw Util.missingProperty("friday", "friday", reader),
        saturday = saturday ?: throw Util.missingProperty("saturday", "saturday", reader),
        sunday = sunday ?: throw Util.missingProperty("sunday", "sunday", reader)
    )
  }

  /**
   * Writes every property in months-then-weekdays order, whatever key order the value was read
   * from; the shared list adapter decides how each list is rendered.
   */
  override fun toJson(writer: JsonWriter, value: KustomDateValue?) {
    // A null value is refused; callers that must handle null wrap this adapter with nullSafe(), as
    // the message says.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("january")
    placeholderListAdapter.toJson(writer, value.january)
    writer.name("february")
    placeholderListAdapter.toJson(writer, value.february)
    writer.name("march")
    placeholderListAdapter.toJson(writer, value.march)
    writer.name("april")
    placeholderListAdapter.toJson(writer, value.april)
    writer.name("may")
    placeholderListAdapter.toJson(writer, value.may)
    writer.name("june")
    placeholderListAdapter.toJson(writer, value.june)
    writer.name("july")
    placeholderListAdapter.toJson(writer, value.july)
    writer.name("august")
    placeholderListAdapter.toJson(writer, value.august)
    writer.name("september")
    placeholderListAdapter.toJson(writer, value.september)
    writer.name("october")
    placeholderListAdapter.toJson(writer, value.october)
    writer.name("november")
    placeholderListAdapter.toJson(writer, value.november)
    writer.name("december")
    placeholderListAdapter.toJson(writer, value.december)
    writer.name("monday")
    placeholderListAdapter.toJson(writer, value.monday)
    writer.name("tuesday")
    placeholderListAdapter.toJson(writer, value.tuesday)
    writer.name("wednesday")
    placeholderListAdapter.toJson(writer, value.wednesday)
    writer.name("thursday")
    placeholderListAdapter.toJson(writer, value.thursday)
    writer.name("friday")
    placeholderListAdapter.toJson(writer, value.friday)
    writer.name("saturday")
    placeholderListAdapter.toJson(writer, value.saturday)
    writer.name("sunday")
    placeholderListAdapter.toJson(writer, value.sunday)
    writer.endObject()
  }

  /**
   * The capacity 37 is the exact length of the result: 21 characters for "GeneratedJsonAdapter(",
   * 15 for "KustomDateValue" and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("KustomDateValue").append(')') }
}
