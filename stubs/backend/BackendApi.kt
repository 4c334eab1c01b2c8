// Stand-in for the app's REST backend (api.ApiService2): each endpoint, with the method, path,
// query, headers and bodies ApiService2 declares, reading and writing the app's own request and
// response classes. Runs under the server's lock.
package backend

import com.sylalor.social.app.valrolix.api.postbodies.AdminGrantFreePremiumBody
import com.sylalor.social.app.valrolix.api.postbodies.AdminRemoveReviewMessageBody
import com.sylalor.social.app.valrolix.api.postbodies.AndroidSubscribeBody
import com.sylalor.social.app.valrolix.api.postbodies.CompleteSelfieVerificationBody
import com.sylalor.social.app.valrolix.api.postbodies.CompleteVerificationBody
import com.sylalor.social.app.valrolix.api.postbodies.CreateUserBody
import com.sylalor.social.app.valrolix.api.postbodies.FacebookLoginBody
import com.sylalor.social.app.valrolix.api.postbodies.FacebookLoginCreateUserBody
import com.sylalor.social.app.valrolix.api.postbodies.FirebaseMessagingTokenUpdateBody
import com.sylalor.social.app.valrolix.api.postbodies.HideUserBody
import com.sylalor.social.app.valrolix.api.postbodies.LoginUserBody
import com.sylalor.social.app.valrolix.api.postbodies.MarkConversationAsReadBody
import com.sylalor.social.app.valrolix.api.postbodies.ReorderPhotosBody
import com.sylalor.social.app.valrolix.api.postbodies.ReportUserBody
import com.sylalor.social.app.valrolix.api.postbodies.SendAdminTranslatedMessageBody
import com.sylalor.social.app.valrolix.api.postbodies.SendTextMessageBody
import com.sylalor.social.app.valrolix.api.postbodies.SwipeBody
import com.sylalor.social.app.valrolix.api.postbodies.UpdateBlurPhotosBody
import com.sylalor.social.app.valrolix.api.postbodies.UpdateFirebaseCountryBody
import com.sylalor.social.app.valrolix.api.postbodies.UpdatePhotoBody
import com.sylalor.social.app.valrolix.api.postbodies.UpdateProfileAboutBody
import com.sylalor.social.app.valrolix.api.postbodies.UpdateProfileAlcoholBody
import com.sylalor.social.app.valrolix.api.postbodies.UpdateProfileBirthdayBody
import com.sylalor.social.app.valrolix.api.postbodies.UpdateProfileBody
import com.sylalor.social.app.valrolix.api.postbodies.UpdateProfileChildrenBody
import com.sylalor.social.app.valrolix.api.postbodies.UpdateProfileEducationBody
import com.sylalor.social.app.valrolix.api.postbodies.UpdateProfileEthnicBody
import com.sylalor.social.app.valrolix.api.postbodies.UpdateProfileHalalBody
import com.sylalor.social.app.valrolix.api.postbodies.UpdateProfileMaritalStatusBody
import com.sylalor.social.app.valrolix.api.postbodies.UpdateProfileMuslimSchoolBody
import com.sylalor.social.app.valrolix.api.postbodies.UpdateProfileNameBody
import com.sylalor.social.app.valrolix.api.postbodies.UpdateProfileProfessionBody
import com.sylalor.social.app.valrolix.api.postbodies.UpdateProfileReligiousBody
import com.sylalor.social.app.valrolix.api.responses.AdminGrantFreePremiumResponse
import com.sylalor.social.app.valrolix.api.responses.AdminRemoveReviewMessageResponse
import com.sylalor.social.app.valrolix.api.responses.CompleteSelfieVerificationResponse
import com.sylalor.social.app.valrolix.api.responses.CompleteVerificationResponse
import com.sylalor.social.app.valrolix.api.responses.CreateUserResponse
import com.sylalor.social.app.valrolix.api.responses.DeletePhotoResponse
import com.sylalor.social.app.valrolix.api.responses.DeleteProfileAlcoholResponse
import com.sylalor.social.app.valrolix.api.responses.DeleteProfileChildrenResponse
import com.sylalor.social.app.valrolix.api.responses.DeleteProfileEducationResponse
import com.sylalor.social.app.valrolix.api.responses.DeleteProfileEthnicResponse
import com.sylalor.social.app.valrolix.api.responses.DeleteProfileHalalResponse
import com.sylalor.social.app.valrolix.api.responses.DeleteProfileMaritalStatusResponse
import com.sylalor.social.app.valrolix.api.responses.DeleteProfileMuslimSchoolResponse
import com.sylalor.social.app.valrolix.api.responses.DeleteProfileProfessionResponse
import com.sylalor.social.app.valrolix.api.responses.DeleteProfileReligiousResponse
import com.sylalor.social.app.valrolix.api.responses.DeleteProfileResponse
import com.sylalor.social.app.valrolix.api.responses.DislikeLikeResponse
import com.sylalor.social.app.valrolix.api.responses.FacebookLoginCreateUserResponse
import com.sylalor.social.app.valrolix.api.responses.FacebookLoginResponse
import com.sylalor.social.app.valrolix.api.responses.FirebaseMessagingTokenUpdateResponse
import com.sylalor.social.app.valrolix.api.responses.GeneratePublicPhotosCookiesResponse
import com.sylalor.social.app.valrolix.api.responses.GenerateSelfieVerifySignedUrlResponse
import com.sylalor.social.app.valrolix.api.responses.GenerateSignedChatUrlResponse
import com.sylalor.social.app.valrolix.api.responses.GenerateSignedUrlResponse
import com.sylalor.social.app.valrolix.api.responses.GenerateVerifySignedUrlResponse
import com.sylalor.social.app.valrolix.api.responses.GetProfileProfilePhotoResponse
import com.sylalor.social.app.valrolix.api.responses.GetProfileResponse
import com.sylalor.social.app.valrolix.api.responses.GetProfileUserProfileResponse
import com.sylalor.social.app.valrolix.api.responses.GetSwipeSwipePhotoResponse
import com.sylalor.social.app.valrolix.api.responses.GetSwipeSwipeUserResponse
import com.sylalor.social.app.valrolix.api.responses.GetSwipesResponse
import com.sylalor.social.app.valrolix.api.responses.GetUserGetUserResponse
import com.sylalor.social.app.valrolix.api.responses.GetUserPhotoResponse
import com.sylalor.social.app.valrolix.api.responses.GetUserResponse
import com.sylalor.social.app.valrolix.api.responses.GetWhoLikesMeLikePhotoResponse
import com.sylalor.social.app.valrolix.api.responses.GetWhoLikesMeLikeUserResponse
import com.sylalor.social.app.valrolix.api.responses.GetWhoLikesMeResponse
import com.sylalor.social.app.valrolix.api.responses.HideUserResponse
import com.sylalor.social.app.valrolix.api.responses.LoginUserResponse
import com.sylalor.social.app.valrolix.api.responses.MarkConversationAsReadResponse
import com.sylalor.social.app.valrolix.api.responses.ReorderPhotosResponse
import com.sylalor.social.app.valrolix.api.responses.ReportUserResponse
import com.sylalor.social.app.valrolix.api.responses.RequestFirebaseTokenResponse
import com.sylalor.social.app.valrolix.api.responses.ResetPasswordResponse
import com.sylalor.social.app.valrolix.api.responses.SendAdminTranslatedMessageResponse
import com.sylalor.social.app.valrolix.api.responses.SendTextMessageResponse
import com.sylalor.social.app.valrolix.api.responses.StartVerificationResponse
import com.sylalor.social.app.valrolix.api.responses.SwipeResponse
import com.sylalor.social.app.valrolix.api.responses.UnmatchUserResponse
import com.sylalor.social.app.valrolix.api.responses.UpdateBlurPhotosResponse
import com.sylalor.social.app.valrolix.api.responses.UpdateFirebaseCountryResponse
import com.sylalor.social.app.valrolix.api.responses.UpdatePhotoResponse
import com.sylalor.social.app.valrolix.api.responses.UpdateProfileAboutResponse
import com.sylalor.social.app.valrolix.api.responses.UpdateProfileAlcoholResponse
import com.sylalor.social.app.valrolix.api.responses.UpdateProfileBirthdayResponse
import com.sylalor.social.app.valrolix.api.responses.UpdateProfileChildrenResponse
import com.sylalor.social.app.valrolix.api.responses.UpdateProfileEducationResponse
import com.sylalor.social.app.valrolix.api.responses.UpdateProfileEthnicResponse
import com.sylalor.social.app.valrolix.api.responses.UpdateProfileHalalResponse
import com.sylalor.social.app.valrolix.api.responses.UpdateProfileMaritalStatusResponse
import com.sylalor.social.app.valrolix.api.responses.UpdateProfileMuslimSchoolResponse
import com.sylalor.social.app.valrolix.api.responses.UpdateProfileNameResponse
import com.sylalor.social.app.valrolix.api.responses.UpdateProfileProfessionResponse
import com.sylalor.social.app.valrolix.api.responses.UpdateProfileReligiousResponse
import com.sylalor.social.app.valrolix.api.responses.UpdateProfileResponse
import app.chat2.ChatMessage
import backend.BackendData.Companion.DAY
import backend.BackendData.Companion.TIME
import java.time.LocalDateTime
import kotlin.math.abs
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

