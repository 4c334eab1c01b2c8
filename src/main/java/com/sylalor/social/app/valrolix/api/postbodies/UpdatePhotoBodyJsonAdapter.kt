/*
 * Converts UpdatePhotoBody to and from a JSON object keyed photo_url and file_name, with one
 * string adapter serving both values. fromJson gathers each value into a local and builds the body
 * only after the object closes, so both keys must be present and non-null. toJson writes them back
 * in that fixed order.
 */
package com.sylalor.social.app.valrolix.api.postbodies

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UpdatePhotoBodyJsonAdapter(moshi: Moshi) : JsonAdapter<UpdatePhotoBody>() {
   private val options: JsonReader.Options = JsonReader.Options.of("photo_url", "file_name")

   private val stringAdapter: JsonAdapter<String> =
           moshi.adapter(String::class.java, emptySet(), "photoUrl")

   override fun fromJson(reader: JsonReader): UpdatePhotoBody {
      var photoUrl: String? = null
      var fileName: String? = null
      reader.beginObject()
      while (reader.hasNext()) {
         // selectName yields 0 for photo_url, 1 for file_name and -1 for any other key; a repeated
         // key simply overwrites the earlier value.
         when (reader.selectName(options)) {
            0 -> photoUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("photoUrl",
                    "photo_url", reader)
            1 -> fileName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fileName",
                    "file_name", reader)
            -1 -> {
               // Unknown name, skip it.
               reader.skipName()
               reader.skipValue()
            }
         }
      }
      reader.endObject()
      return UpdatePhotoBody(
              photoUrl = photoUrl ?: throw Util.missingProperty("photoUrl", "photo_url", reader),
              fileName = fileName ?: throw Util.missingProperty("fileName", "file_name", reader)
      )
   }

   override fun toJson(writer: JsonWriter, value_: UpdatePhotoBody?) {
      if (value_ == null) {
         throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("photo_url")
      stringAdapter.toJson(writer, value_.photoUrl)
      writer.name("file_name")
      stringAdapter.toJson(writer, value_.fileName)
      writer.endObject()
   }

   /**
    * 37 is the exact length of the result: 21 for the prefix, 15 for the class name and 1 for the
    * parenthesis.
    */
   override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("UpdatePhotoBody").append(')') }
}
