package com.sylalor.social.app.valrolix.api.postbodies

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * GENERATED CODE - DO NOT EDIT
 */
@Suppress("DEPRECATION", "ClassName", "REDUNDANT_PROJECTION", "RedundantExplicitType",
        "LocalVariableName", "RedundantVisibilityModifier", "PLATFORM_CLASS_MAPPED_TO_KOTLIN",
        "unused")
public class ReorderPhotosBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ReorderPhotosBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("photos_order")

  private val photosOrderAdapter: JsonAdapter<List<Long>> =
      moshi.adapter<List<Long>>(Types.newParameterizedType(List::class.java, Long::class.javaObjectType),
      emptySet(), "photosOrder")

  override fun toString(): String {
      val capacity = 39 // Length of the resulting string
      return StringBuilder(capacity).let { sb ->
      sb.append("GeneratedJsonAdapter(").append("ReorderPhotosBody").append(')')
      sb.toString()
    }
   }

  @Suppress("UNCHECKED_CAST", "RedundantNullableReturnType")
  override fun fromJson(reader: JsonReader): ReorderPhotosBody {
    var photosOrder: List<Long>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> photosOrder = photosOrderAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("photosOrder", "photos_order", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ReorderPhotosBody(
        photosOrder = photosOrder ?: throw Util.missingProperty("photosOrder", "photos_order",
            reader)
    )
  }

  @Suppress("UNCHECKED_CAST", "RedundantNullableReturnType")
  override fun toJson(writer: JsonWriter, value_: ReorderPhotosBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("photos_order")
    photosOrderAdapter.toJson(writer, value_.photosOrder)
    writer.endObject()
  }
}