class BackendApi(private val server: BackendServer) {
    private val data = server.data
    private val chat = server.chat

    /** The endpoint's response object, or null when no endpoint has this method and path. */
    fun call(r: Request): Any? = when ("${r.method} ${r.path}") {
        // sign-up and sign-in
        "POST api/user/create_user" -> createUser(r)
        "POST api/user/login_user" -> r.body(LoginUserBody::class.java).let { b ->
            val user = data.byEmail(b.email)?.takeIf { data.passwordMatches(it, b.password) }
                ?: throw ApiError(Codes.WRONG_LOGIN, "email or password wrong")
            LoginUserResponse(user.id, data.newSession(user), user.gender, user.verificationStatus)
        }
        "POST api/user/facebook_login_v2" -> facebookLogin(r.body(FacebookLoginBody::class.java))
        "POST api/user/facebook_permission_denied_complete_reg" -> facebookRegistration(r.body(FacebookLoginCreateUserBody::class.java))
        "GET api/user/reset_password" -> resetPassword(r.string("email"))

        // profile and its properties
        "GET api/get_profile" -> GetProfileResponse(profile(r.user()))
        "GET api/get_user" -> r.user().let { me ->
            val id = r.long("user_id")
            val user = if (me.admin) data.existing(id) else data.other(me, id)
            GetUserResponse(otherUser(user))
        }
        "POST api/update_firebase_country" -> r.user().let {
            it.firebaseCountry = r.body(UpdateFirebaseCountryBody::class.java).country?.takeIf { c -> c.isNotBlank() }
                ?: throw ApiError(Codes.BAD_REQUEST, "country missing")
            UpdateFirebaseCountryResponse(updated = true)
        }
        "POST api/update_profile" -> r.user().let { updateProfile(it, r.body(UpdateProfileBody::class.java)) }
        "POST api/update_profile_name" -> r.user().let {
            it.name = r.body(UpdateProfileNameBody::class.java).name.trim().ifEmpty { throw ApiError(Codes.BAD_REQUEST, "name missing") }
            UpdateProfileNameResponse(updated = true)
        }
        "POST api/update_profile_about" -> r.user().let { it.about = r.body(UpdateProfileAboutBody::class.java).about; UpdateProfileAboutResponse(updated = true) }
        "POST api/update_profile_birthday" -> r.user().let {
            it.birthday = BackendData.adultBirthday(r.body(UpdateProfileBirthdayBody::class.java).birthday)
            UpdateProfileBirthdayResponse(it.birthday.format(DAY), it.age)
        }
        "POST api/update_profile_halal" -> r.user().let { it.halal = r.body(UpdateProfileHalalBody::class.java).halal; UpdateProfileHalalResponse(updated = true) }
        "POST api/update_profile_alcohol" -> r.user().let { it.alcohol = r.body(UpdateProfileAlcoholBody::class.java).alcohol; UpdateProfileAlcoholResponse(updated = true) }
        "POST api/update_profile_has_children" -> r.user().let { it.hasChildren = r.body(UpdateProfileChildrenBody::class.java).hasChildren; UpdateProfileChildrenResponse(updated = true) }
        "POST api/update_profile_marital_status" -> r.user().let { it.maritalStatus = r.body(UpdateProfileMaritalStatusBody::class.java).maritalStatusString; UpdateProfileMaritalStatusResponse(updated = true) }
        "POST api/update_profile_ethnic" -> r.user().let { it.ethnic = r.body(UpdateProfileEthnicBody::class.java).ethnicString; UpdateProfileEthnicResponse(updated = true) }
        "POST api/update_profile_muslim_school" -> r.user().let { it.muslimSchool = r.body(UpdateProfileMuslimSchoolBody::class.java).muslimSchoolString; UpdateProfileMuslimSchoolResponse(updated = true) }
        "POST api/update_profile_religious" -> r.user().let { it.religious = r.body(UpdateProfileReligiousBody::class.java).religious; UpdateProfileReligiousResponse(updated = true) }
        "POST api/update_profile_education" -> r.user().let { it.education = r.body(UpdateProfileEducationBody::class.java).educationString; UpdateProfileEducationResponse(updated = true) }
        "POST api/update_profile_profession" -> r.user().let { it.profession = r.body(UpdateProfileProfessionBody::class.java).professionString; UpdateProfileProfessionResponse(updated = true) }
        "DELETE api/update_profile_delete_alcohol" -> { r.user().alcohol = null; DeleteProfileAlcoholResponse(deleted = true) }
        "DELETE api/update_profile_delete_halal" -> { r.user().halal = null; DeleteProfileHalalResponse(deleted = true) }
        "DELETE api/update_profile_delete_marital_status" -> { r.user().maritalStatus = null; DeleteProfileMaritalStatusResponse(deleted = true) }
        "DELETE api/update_profile_delete_ethnic" -> { r.user().ethnic = null; DeleteProfileEthnicResponse(deleted = true) }
        "DELETE api/update_profile_delete_muslim_school" -> { r.user().muslimSchool = null; DeleteProfileMuslimSchoolResponse(deleted = true) }
        "DELETE api/update_profile_delete_religious" -> { r.user().religious = null; DeleteProfileReligiousResponse(deleted = true) }
        "DELETE api/update_profile_delete_children" -> { r.user().hasChildren = null; DeleteProfileChildrenResponse(deleted = true) }
        "DELETE api/update_profile_delete_education" -> { r.user().education = null; DeleteProfileEducationResponse(deleted = true) }
        "DELETE api/update_profile_delete_profession" -> { r.user().profession = null; DeleteProfileProfessionResponse(deleted = true) }
        "DELETE api/delete_profile" -> r.user().let { me ->
            chat.removeUser(me)
            me.deleted = true
            me.photos.clear()
            me.pushTokens.clear()
            data.files.values.removeIf { it.ownerId == me.id }
            DeleteProfileResponse(deleted = true)
        }

        // photos
        "GET api/generate_upload_signed_url" -> r.user().let { me ->
            val key = "photos/${me.id}/${data.randomToken(8)}.jpg"
            val (signed, url) = server.signedUpload(r, key, me)
            GenerateSignedUrlResponse(signed, url, key)
        }
        "POST api/update_photo" -> r.user().let { me -> updatePhoto(me, r.body(UpdatePhotoBody::class.java)) }
        "DELETE api/delete_photos" -> r.user().let { me ->
            val photo = me.photos.firstOrNull { it.id == r.long("photo_id") } ?: throw ApiError(Codes.NO_FILE, "photo not found")
            me.photos.remove(photo)
            data.files.remove(photo.key)
            DeletePhotoResponse(deleted = true)
        }
        "POST api/reorder_photos" -> r.user().let { me ->
            val order = r.body(ReorderPhotosBody::class.java).photosOrder
            if (order.size != me.photos.size || order.toSet() != me.photos.map { it.id }.toSet()) throw ApiError(Codes.BAD_REQUEST, "photos_order not valid")
            me.photos.sortBy { order.indexOf(it.id) }
            ReorderPhotosResponse(updated = true)
        }
        "POST api/update_blurred_photos" -> r.user().let {
            it.blurredPhotos = r.body(UpdateBlurPhotosBody::class.java).blurred
            UpdateBlurPhotosResponse(updated = true, blurPhotos = it.blurredPhotos)
        }
        "GET api/generate_public_photos_cookies" -> r.user().let {
            val (keyPairId, policy, signature) = server.readCookies(r)
            GeneratePublicPhotosCookiesResponse(keyPairId, policy, signature)
        }

        // swipes, likes and matches
        "GET api/get_swipes_v2" -> swipes(r, r.user())
        "POST api/swipe" -> r.user().let { me -> swipe(me, r.body(SwipeBody::class.java)) }
        "GET api/dislike_likes" -> r.user().let { me ->
            val user = data.other(me, r.long("user_id"))
            data.likes.remove(me.id to user.id)
            data.dislikes += me.id to user.id
            DislikeLikeResponse(disliked = true)
        }
        "GET api/get_who_likes_me" -> whoLikesMe(r, r.user())
        "GET api/unmatch_user" -> r.user().let { me ->
            val user = data.other(me, r.long("user_id"))
            if (!data.matched(me.id, user.id)) throw ApiError(Codes.NOT_MATCHED, "not matched")
            unmatch(me, user)
            UnmatchUserResponse(unmatched = true)
        }
        "POST api/report_user" -> r.user().let { me ->
            val b = r.body(ReportUserBody::class.java)
            val user = data.users[b.reportedUser]?.takeIf { !it.deleted && it.id != me.id } ?: throw ApiError(Codes.NO_USER, "user not found")
            val unmatched = b.unmatch && data.matched(me.id, user.id)
            if (unmatched) unmatch(me, user)
            data.reports += Triple(me.id, user.id, "${b.reportReason} ${b.reportReasonText ?: ""}".trim())
            data.blocks += me.id to user.id
            chat.removeConversation(me.id, user.id)
            ReportUserResponse(reported = true, unmatched = unmatched)
        }
        "POST api/admin_hide_profile" -> admin(r).let {
            val b = r.body(HideUserBody::class.java)
            data.existing(b.userId).hidden = b.hideProfile
            HideUserResponse(updated = true)
        }

        // verification
        "GET api/start_verification" -> r.user().let { me ->
            val poses = (1..POSES).shuffled().take(2)
            val verification = Verification(data.newId(), me.id, poses[0], poses[1])
            data.verifications[verification.id] = verification
            StartVerificationResponse(verification.pose1, verification.pose2, verification.id)
        }
        "GET api/generate_verify_upload_signed_url" -> r.user().let { me ->
            val (signed, url) = server.signedUpload(r, "verify/${me.id}/${data.randomToken(8)}.jpg", me)
            GenerateVerifySignedUrlResponse(signed, url)
        }
        "POST api/complete_verification" -> r.user().let { me ->
            val b = r.body(CompleteVerificationBody::class.java)
            val verification = data.verifications[b.verificationId]?.takeIf { it.userId == me.id && !it.done }
                ?: throw ApiError(Codes.NO_VERIFICATION, "verification not started")
            uploaded(b.photoUrl1, "verify/${me.id}/")
            uploaded(b.photoUrl2, "verify/${me.id}/")
            verification.done = true
            me.verified = "w"
            CompleteVerificationResponse(completed = true)
        }
        "GET api/generate_selfie_verify_upload_signed_url" -> r.user().let { me ->
            val (signed, url) = server.signedUpload(r, "selfie/${me.id}/${data.randomToken(8)}.jpg", me)
            GenerateSelfieVerifySignedUrlResponse(signed, url)
        }
        "POST api/complete_selfie_verification" -> r.user().let { me ->
            val url = r.body(CompleteSelfieVerificationBody::class.java).photoUrl
            uploaded(url, "selfie/${me.id}/")
            me.selfieUrl = url
            me.verificationStatus = "w"
            CompleteSelfieVerificationResponse(completed = true)
        }

        // chat
        "GET api/request_firebase_token" -> RequestFirebaseTokenResponse("uid:" + r.user().id)
        "GET api/generate_upload_signed_chat_url" -> r.user().let { me ->
            val user = data.other(me, r.long("other_user_id"))
            if (!data.mayChat(me, user)) throw ApiError(Codes.NOT_MATCHED, "not matched")
            val key = BackendServer.chatPhotoKey(me.id, user.id, me.id, r.string("file_name"))
            GenerateSignedChatUrlResponse(server.signedUpload(r, key, me).first, key)
        }
        "POST api/send_text_message" -> r.user().let { me ->
            val b = r.body(SendTextMessageBody::class.java)
            val user = data.other(me, b.receiverId)
            if (b.text.isBlank()) throw ApiError(Codes.BAD_REQUEST, "text missing")
            if (!data.mayChat(me, user)) throw ApiError(Codes.NOT_MATCHED, "not matched")
            chat.deliver(me, user, chat.newKey(me.id, user.id), ChatMessage(type = "text", text = b.text))
            SendTextMessageResponse(sent = true)
        }
        "POST api/mark_conversation_as_read" -> r.user().let { me ->
            val other = r.body(MarkConversationAsReadBody::class.java).receiverId
            data.existing(other)
            chat.markRead(me.id, other)
            MarkConversationAsReadResponse(updated = true)
        }
        "POST api/send_admin_translated_message" -> admin(r).let { me ->
            val b = r.body(SendAdminTranslatedMessageBody::class.java)
            val user = data.existing(b.receiverId)
            // The support text in the user's language, else in English (the app's own fallback language).
            val texts = data.supportTexts[b.textId] ?: throw ApiError(Codes.BAD_REQUEST, "text_id unknown")
            val text = texts[b.langLocation] ?: texts["eng"] ?: throw ApiError(Codes.BAD_REQUEST, "no text in ${b.langLocation}")
            chat.deliver(me, user, chat.newKey(me.id, user.id), ChatMessage(type = "text", text = text))
            SendAdminTranslatedMessageResponse(sent = true)
        }
        "POST api/admin_remove_review_message" -> admin(r).let {
            val b = r.body(AdminRemoveReviewMessageBody::class.java)
            val message = data.messages.firstOrNull { m -> m.content.key == b.removeMessageId && (m.from == b.userId || m.to == b.userId) }
                ?: throw ApiError(Codes.NO_FILE, "message not found")
            chat.removeMessage(message)
            AdminRemoveReviewMessageResponse(deleted = true)
        }

        // push tokens and premium
        "POST api/firebase_push_token_registration" -> r.user().let { me ->
            val token = r.body(FirebaseMessagingTokenUpdateBody::class.java).token.ifBlank { throw ApiError(Codes.BAD_REQUEST, "token missing") }
            data.users.values.forEach { it.pushTokens.remove(token) }
            me.pushTokens += token
            FirebaseMessagingTokenUpdateResponse(updated = true)
        }
        "POST api/android_subscribe" -> r.user().let {
            // A purchase is valid only when the store confirms its token; there is no store here.
            r.body(AndroidSubscribeBody::class.java)
            throw ApiError(Codes.PURCHASE_NOT_VALID, "purchase token not valid")
        }
        "POST api/admin_grant_free_premium" -> admin(r).let { me ->
            val id = r.body(AdminGrantFreePremiumBody::class.java).premiumUserId
            val user = data.existing(id)
            user.premium = true
            data.push(user, data.pushData(me, "free_premium", null, "You got premium for free"))
            AdminGrantFreePremiumResponse(premiumSuccessful = true)
        }
        else -> null
    }

