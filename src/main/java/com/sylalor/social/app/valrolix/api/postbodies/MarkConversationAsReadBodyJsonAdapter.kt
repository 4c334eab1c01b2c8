package com.sylalor.social.app.valrolix.api.postbodies

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * GENERATED CODE - DO NOT EDIT
 */
@Suppress("DEPRECATION", "ClassName", "REDUNDANT_PROJECTION", "RedundantExplicitType",
        "LocalVariableName", "RedundantVisibilityModifier", "PLATFORM_CLASS_MAPPED_TO_KOTLIN",
        "unused")
public class MarkConversationAsReadBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MarkConversationAsReadBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("receiver_id")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java,
      emptySet(), "receiverId")

  override fun toString(): String {
      val capacity = 48 // Length of the resulting string
      return StringBuilder(capacity).let { sb ->
      sb.append("GeneratedJsonAdapter(").append("MarkConversationAsReadBody").append(')')
      sb.toString()
    }
   }

  @Suppress("UNCHECKED_CAST", "RedundantNullableReturnType")
  override fun fromJson(reader: JsonReader): MarkConversationAsReadBody {
    var receiverId: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> receiverId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("receiverId",
            "receiver_id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return MarkConversationAsReadBody(
        receiverId = receiverId ?: throw Util.missingProperty("receiverId", "receiver_id", reader)
    )
  }

  @Suppress("UNCHECKED_CAST", "RedundantNullableReturnType")
  override fun toJson(writer: JsonWriter, value_: MarkConversationAsReadBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("receiver_id")
    longAdapter.toJson(writer, value_.receiverId)
    writer.endObject()
  }
}
