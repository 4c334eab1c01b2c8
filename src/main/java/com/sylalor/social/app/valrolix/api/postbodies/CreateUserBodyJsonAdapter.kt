package com.sylalor.social.app.valrolix.api.postbodies

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * A `JsonAdapter` for [CreateUserBody].
 */
public class CreateUserBodyJsonAdapter(moshi: Moshi) : JsonAdapter<CreateUserBody>() {
    public override fun toString(): String {
        // Capacity 36 is the exact output length: 21 chars for "GeneratedJsonAdapter(", 14 for
        // "CreateUserBody", and 1 for ")".
        return buildString(36) {
            append("GeneratedJsonAdapter(");
            append("CreateUserBody");
            append(')');
        }
    }
    /**
     * These fifteen JSON names map by position to branches 0 through 14 of the when below.
     * Inserting or reordering a name shifts every later index, so the branches must change with
     * it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("email", "name", "password", "birthday", "gender",
            "language", "manufacturer", "brand", "model", "board", "hardware", "bootloader", "platform", "sss", "firebase_country")
    /**
     * One String adapter reads and writes all fifteen fields, because every property is a non-null
     * String.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "email")
    public override fun fromJson(reader: JsonReader): CreateUserBody {
        return reader.run {
            var email: String? = null
            var name: String? = null
            var password: String? = null
            var birthday: String? = null
            var gender: String? = null
            var language: String? = null
            // From here the locals follow the JSON keys, such as manufacturer, while the
            // constructor uses manufacturerValue. Errors pass the Kotlin name first and the JSON
            // name second.
            var manufacturer: String? = null
            var brand: String? = null
            var model: String? = null
            var board: String? = null
            var hardware: String? = null
            var bootLoader: String? = null
            var platform: String? = null
            var sss: String? = null
            var firebaseCountry: String? = null
            beginObject()
            while (hasNext()) {
                // A name not in options gives -1, and its value is skipped without error.
                when (selectName(options)) {
                    -1 -> {
                        skipName()
                        skipValue()
                    }
                    // Any field sent as JSON null throws unexpectedNull at once, before the rest
                    // of the object is read.
                    0 -> email = stringAdapter.fromJson(this@run) ?: throw Util.unexpectedNull("email", "email", this@run)
                    1 -> name = stringAdapter.fromJson(this@run) ?: throw Util.unexpectedNull("name", "name", this@run)
                    2 -> password = stringAdapter.fromJson(this@run) ?: throw Util.unexpectedNull("password", "password", this@run)
                    3 -> birthday = stringAdapter.fromJson(this@run) ?: throw Util.unexpectedNull("birthday", "birthday", this@run)
                    4 -> gender = stringAdapter.fromJson(this@run) ?: throw Util.unexpectedNull("gender", "gender", this@run)
                    5 -> language = stringAdapter.fromJson(this@run) ?: throw Util.unexpectedNull("language", "language", this@run)
                    6 -> manufacturer = stringAdapter.fromJson(this@run) ?: throw Util.unexpectedNull("manufacturerValue", "manufacturer", this@run)
                    7 -> brand = stringAdapter.fromJson(this@run) ?: throw Util.unexpectedNull("brandValue", "brand", this@run)
                    8 -> model = stringAdapter.fromJson(this@run) ?: throw Util.unexpectedNull("modelValue", "model", this@run)
                    9 -> board = stringAdapter.fromJson(this@run) ?: throw Util.unexpectedNull("boardValue", "board", this@run)
                    10 -> hardware = stringAdapter.fromJson(this@run) ?: throw Util.unexpectedNull("hardwareValue", "hardware", this@run)
                    11 -> bootLoader = stringAdapter.fromJson(this@run) ?: throw Util.unexpectedNull("bootLoader", "bootloader", this@run)
                    12 -> platform = stringAdapter.fromJson(this@run) ?: throw Util.unexpectedNull("platform", "platform", this@run)
                    13 -> sss = stringAdapter.fromJson(this@run) ?: throw Util.unexpectedNull("sss", "sss", this@run)
                    14 -> firebaseCountry = stringAdapter.fromJson(this@run) ?: throw Util.unexpectedNull("firebaseCountry", "firebase_country", this@run)
                }
            }
            // The object is closed before any check for absent keys. A repeated key keeps its last
            // value.
            endObject()
            // Checks run in parameter order, so only the first absent key among the fifteen is
            // reported.
            return CreateUserBody(
                email = email ?: throw Util.missingProperty("email", "email", this@run),
                name = name ?: throw Util.missingProperty("name", "name", this@run),
                password = password ?: throw Util.missingProperty("password", "password", this@run),
                birthday = birthday ?: throw Util.missingProperty("birthday", "birthday", this@run),
                gender = gender ?: throw Util.missingProperty("gender", "gender", this@run),
                language = language ?: throw Util.missingProperty("language", "language", this@run),
                manufacturerValue = manufacturer ?: throw Util.missingProperty("manufacturerValue", "manufacturer", this@run),
                brandValue = brand ?: throw Util.missingProperty("brandValue", "brand", this@run),
                modelValue = model ?: throw Util.missingProperty("modelValue", "model", this@run),
                boardValue = board ?: throw Util.missingProperty("boardValue", "board", this@run),
                hardwareValue = hardware ?: throw Util.missingProperty("hardwareValue", "hardware", this@run),
                bootLoader = bootLoader ?: throw Util.missingProperty("bootLoader", "bootloader", this@run),
                platform = platform ?: throw Util.missingProperty("platform", "platform", this@run),
                sss = sss ?: throw Util.missingProperty("sss", "sss", this@run),
                firebaseCountry = firebaseCountry ?: throw Util.missingProperty("firebaseCountry", "firebase_country", this@run)
            )
        }
    }
    public override fun toJson(writer: JsonWriter, value_: CreateUserBody?) {
        // A null value throws instead of writing JSON null. Use nullSafe() when null is allowed.
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.run {
            // All fifteen keys are always written, in the same order as options. No field is
            // skipped or left out when empty.
            beginObject()
            name("email")
            stringAdapter.toJson(this@run, value_.email)
            name("name")
            stringAdapter.toJson(this@run, value_.name)
            name("password")
            stringAdapter.toJson(this@run, value_.password)
            name("birthday")
            stringAdapter.toJson(this@run, value_.birthday)
            name("gender")
            stringAdapter.toJson(this@run, value_.gender)
            name("language")
            stringAdapter.toJson(this@run, value_.language)
            name("manufacturer")
            stringAdapter.toJson(this@run, value_.manufacturerValue)
            name("brand")
            stringAdapter.toJson(this@run, value_.brandValue)
            name("model")
            stringAdapter.toJson(this@run, value_.modelValue)
            name("board")
            stringAdapter.toJson(this@run, value_.boardValue)
            name("hardware")
            stringAdapter.toJson(this@run, value_.hardwareValue)
            name("bootloader")
            stringAdapter.toJson(this@run, value_.bootLoader)
            name("platform")
            stringAdapter.toJson(this@run, value_.platform)
            name("sss")
            stringAdapter.toJson(this@run, value_.sss)
            name("firebase_country")
            stringAdapter.toJson(this@run, value_.firebaseCountry)
            endObject()
        }
    }
}