    private fun admin(r: Request): User = data.admin(r.user())

    private fun createUser(r: Request): CreateUserResponse {
        val b = r.body(CreateUserBody::class.java)
        data.checkEmail(b.email)
        if (b.password.length < 6) throw ApiError(Codes.PASSWORD_NOT_VALID, "password not valid")
        val user = data.createUser(b.email, b.name, b.birthday, b.gender)
        user.passwordHash = data.hash(b.password)
        user.language = b.language
        user.firebaseCountry = b.firebaseCountry
        return CreateUserResponse(user.id, data.newSession(user), user.gender)
    }

    private fun resetPassword(email: String): ResetPasswordResponse {
        val user = data.byEmail(email) ?: throw ApiError(Codes.EMAIL_NOT_FOUND, "email not found")
        val password = data.randomToken(5)
        user.pendingPassword = data.hash(password)
        data.mails += user.email to "Your new password: $password"
        return ResetPasswordResponse(success = true)
    }

    /** Signs in the Facebook identity's user, registering it when Facebook gave email, birthday and gender. */
    private fun facebookLogin(b: FacebookLoginBody): FacebookLoginResponse {
        val account = data.facebookAccount(b.facebookAccessToken)
        val gender = account.gender?.let { runCatching { BackendData.gender(it) }.getOrNull() }
        var user = data.users.values.firstOrNull { !it.deleted && it.facebookId == account.id }
            ?: account.email?.let { data.byEmail(it) }?.also { it.facebookId = account.id }
        val registered = user == null
        if (user == null) {
            if (account.email == null || account.birthday == null || gender == null) {
                return FacebookLoginResponse(gender = gender, genderDenied = gender == null, birthdayDenied = account.birthday == null,
                    emailDenied = account.email == null, userName = account.name, userEmail = account.email,
                    userBirthday = account.birthday?.format(DAY))
            }
            user = data.createUser(account.email, account.name, account.birthday.format(DAY), gender)
            user.facebookId = account.id
            user.language = b.language
            user.firebaseCountry = b.firebaseCountry
        }
        return FacebookLoginResponse(user.id, data.newSession(user), user.gender, registered, user.verificationStatus)
    }

