/*
 * Reads and writes UpdateProfileBirthdayBody as a JSON object with a single birthday key, whose
 * string is passed through as is. fromJson consumes the whole object before building the body, so
 * a missing birthday is reported only once the closing brace is read.
 */
package com.sylalor.social.app.valrolix.api.postbodies

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UpdateProfileBirthdayBodyJsonAdapter(moshi: Moshi) :
        JsonAdapter<UpdateProfileBirthdayBody>() {
   private val options: JsonReader.Options = JsonReader.Options.of("birthday")

   private val stringAdapter: JsonAdapter<String> =
           moshi.adapter(String::class.java, emptySet(), "birthday")

   override fun fromJson(reader: JsonReader): UpdateProfileBirthdayBody {
      var birthday: String? = null
      reader.beginObject()
      while (reader.hasNext()) {
         when (reader.selectName(options)) {
            // If birthday appears twice, the second value wins, because each match just reassigns
            // the local.
            0 -> birthday = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("birthday",
                    "birthday", reader)
            -1 -> {
               // Unknown name, skip it.
               reader.skipName()
               reader.skipValue()
            }
         }
      }
      reader.endObject()
      return UpdateProfileBirthdayBody(
              birthday = birthday ?: throw Util.missingProperty("birthday", "birthday", reader)
      )
   }

   override fun toJson(writer: JsonWriter, value_: UpdateProfileBirthdayBody?) {
      // Nullable values must go through nullSafe(), which writes null itself and never passes null
      // to this method.
      if (value_ == null) {
         throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("birthday")
      stringAdapter.toJson(writer, value_.birthday)
      writer.endObject()
   }

   override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("UpdateProfileBirthdayBody").append(')') }
}
