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
public class ReportUserBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ReportUserBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("reported_user", "report_reason",
      "report_reason_text", "unmatch_user")

  private val reportedUserAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java,
      emptySet(), "reportedUser")

  private val reportReasonAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java,
      emptySet(), "reportReason")

  private val reportReasonTextAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "reportReasonText")

  private val unmatchAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
      emptySet(), "unmatch")

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("ReportUserBody").append(')') }

  @Suppress("UNCHECKED_CAST", "RedundantNullableReturnType")
  override fun fromJson(reader: JsonReader): ReportUserBody {
    var reportedUser: Long? = null
    var reportReason: Int? = null
    var reportReasonText: String? = null
    var unmatch: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> reportedUser = reportedUserAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("reportedUser", "reported_user", reader)
        1 -> reportReason = reportReasonAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("reportReason", "report_reason", reader)
        2 -> reportReasonText = reportReasonTextAdapter.fromJson(reader)
        3 -> unmatch = unmatchAdapter.fromJson(reader) ?: throw Util.unexpectedNull("unmatch",
            "unmatch_user", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ReportUserBody(
        reportedUser = reportedUser ?: throw Util.missingProperty("reportedUser", "reported_user",
            reader),
        reportReason = reportReason ?: throw Util.missingProperty("reportReason", "report_reason",
            reader),
        reportReasonText = reportReasonText,
        unmatch = unmatch ?: throw Util.missingProperty("unmatch", "unmatch_user", reader)
    )
  }

  @Suppress("UNCHECKED_CAST", "RedundantNullableReturnType")
  override fun toJson(writer: JsonWriter, value_: ReportUserBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("reported_user")
    reportedUserAdapter.toJson(writer, value_.reportedUser)
    writer.name("report_reason")
    reportReasonAdapter.toJson(writer, value_.reportReason)
    writer.name("report_reason_text")
    reportReasonTextAdapter.toJson(writer, value_.reportReasonText)
    writer.name("unmatch_user")
    unmatchAdapter.toJson(writer, value_.unmatch)
    writer.endObject()
  }
}