    /** Registers a Facebook identity with what the user filled in for the data Facebook did not give. */
    private fun facebookRegistration(b: FacebookLoginCreateUserBody): FacebookLoginCreateUserResponse {
        val account = data.facebookAccount(b.facebookAccessToken)
        if (data.users.values.any { !it.deleted && it.facebookId == account.id }) throw ApiError(Codes.EMAIL_EXISTS, "already registered")
        val user = data.createUser(b.email, b.name, b.birthday, b.gender)
        user.facebookId = account.id
        user.language = b.language
        user.firebaseCountry = b.firebaseCountry
        return FacebookLoginCreateUserResponse(user.id, data.newSession(user), user.gender)
    }

    private fun updateProfile(user: User, b: UpdateProfileBody): UpdateProfileResponse {
        b.about?.let { user.about = it }
        b.ethnic?.let { user.ethnic = it }
        b.education?.let { user.education = it }
        b.profession?.let { user.profession = it }
        b.muslimSchool?.let { user.muslimSchool = it }
        b.alcohol?.let { user.alcohol = it }
        b.halal?.let { user.halal = it }
        b.hasChildren?.let { user.hasChildren = it }
        b.maritalStatus?.let { user.maritalStatus = it }
        b.religiousStatus?.let { user.religious = it }
        return UpdateProfileResponse(updated = true)
    }

