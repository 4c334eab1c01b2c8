/*
 * Reads and writes UpdateProfileAlcoholBody as a JSON object whose only recognised key, alcohol,
 * holds a boolean read through Moshi's Boolean adapter. Both directions require a value: fromJson
 * throws for a null or absent flag, and toJson throws for a null body.
 */
package com.sylalor.social.app.valrolix.api.postbodies

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UpdateProfileAlcoholBodyJsonAdapter(moshi: Moshi) :
        JsonAdapter<UpdateProfileAlcoholBody>() {
   private val options: JsonReader.Options = JsonReader.Options.of("alcohol")

   private val booleanAdapter: JsonAdapter<Boolean> =
           moshi.adapter(Boolean::class.java, emptySet(), "alcohol")

   override fun fromJson(reader: JsonReader): UpdateProfileAlcoholBody {
      var alcohol: Boolean? = null
      reader.beginObject()
      while (reader.hasNext()) {
         // Unknown keys are skipped name and value together, so extra fields in the input do not
         // break parsing.
         when (reader.selectName(options)) {
            0 -> alcohol = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("alcohol",
                    "alcohol", reader)
            -1 -> {
               // Unknown name, skip it.
               reader.skipName()
               reader.skipValue()
            }
         }
      }
      reader.endObject()
      return UpdateProfileAlcoholBody(
              alcohol = alcohol ?: throw Util.missingProperty("alcohol", "alcohol", reader)
      )
   }

   override fun toJson(writer: JsonWriter, value_: UpdateProfileAlcoholBody?) {
      if (value_ == null) {
         throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("alcohol")
      booleanAdapter.toJson(writer, value_.alcohol)
      writer.endObject()
   }

   /**
    * 46 is the exact length of the result: 21 for the prefix, 24 for the class name and 1 for the
    * parenthesis.
    */
   override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("UpdateProfileAlcoholBody").append(')') }
}
