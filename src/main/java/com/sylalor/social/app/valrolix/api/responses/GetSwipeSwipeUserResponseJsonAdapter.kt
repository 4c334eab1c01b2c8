/*
 * Reads and writes the JSON object for GetSwipeSwipeUserResponse with Moshi, mapping 21 snake_case
 * keys to its constructor parameters. fromJson streams the object once, keeps each known value in
 * a local variable and clears one bit of mask0 for each key it finds. When every key has been
 * seen, it calls the constructor directly. Otherwise it reflectively calls the Kotlin synthetic
 * defaults constructor, passing the mask so that missing parameters take their declared defaults.
 * That constructor is looked up once and cached. toJson writes the same keys in a fixed order.
 */
package com.sylalor.social.app.valrolix.api.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class GetSwipeSwipeUserResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetSwipeSwipeUserResponse>() {
  /**
   * The position of each key here is the index that selectName returns, so this order must match
   * the when branches in fromJson and the bit each branch clears.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("user_id", "birthday", "about",
      "distance", "name", "halal", "alcohol", "has_children", "marital_status", "muslim_school",
      "education", "religious", "profession", "ethnic", "age", "verified", "photos", "is_premium",
      "firebase_country", "blurred_photos", "travelling")

  /**
   * Uses the primitive long type, so JSON null is not a legal value for user_id and fromJson turns
   * it into an error.
   */
  private val userIdAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "userId")

  /**
   * One adapter is shared by all eleven String fields; the trailing name is only the property name
   * Moshi passes along for this lookup.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "birthday")

  /**
   * The boxed Double type lets a JSON null decode to null instead of failing.
   */
  private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "distance")

  /**
   * Shared by all six Boolean fields; the boxed type keeps JSON null readable as null.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isHalal")

  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "age")

  /**
   * Decodes "photos" as a list of GetSwipeSwipePhotoResponse, delegating each element to whatever
   * adapter Moshi provides for that type.
   */
  private val photosAdapter: JsonAdapter<List<GetSwipeSwipePhotoResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      GetSwipeSwipePhotoResponse::class.java), emptySet(), "swipePhotos")

  @Volatile
  private var cachedConstructor: Constructor<GetSwipeSwipeUserResponse>? = null

  /**
   * A key that appears twice overwrites the earlier value, because each branch just reassigns its
   * local. JSON null for any field except user_id is stored as an explicit null and still clears
   * that field's bit, so it does not fall back to the default.
   */
  override fun fromJson(reader: JsonReader): GetSwipeSwipeUserResponse {
    // The 0L is only a placeholder so that userId!! in the direct path cannot fail. When user_id
    // is absent, its bit stays set and the constructor's own default is used instead.
    var userId: Long? = 0L
    var birthday: String? = null
    var about: String? = null
    var distance: Double? = null
    var name: String? = null
    var isHalal: Boolean? = null
    var isAlcohol: Boolean? = null
    var hasChildren: Boolean? = null
    var maritalStatus: String? = null
    var muslimSchool: String? = null
    var education: String? = null
    var religious: String? = null
    var profession: String? = null
    var ethnic: String? = null
    var age: Int? = null
    var verified: String? = null
    var swipePhotos: List<GetSwipeSwipePhotoResponse>? = null
    var isPremium: Boolean? = null
    var firebaseCountry: String? = null
    var blurredPhotos: Boolean? = null
    var travelling: Boolean? = null
    // Starts with all 32 bits set. Bit i is cleared when the key at options index i is read, so a
    // set bit among the low 21 means that parameter was absent.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // Util.unexpectedNull builds a data exception naming both the property and the JSON key,
          // so an explicit null user_id fails the whole parse.
          userId = userIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "user_id",
              reader)
          // Clears bit 0. Every other branch clears bit i for index i in the same way, for example
          // 0xffffffdf clears bit 5 for "halal".
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          birthday = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          about = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          distance = doubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          name = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          isHalal = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          isAlcohol = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          hasChildren = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          maritalStatus = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          muslimSchool = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          education = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          religious = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          profession = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          ethnic = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          age = integerAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {
          verified = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          swipePhotos = photosAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        17 -> {
          isPremium = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffdffff.toInt()
        }
        18 -> {
          firebaseCountry = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffbffff.toInt()
        }
        19 -> {
          blurredPhotos = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfff7ffff.toInt()
        }
        20 -> {
          travelling = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffefffff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace; it must come after the loop has drained every name so that the
    // reader stays positioned correctly for any enclosing JSON.
    reader.endObject()
    // 0xffe00000 has only bits 21–31 set, which is the value after all 21 keys have been read. For
    // example, a body with only user_id and name leaves 0xffffffee, so the reflective branch runs
    // with bits 1–3 and 5–20 set, and those parameters take their defaults.
    return if (mask0 == 0xffe00000.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      GetSwipeSwipeUserResponse(
        userId = userId!!,
        birthday = birthday,
        about = about,
        distance = distance,
        name = name,
        isHalal = isHalal,
        isAlcohol = isAlcohol,
        hasChildren = hasChildren,
        maritalStatus = maritalStatus,
        muslimSchool = muslimSchool,
        education = education,
        religious = religious,
        profession = profession,
        ethnic = ethnic,
        age = age,
        verified = verified,
        swipePhotos = swipePhotos,
        isPremium = isPremium,
        firebaseCountry = firebaseCountry,
        blurredPhotos = blurredPhotos,
        travelling = travelling
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor (includes DefaultConstructorMarker)
      @Suppress("UNCHECKED_CAST", "RedundantCast", "UNCHECKED_CAST")
      val localConstructor = cachedConstructor ?: run {
        // The parameter types must follow the constructor's declared order exactly, then an Int
        // for the defaults bitmask, then the marker type; any mismatch makes the lookup throw.
        val constructor = GetSwipeSwipeUserResponse::class.java.getDeclaredConstructor(
            Long::class.javaPrimitiveType, String::class.java, String::class.java, Double::class.javaObjectType,
            String::class.java, Boolean::class.javaObjectType, Boolean::class.javaObjectType, Boolean::class.javaObjectType,
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, String::class.java, Int::class.javaObjectType, String::class.java,
            List::class.java, Boolean::class.javaObjectType, String::class.java,
            Boolean::class.javaObjectType, Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER)
        // Two threads racing here may each perform the lookup; whichever write lands last is the
        // one kept for later calls.
        this.cachedConstructor = constructor
        constructor
      }
      // The arguments follow the same order as the lookup. mask0 tells the synthetic constructor
      // which arguments to replace with defaults, and null fills the marker slot.
      localConstructor.newInstance(
          userId,
          birthday,
          about,
          distance,
          name,
          isHalal,
          isAlcohol,
          hasChildren,
          maritalStatus,
          muslimSchool,
          education,
          religious,
          profession,
          ethnic,
          age,
          verified,
          swipePhotos,
          isPremium,
          firebaseCountry,
          blurredPhotos,
          travelling,
          mask0,
          null
      )
    }
  }

  /**
   * Takes no account of which values were defaults; every property is written under its JSON key.
   */
  override fun toJson(writer: JsonWriter, value_: GetSwipeSwipeUserResponse?) {
    // A null root value is rejected here rather than written as JSON null; callers that need that
    // must wrap the adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All 21 keys are emitted in a fixed order. Whether a null property actually produces output
    // depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("user_id")
    userIdAdapter.toJson(writer, value_.userId)
    writer.name("birthday")
    stringAdapter.toJson(writer, value_.birthday)
    writer.name("about")
    stringAdapter.toJson(writer, value_.about)
    writer.name("distance")
    doubleAdapter.toJson(writer, value_.distance)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("halal")
    booleanAdapter.toJson(writer, value_.isHalal)
    writer.name("alcohol")
    booleanAdapter.toJson(writer, value_.isAlcohol)
    writer.name("has_children")
    booleanAdapter.toJson(writer, value_.hasChildren)
    writer.name("marital_status")
    stringAdapter.toJson(writer, value_.maritalStatus)
    writer.name("muslim_school")
    stringAdapter.toJson(writer, value_.muslimSchool)
    writer.name("education")
    stringAdapter.toJson(writer, value_.education)
    writer.name("religious")
    stringAdapter.toJson(writer, value_.religious)
    writer.name("profession")
    stringAdapter.toJson(writer, value_.profession)
    writer.name("ethnic")
    stringAdapter.toJson(writer, value_.ethnic)
    writer.name("age")
    integerAdapter.toJson(writer, value_.age)
    writer.name("verified")
    stringAdapter.toJson(writer, value_.verified)
    writer.name("photos")
    photosAdapter.toJson(writer, value_.swipePhotos)
    writer.name("is_premium")
    booleanAdapter.toJson(writer, value_.isPremium)
    writer.name("firebase_country")
    stringAdapter.toJson(writer, value_.firebaseCountry)
    writer.name("blurred_photos")
    booleanAdapter.toJson(writer, value_.blurredPhotos)
    writer.name("travelling")
    booleanAdapter.toJson(writer, value_.travelling)
    writer.endObject()
  }

  /**
   * The capacity of 47 equals the length of the result: 21 characters for the prefix, 25 for the
   * type name and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("GetSwipeSwipeUserResponse").append(')') }
}