    /** The file at [url] was uploaded through a signed URL under [prefix]. */
    private fun uploaded(url: String, prefix: String): String {
        val key = url.substringAfter("/" + BackendServer.STORAGE, "").substringBefore('?')
        if (!key.startsWith(prefix) || key !in data.files) throw ApiError(Codes.NO_FILE, "file not uploaded")
        return key
    }

    private fun updatePhoto(me: User, b: UpdatePhotoBody): UpdatePhotoResponse {
        if (uploaded(b.photoUrl, "photos/${me.id}/") != b.fileName) throw ApiError(Codes.NO_FILE, "file_name does not match photo_url")
        val photo = me.photos.firstOrNull { it.key == b.fileName } ?: Photo(data.newId(), b.fileName, b.photoUrl).also { me.photos += it }
        return UpdatePhotoResponse(photo.id, me.photos.indexOf(photo), photo.url, me.verified)
    }

    private fun swipe(me: User, b: SwipeBody): SwipeResponse {
        val user = data.other(me, b.userId)
        val key = me.id to user.id
        val newLike = b.like && key !in data.likes
        if (b.like) {
            data.dislikes -= key
            data.likes.putIfAbsent(key, LocalDateTime.now())
        } else {
            data.likes -= key
            data.dislikes += key
        }
        val matched = b.like && data.matched(me.id, user.id)
        if (matched && newLike) {
            data.push(user, data.pushData(me, "match", "New match", "You and ${me.name} like each other"))
            data.push(me, data.pushData(user, "match", "New match", "You and ${user.name} like each other"))
            chat.matched(me, user)
        } else if (newLike) {
            data.push(user, data.pushData(me, "like", "New like", "Someone likes you"))
        }
        return SwipeResponse(matched, user.id)
    }

