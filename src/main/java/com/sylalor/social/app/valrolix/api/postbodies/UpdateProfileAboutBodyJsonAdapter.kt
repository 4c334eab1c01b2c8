/*
 * Reads and writes UpdateProfileAboutBody as a JSON object with a single about key. fromJson skips
 * every other key and throws when about is null or absent. toJson rejects a null body instead of
 * writing JSON null.
 */
package com.sylalor.social.app.valrolix.api.postbodies

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UpdateProfileAboutBodyJsonAdapter(moshi: Moshi) : JsonAdapter<UpdateProfileAboutBody>() {
   private val options: JsonReader.Options = JsonReader.Options.of("about")

   private val stringAdapter: JsonAdapter<String> =
           moshi.adapter(String::class.java, emptySet(), "about")

   override fun fromJson(reader: JsonReader): UpdateProfileAboutBody {
      var about: String? = null
      reader.beginObject()
      while (reader.hasNext()) {
         when (reader.selectName(options)) {
            // A JSON null for about fails at once; the missing-key check below only catches a key
            // that never appeared.
            0 -> about = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("about",
                    "about", reader)
            -1 -> {
               // Unknown name, skip it.
               reader.skipName()
               reader.skipValue()
            }
         }
      }
      reader.endObject()
      return UpdateProfileAboutBody(
              about = about ?: throw Util.missingProperty("about", "about", reader)
      )
   }

   override fun toJson(writer: JsonWriter, value_: UpdateProfileAboutBody?) {
      if (value_ == null) {
         throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("about")
      stringAdapter.toJson(writer, value_.about)
      writer.endObject()
   }

   /**
    * The capacity 44 is the exact length of the result: 21 characters of prefix, 22 of class name
    * and one closing parenthesis.
    */
   override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("UpdateProfileAboutBody").append(')') }
}
