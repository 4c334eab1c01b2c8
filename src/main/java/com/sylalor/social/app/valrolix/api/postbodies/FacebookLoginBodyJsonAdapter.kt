/*
 * Converts FacebookLoginBody to and from JSON with Moshi by matching keys explicitly. fromJson
 * walks one object, matches each key against a fixed option table and fills one nullable local per
 * field through a shared String adapter. Only after the object closes does it build the data
 * class, failing on any field still unset. toJson writes the eleven keys back in the same order,
 * so the option table order, the when branch indices and the keys written in toJson must be kept
 * in step.
 */
package com.sylalor.social.app.valrolix.api.postbodies

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FacebookLoginBodyJsonAdapter(moshi: Moshi) : JsonAdapter<FacebookLoginBody>() {

    /**
     * selectName returns a key's position in this list, so index 0 is facebook_access_token and
     * index 10 is firebase_country; inserting or reordering an entry shifts the indices and sends
     * values to the wrong branch in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "facebook_access_token",
        "language", "manufacturer", "brand", "model", "board",
        "hardware", "bootloader", "platform", "sss", "firebase_country"
    )
    /**
     * One String adapter decodes and encodes all eleven fields, since every property has the same
     * type and, as the empty set shows, no qualifier annotations.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "facebookAccessToken"
    )

    override fun fromJson(reader: JsonReader): FacebookLoginBody {
        // Every field starts as null so that a local still null after the loop means its key never
        // appeared; a repeated key simply overwrites the earlier value.
        var facebookAccessToken: String? = null
        var language: String? = null
        var manufacturerValue: String? = null
        var brandValue: String? = null
        var modelValue: String? = null
        var boardValue: String? = null
        var hardwareValue: String? = null
        var bootLoader: String? = null
        var platform: String? = null
        var sss: String? = null
        var firebaseCountry: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key outside the table yields -1. Example: {"language":"en","extra":1} sets
            // language through branch 1 and skips "extra" through branch -1. It then fails at
            // construction because facebook_access_token was never seen.
            when (reader.selectName(options)) {
                // A key present with a JSON null fails here at once with unexpectedNull, whereas
                // an absent key is reported later by missingProperty; both messages carry the
                // Kotlin name and the JSON key.
                0 -> facebookAccessToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "facebookAccessToken",
                    "facebook_access_token",
                    reader
                )
                1 -> language =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("language",
                        "language", reader)

                2 -> manufacturerValue =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("manufacturerValue",
                        "manufacturer", reader)

                3 -> brandValue =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("brandValue",
                        "brand", reader)
                4 -> modelValue = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("modelValue",
                    "model", reader)
                5 -> boardValue = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("boardValue",
                    "board", reader)
                6 -> hardwareValue =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hardwareValue",
                        "hardware", reader)

                7 -> bootLoader =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bootLoader", "bootloader",
                        reader)

                8 -> platform = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("platform",
                    "platform", reader)
                9 -> sss = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sss",
                    "sss", reader)
                10 -> firebaseCountry =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("firebaseCountry",
                        "firebase_country", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName left the unmatched name unconsumed, so skipName removes it first
                    // and skipValue then discards the whole value, nested content included.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Fields are checked in constructor order, so when several keys are missing, only the
        // first is named in the exception; for example, facebook_access_token is reported before
        // language.
        return FacebookLoginBody(
            facebookAccessToken = facebookAccessToken ?: throw Util.missingProperty(
                "facebookAccessToken",
                "facebook_access_token", reader),
            language = language ?: throw Util.missingProperty("language", "language", reader),
            manufacturerValue = manufacturerValue ?: throw Util.missingProperty(
                "manufacturerValue", "manufacturer", reader),
            brandValue = brandValue ?: throw Util.missingProperty("brandValue", "brand", reader),
            modelValue = modelValue ?: throw Util.missingProperty("modelValue", "model", reader),
            boardValue = boardValue ?: throw Util.missingProperty("boardValue", "board", reader),
            hardwareValue = hardwareValue ?: throw Util.missingProperty(
                "hardwareValue", "hardware", reader),
            bootLoader = bootLoader ?: throw Util.missingProperty(
                "bootLoader", "bootloader", reader),
            platform = platform ?: throw Util.missingProperty("platform", "platform", reader),
            sss = sss ?: throw Util.missingProperty( "sss", "sss", reader),
            firebaseCountry = firebaseCountry ?: throw Util.missingProperty(
                "firebaseCountry", "firebase_country", reader)
        )
    }

    /**
     * Keys are written with the same names as the option table, so output from this method can be
     * read back by fromJson.
     */
    override fun toJson(writer: JsonWriter, value_: FacebookLoginBody?) {
        // A null body is rejected rather than written as JSON null; callers that need null must
        // use the nullSafe wrapper the message names.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("facebook_access_token")
        stringAdapter.toJson(writer, value_.facebookAccessToken)
        writer.name("language")
        stringAdapter.toJson(writer, value_.language)
        writer.name("manufacturer")
        stringAdapter.toJson(writer, value_.manufacturerValue)
        writer.name("brand")
        stringAdapter.toJson(writer, value_.brandValue)
        writer.name("model")
        stringAdapter.toJson(writer, value_.modelValue)
        writer.name("board")
        stringAdapter.toJson(writer, value_.boardValue)
        writer.name("hardware")
        stringAdapter.toJson(writer, value_.hardwareValue)
        writer.name("bootloader")
        stringAdapter.toJson(writer, value_.bootLoader)
        writer.name("platform")
        stringAdapter.toJson(writer, value_.platform)
        writer.name("sss")
        stringAdapter.toJson(writer, value_.sss)
        writer.name("firebase_country")
        stringAdapter.toJson(writer, value_.firebaseCountry)
        writer.endObject()
    }

    /**
     * The capacity 39 is the exact length of the result: 21 characters for
     * "GeneratedJsonAdapter(", 17 for "FacebookLoginBody" and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("FacebookLoginBody").append(')')
    }
}