    private fun unmatch(me: User, user: User) {
        data.likes -= me.id to user.id
        data.likes -= user.id to me.id
        data.dislikes += me.id to user.id
        data.dislikes += user.id to me.id
        chat.removeConversation(me.id, user.id)
    }

    /** Other users by the query's gender, ages (max_age excluded) and distance in km, nearest first. */
    private fun swipes(r: Request, me: User): GetSwipesResponse {
        val travelling = r.bool("travelling")
        val here = location(r.double("lat"), r.double("long"))
        if (here != null && !travelling) {
            me.lat = here.first
            me.lon = here.second
        }
        me.travelling = travelling
        val gender = r.query["gender"]?.let { BackendData.gender(it) }
        val minAge = r.int("min_age", 0)
        val maxAge = r.int("max_age", Int.MAX_VALUE)
        val distance = r.double("distance") ?: 0.0
        val users = data.users.values.asSequence()
            .filter { it.id != me.id && data.visible(me, it) && (me.id to it.id) !in data.likes && (me.id to it.id) !in data.dislikes }
            .filter { (gender == null || it.gender == gender) && it.age >= minAge && it.age < maxAge }
            .map { it to km(here, it) }
            .filter { (_, km) -> km == null || distance <= 0 || km <= distance }
            .sortedBy { it.second ?: Double.MAX_VALUE }
            .take(r.int("limit", 50))
            .map { (u, km) ->
                GetSwipeSwipeUserResponse(u.id, u.birthday.format(DAY), u.about, km, u.name, u.halal, u.alcohol, u.hasChildren,
                    u.maritalStatus, u.muslimSchool, u.education, u.religious, u.profession, u.ethnic, u.age, u.verified,
                    u.photos.mapIndexed { i, p -> GetSwipeSwipePhotoResponse(p.id, p.url, i) }, u.premium, u.firebaseCountry,
                    u.blurredPhotos, u.travelling)
            }
        return GetSwipesResponse(users.toList())
    }

