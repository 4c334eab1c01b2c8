/*
 * Converts a FacebookLoginCreateUserBody to and from a JSON object with fifteen string keys, all
 * handled by one shared String adapter. fromJson reads the object in a single pass. It matches
 * each key by its position in the options table and keeps each value in a nullable local. It
 * builds the body only after the closing brace, so every key must be present and non-null. toJson
 * writes the same fifteen keys back in the same order as the options table.
 */
package com.sylalor.social.app.valrolix.api.postbodies

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class FacebookLoginCreateUserBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FacebookLoginCreateUserBody>() {
  /**
   * selectName returns a key's position in this list, and the when branches 0 to 14 rely on that,
   * so reordering or inserting a name here shifts every branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("email", "name", "birthday",
      "gender", "facebook_access_token", "language", "manufacturer", "brand", "model", "board",
      "hardware", "bootloader", "platform", "sss", "firebase_country")

  /**
   * This one String adapter is used for all fifteen fields; "email" is only the property name
   * handed to Moshi.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "email")

  /**
   * Each local starts null so that an absent key can be told apart from a value; if a key appears
   * twice, the later value overwrites the earlier one.
   */
  override fun fromJson(reader: JsonReader): FacebookLoginCreateUserBody {
    var email: String? = null
    var name: String? = null
    var birthday: String? = null
    var gender: String? = null
    var facebookAccessToken: String? = null
    var language: String? = null
    var manufacturer: String? = null
    var brand: String? = null
    var model: String? = null
    var board: String? = null
    var hardware: String? = null
    var bootloader: String? = null
    var platform: String? = null
    var sss: String? = null
    var firebaseCountry: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Known keys give their index in options, and any other key gives -1.
      when (reader.selectName(options)) {
        // An explicit JSON null fails here at once, before the missing-property check. The first
        // argument is the Kotlin property name and the second is the JSON key.
        0 -> email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email",
            reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        2 -> birthday = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("birthday",
            "birthday", reader)
        3 -> gender = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gender", "gender",
            reader)
        4 -> facebookAccessToken = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("facebookAccessToken", "facebook_access_token", reader)
        5 -> language = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("language",
            "language", reader)
        // The error names "manufacturerValue", the constructor parameter, even though the local is
        // called manufacturer; brand, model, board, hardware and bootloader follow the same
        // pattern.
        6 -> manufacturer = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("manufacturerValue", "manufacturer", reader)
        7 -> brand = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("brandValue", "brand",
            reader)
        8 -> model = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("modelValue", "model",
            reader)
        9 -> board = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("boardValue", "board",
            reader)
        10 -> hardware = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hardwareValue",
            "hardware", reader)
        11 -> bootloader = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("bootLoader", "bootloader", reader)
        12 -> platform = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("platform",
            "platform", reader)
        13 -> sss = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sss", "sss",
            reader)
        14 -> firebaseCountry = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("firebaseCountry", "firebase_country", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards a whole nested object or array, so unknown structured keys cannot
          // leave the reader partway inside a value.
          reader.skipValue()
        }
      }
    }
    // endObject consumes the closing brace, so the reader sits after this object before the body
    // is built.
    reader.endObject()
    // Missing keys are checked in constructor order, so only the first is reported; for example,
    // if both email and sss are absent, the error names email.
    return FacebookLoginCreateUserBody(
        email = email ?: throw Util.missingProperty("email", "email", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        birthday = birthday ?: throw Util.missingProperty("birthday", "birthday", reader),
        gender = gender ?: throw Util.missingProperty("gender", "gender", reader),
        facebookAccessToken = facebookAccessToken ?: throw
            Util.missingProperty("facebookAccessToken", "facebook_access_token", reader),
        language = language ?: throw Util.missingProperty("language", "language", reader),
        manufacturerValue = manufacturer ?: throw
            Util.missingProperty("manufacturerValue", "manufacturer", reader),
        brandValue = brand ?: throw Util.missingProperty("brandValue", "brand", reader),
        modelValue = model ?: throw Util.missingProperty("modelValue", "model", reader),
        boardValue = board ?: throw Util.missingProperty("boardValue", "board", reader),
        hardwareValue = hardware ?: throw Util.missingProperty("hardwareValue", "hardware", reader),
        bootLoader = bootloader ?: throw Util.missingProperty("bootLoader", "bootloader", reader),
        platform = platform ?: throw Util.missingProperty("platform", "platform", reader),
        sss = sss ?: throw Util.missingProperty("sss", "sss", reader),
        firebaseCountry = firebaseCountry ?: throw Util.missingProperty("firebaseCountry",
            "firebase_country", reader)
    )
  }

  /**
   * Writing a null body throws instead of emitting JSON null, so it never produces an object that
   * fromJson would reject.
   */
  override fun toJson(writer: JsonWriter, value_: FacebookLoginCreateUserBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("email")
    stringAdapter.toJson(writer, value_.email)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("birthday")
    stringAdapter.toJson(writer, value_.birthday)
    writer.name("gender")
    stringAdapter.toJson(writer, value_.gender)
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
   * The capacity matches the result exactly: 21 characters for "GeneratedJsonAdapter(", 27 for the
   * class name and 1 for ')', giving 49.
   */
  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("FacebookLoginCreateUserBody").append(')') }
}
