package com.sylalor.social.app.valrolix.api.postbodies

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * A `JsonAdapter` for [CompleteVerificationBody].
 */
public class CompleteVerificationBodyJsonAdapter(moshi: Moshi) : JsonAdapter<CompleteVerificationBody>() {
    public override fun toString(): String {
        // Capacity 46 is the exact output length: "GeneratedJsonAdapter(" is 21 chars,
        // "CompleteVerificationBody" is 24, and ")" is 1.
        return buildString(46) {
            append("GeneratedJsonAdapter(");
            append("CompleteVerificationBody");
            append(')');
        }
    }
    /**
     * Index order here must match the when branches below: 0 is photo_url_1, 1 is photo_url_2, 2
     * is verification_id.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("photo_url_1", "photo_url_2", "verification_id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "photoUrl1")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "verificationId")
    public override fun fromJson(reader: JsonReader): CompleteVerificationBody {
        return reader.run {
            var photoUrl1: String? = null
            var photoUrl2: String? = null
            var verificationId: Long? = null
            beginObject()
            while (hasNext()) {
                // Unknown keys return -1, and both the name and its value are skipped, so extra
                // fields in the input are ignored.
                when (selectName(options)) {
                    -1 -> {
                        skipName()
                        skipValue()
                    }
                    // An explicit JSON null throws at once. It is not treated as an absent key.
                    0 -> photoUrl1 = stringAdapter.fromJson(this@run) ?: throw Util.unexpectedNull("photoUrl1", "photo_url_1", this@run)
                    1 -> photoUrl2 = stringAdapter.fromJson(this@run) ?: throw Util.unexpectedNull("photoUrl2", "photo_url_2", this@run)
                    2 -> verificationId = longAdapter.fromJson(this@run) ?: throw Util.unexpectedNull("verificationId", "verification_id", this@run)
                }
            }
            endObject()
            // A key that never appeared throws missingProperty. If a key repeats, the last value
            // wins.
            return CompleteVerificationBody(
                photoUrl1 = photoUrl1 ?: throw Util.missingProperty("photoUrl1", "photo_url_1", this@run),
                photoUrl2 = photoUrl2 ?: throw Util.missingProperty("photoUrl2", "photo_url_2", this@run),
                verificationId = verificationId ?: throw Util.missingProperty("verificationId", "verification_id", this@run)
            )
        }
    }
    public override fun toJson(writer: JsonWriter, value_: CompleteVerificationBody?) {
        // A null value is rejected here and never written as JSON null.
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.run {
            beginObject()
            name("photo_url_1")
            stringAdapter.toJson(this@run, value_.photoUrl1)
            name("photo_url_2")
            stringAdapter.toJson(this@run, value_.photoUrl2)
            name("verification_id")
            longAdapter.toJson(this@run, value_.verificationId)
            endObject()
        }
    }
}