    /**
     * liked=true: who liked me and waits for my answer; liked=false: whom I liked and who has not answered.
     * gender is the asking user's own (the app sends its user's): the list holds the other gender.
     */
    private fun whoLikesMe(r: Request, me: User): GetWhoLikesMeResponse {
        val liked = r.bool("liked")
        val gender = r.query["gender"]?.let { runCatching { BackendData.gender(it) }.getOrNull() }?.let { if (it == "m") "f" else "m" }
        val here = location(me.lat, me.lon)
        val users = data.likes.entries.asSequence()
            .mapNotNull { (k, date) ->
                val other = (if (liked && k.second == me.id) k.first else if (!liked && k.first == me.id) k.second else null)
                    ?: return@mapNotNull null
                val answer = if (liked) me.id to other else other to me.id
                if (answer in data.likes || answer in data.dislikes) null else data.users.getValue(other) to date
            }
            .filter { (u, _) -> data.visible(me, u) && (gender == null || u.gender == gender) }
            .sortedByDescending { it.second }
            .drop(r.int("offset", 0)).take(r.int("limit", 50))
            .map { (u, date) ->
                GetWhoLikesMeLikeUserResponse(u.id, u.birthday.format(DAY), u.about, km(here, u), u.name, u.halal, u.alcohol,
                    u.hasChildren, u.maritalStatus, u.muslimSchool, u.education, u.religious, u.profession, u.ethnic, u.age,
                    u.verified, u.photos.mapIndexed { i, p -> GetWhoLikesMeLikePhotoResponse(p.id, p.url, i) }, date.format(TIME),
                    u.premium, u.firebaseCountry, u.blurredPhotos, u.travelling)
            }
        return GetWhoLikesMeResponse(users.toList())
    }

    private fun profile(u: User) = GetProfileUserProfileResponse().apply {
        userId = u.id; name = u.name; birthday = u.birthday.format(DAY); about = u.about; hasChildren = u.hasChildren
        verified = u.verified; travelling = u.travelling; education = u.education; ethnic = u.ethnic
        firebaseCountry = u.firebaseCountry; maritalStatus = u.maritalStatus; muslimSchool = u.muslimSchool; age = u.age
        profession = u.profession; isAdmin = u.admin; religious = u.religious; isAlcohol = u.alcohol
        verificationStatus = u.verificationStatus; blurredPhotos = u.blurredPhotos; isHalal = u.halal; isPremium = u.premium
        profilePhotos = u.photos.mapIndexed { i, p ->
            GetProfileProfilePhotoResponse().apply { photoId = p.id; photoPosition = i; photoUrl = p.url }
        }
    }

    private fun otherUser(u: User) = GetUserGetUserResponse(u.id, u.name, u.birthday.format(DAY), u.about, u.halal, u.alcohol,
        u.hasChildren, u.maritalStatus, u.muslimSchool, u.education, u.religious, u.profession, u.age, u.ethnic, u.verified,
        u.photos.mapIndexed { i, p -> GetUserPhotoResponse(p.id, i, p.url) }, u.premium, u.firebaseCountry, u.blurredPhotos,
        u.hidden, u.language, u.travelling)

    private fun location(lat: Double?, lon: Double?): Pair<Double, Double>? =
        if (lat == null || lon == null || abs(lat) > 90 || abs(lon) > 180 || (abs(lat) < 1e-9 && abs(lon) < 1e-9)) null else lat to lon

    /** Great-circle distance in km from [here] to the user's last location, when both are known. */
    private fun km(here: Pair<Double, Double>?, user: User): Double? {
        val there = location(user.lat, user.lon) ?: return null
        if (here == null) return null
        val (lat1, lon1) = Math.toRadians(here.first) to Math.toRadians(here.second)
        val (lat2, lon2) = Math.toRadians(there.first) to Math.toRadians(there.second)
        val h = sin((lat2 - lat1) / 2).pow(2) + cos(lat1) * cos(lat2) * sin((lon2 - lon1) / 2).pow(2)
        return 2 * 6371.0 * asin(sqrt(h))
    }

    companion object {
        /** The number of poses start_verification picks two from. */
        const val POSES = 6
    }
}
