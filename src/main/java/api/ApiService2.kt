/*
 * Declares a server's HTTP endpoints as a Retrofit interface, and Retrofit generates the
 * implementation at runtime from the annotations. Each method binds a relative path to a JSON body
 * or to query parameters, and converts the reply into a typed response class. The path resolves
 * against the Retrofit instance's base URL unless an @Url argument supplies the full address. The
 * first section needs no credentials, while in the second the caller passes an access-token header
 * on each request. Five endpoints are declared twice, as a suspend function and as a Call, so
 * coroutine code and callback or blocking code can both use them.
 */
package api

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
import com.sylalor.social.app.valrolix.api.responses.AndroidSubscribeResponse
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
import com.sylalor.social.app.valrolix.api.responses.GetProfileResponse
import com.sylalor.social.app.valrolix.api.responses.GetSwipesResponse
import com.sylalor.social.app.valrolix.api.responses.GetUserResponse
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
import com.sylalor.social.app.valrolix.api.responses.ValidateFacebookAccessTokenResponse
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query
import retrofit2.http.Url

interface ApiService2 {

    // **** BEGIN GENERIC NON-AUTH CALLS ****
    @Headers("Content-Type: application/json")
    @POST("api/user/create_user")
    suspend fun createUser(@Body user: CreateUserBody): CreateUserResponse

    /**
     * Posts LoginUserBody as JSON and suspends until the reply is converted to LoginUserResponse.
     * None of the six calls in this section take an access-token argument, so they can run before
     * the client holds a token. Below the marker, every call takes one except uploadFile and
     * uploadFileSuspend. A non-2xx status does not come back as a LoginUserResponse but as a
     * thrown HttpException. So if the server answers bad credentials with an error status, the
     * caller's catch block has to handle it.
     */
    @Headers("Content-Type: application/json")
    @POST("api/user/login_user")
    suspend fun loginUser(@Body user: LoginUserBody): LoginUserResponse

    /**
     * Posts FacebookLoginBody to the facebook_login_v2 path and suspends for a
     * FacebookLoginResponse. The _v2 suffix is only part of the path string, so moving to another
     * server revision means editing this annotation, not the base URL. Retrofit builds the request
     * from the annotations alone, so renaming the Kotlin function changes nothing on the wire.
     * Like the other calls before the authorised marker, it sends no access-token header. An error
     * status or a network failure arrives as an exception thrown from the suspend call, not as a
     * response object.
     */
    @Headers("Content-Type: application/json")
    @POST("api/user/facebook_login_v2")
    suspend fun facebookLogin(@Body user: FacebookLoginBody): FacebookLoginResponse

    /**
     * Posts a FacebookLoginCreateUserBody, a separate type from the one facebookLogin sends, so
     * the two Facebook requests serialize independent field sets and changing one body class
     * leaves the other request untouched. The server routes on the path
     * facebook_permission_denied_complete_reg; the Kotlin name completeFacebookRegistration is
     * never transmitted. The call suspends for a FacebookLoginCreateUserResponse and carries no
     * access-token header. It shares the JSON Content-Type declaration used by createUser,
     * loginUser and facebookLogin, while resetPassword and validateFacebookAccessToken send no
     * body and declare none.
     */
    @Headers("Content-Type: application/json")
    @POST("api/user/facebook_permission_denied_complete_reg")
    suspend fun completeFacebookRegistration(@Body user: FacebookLoginCreateUserBody): FacebookLoginCreateUserResponse

    /**
     * Sends no body: the address travels as the email query parameter of a GET, so it appears in
     * the request URL itself. The argument is nullable, and a null value makes Retrofit drop the
     * parameter altogether, sending a bare GET to api/user/reset_password. A non-null value is
     * percent-encoded, so a plus sign in an address reaches the server as %2B and is not read as a
     * space. The reply converts to ResetPasswordResponse, and error statuses are thrown as
     * HttpException.
     */
    @GET("api/user/reset_password")
    suspend fun resetPassword(@Query("email") email: String?): ResetPasswordResponse

    @GET
    suspend fun validateFacebookAccessToken(@Url url: String, @Query("access_token") accessToken: String): ValidateFacebookAccessTokenResponse

    // **** END GENERIC NON-AUTH CALLS ****

    // **** BEGIN AUTHORISED CALLS ****

    // Update the Firebase country
    @Headers("Content-Type: application/json")
    @POST("api/update_firebase_country")
    suspend fun updateFirebaseCountry(@Body body: UpdateFirebaseCountryBody, @Header("access-token") accessToken: String?): UpdateFirebaseCountryResponse

    // Register push token
    @Headers("Content-Type: application/json")
    @POST("api/firebase_push_token_registration")
    fun registerFirebasePushToken(@Body body: FirebaseMessagingTokenUpdateBody, @Header("access-token") accessToken: String?): Call<FirebaseMessagingTokenUpdateResponse>

    // Complete selfie verification
    @POST("api/complete_selfie_verification")
    suspend fun completeSelfieVerification(@Body body: CompleteSelfieVerificationBody, @Header("access-token") accessToken: String?): CompleteSelfieVerificationResponse

    // Start verification
    @GET("api/start_verification")
    suspend fun startVerification(@Header("access-token") accessToken: String?): StartVerificationResponse

    // Complete verification
    @POST("api/complete_verification")
    suspend fun completeVerification(@Body body: CompleteVerificationBody, @Header("access-token") accessToken: String?): CompleteVerificationResponse

    // Generate selfie verify signed url
    @GET("api/generate_selfie_verify_upload_signed_url")
    suspend fun generateSelfieVerifyUploadSignedUrl(@Header("access-token") accessToken: String?): GenerateSelfieVerifySignedUrlResponse

    // Upload a file to a signed url
    @PUT
    suspend fun uploadFileSuspend(@Url url: String, @Body body: RequestBody): ResponseBody

    // Generate signed chat URL
    @GET("api/generate_upload_signed_chat_url")
    fun generateUploadSignedChatUrl(@Query("file_name") fileName: String?, @Query("other_user_id") otherUserId: Long, @Header("access-token") accessToken: String?): Call<GenerateSignedChatUrlResponse>

    // Generate signed photo url
    @GET("api/generate_upload_signed_url")
    suspend fun generateUploadSignedUrl(@Header("access-token") accessToken: String?): GenerateSignedUrlResponse

    // Upload a file to a signed url
    @PUT
    fun uploadFile(@Url url: String, @Body body: RequestBody): Call<ResponseBody>

    // Likes fetch
    @GET("api/get_who_likes_me")
    fun getWhoLikesMeCall(@Query("liked") liked: Boolean, @Query("limit") limit: Int, @Query("offset") offset: Int, @Query("gender") gender: String?, @Header("access-token") accessToken: String?): Call<GetWhoLikesMeResponse>

    // Likes fetch
    @GET("api/get_who_likes_me")
    suspend fun getWhoLikesMe(@Query("liked") liked: Boolean, @Query("limit") limit: Int, @Query("offset") offset: Int, @Query("gender") gender: String?, @Header("access-token") accessToken: String?): GetWhoLikesMeResponse

    // Request Firebase token
    @GET("api/request_firebase_token")
    fun requestFirebaseToken(@Header("access-token") accessToken: String?): Call<RequestFirebaseTokenResponse>

    // Profile fetch
    @GET("api/get_profile")
    fun getProfile(@Header("access-token") accessToken: String?): Call<GetProfileResponse>

    // Mark conversation as read
    @Headers("Content-Type: application/json")
    @POST("api/mark_conversation_as_read")
    fun markConversationAsRead(@Body body: MarkConversationAsReadBody, @Header("access-token") accessToken: String?): Call<MarkConversationAsReadResponse>

    // Admin remove review message
    @Headers("Content-Type: application/json")
    @POST("api/admin_remove_review_message")
    suspend fun adminRemoveReviewMessage(@Body body: AdminRemoveReviewMessageBody, @Header("access-token") accessToken: String?): AdminRemoveReviewMessageResponse

    // Send admin translated message
    @Headers("Content-Type: application/json")
    @POST("api/send_admin_translated_message")
    suspend fun sendAdminTranslatedMessage(@Body body: SendAdminTranslatedMessageBody, @Header("access-token") accessToken: String?): SendAdminTranslatedMessageResponse

    // Admin grant free premium
    @Headers("Content-Type: application/json")
    @POST("api/admin_grant_free_premium")
    suspend fun adminGrantFreePremium(@Body body: AdminGrantFreePremiumBody, @Header("access-token") accessToken: String?): AdminGrantFreePremiumResponse

    // Account deletion
    @DELETE("api/delete_profile")
    suspend fun deleteProfile(@Header("access-token") accessToken: String?): DeleteProfileResponse

    // Account hiding
    @Headers("Content-Type: application/json")
    @POST("api/admin_hide_profile")
    suspend fun adminHideProfile(@Body body: HideUserBody, @Header("access-token") accessToken: String?): HideUserResponse

    // User reporting
    @POST("api/report_user")
    suspend fun reportUser(@Body body: ReportUserBody, @Header("access-token") accessToken: String?): ReportUserResponse

    // Set profile delete alcohol
    @DELETE("api/update_profile_delete_alcohol")
    suspend fun deleteProfileAlcohol(@Header("access-token") accessToken: String?): DeleteProfileAlcoholResponse

    // Set profile delete halal
    @DELETE("api/update_profile_delete_halal")
    suspend fun deleteProfileHalal(@Header("access-token") accessToken: String?): DeleteProfileHalalResponse

    // Set profile delete marital status
    @DELETE("api/update_profile_delete_marital_status")
    suspend fun deleteProfileMaritalStatus(@Header("access-token") accessToken: String?): DeleteProfileMaritalStatusResponse

    // Set profile delete ethnic
    @DELETE("api/update_profile_delete_ethnic")
    suspend fun deleteProfileEthnic(@Header("access-token") accessToken: String?): DeleteProfileEthnicResponse

    // Set profile delete muslim school
    @DELETE("api/update_profile_delete_muslim_school")
    suspend fun deleteProfileMuslimSchool(@Header("access-token") accessToken: String?): DeleteProfileMuslimSchoolResponse

    // Set profile delete religious
    @DELETE("api/update_profile_delete_religious")
    suspend fun deleteProfileReligious(@Header("access-token") accessToken: String?): DeleteProfileReligiousResponse

    // Set profile delete children
    @DELETE("api/update_profile_delete_children")
    suspend fun deleteProfileChildren(@Header("access-token") accessToken: String?): DeleteProfileChildrenResponse

    // Set profile delete education
    @DELETE("api/update_profile_delete_education")
    suspend fun deleteProfileEducation(@Header("access-token") accessToken: String?): DeleteProfileEducationResponse

    // Set profile delete profession
    @DELETE("api/update_profile_delete_profession")
    suspend fun deleteProfileProfession(@Header("access-token") accessToken: String?): DeleteProfileProfessionResponse

    // Update profile
    @Headers("Content-Type: application/json")
    @POST("api/update_profile")
    suspend fun updateProfile(@Body body: UpdateProfileBody, @Header("access-token") accessToken: String?): UpdateProfileResponse

    // Set profile update halal
    @Headers("Content-Type: application/json")
    @POST("api/update_profile_halal")
    suspend fun updateProfileHalal(@Body body: UpdateProfileHalalBody, @Header("access-token") accessToken: String?): UpdateProfileHalalResponse

    // Set profile update halal
    @Headers("Content-Type: application/json")
    @POST("api/update_profile_halal")
    fun updateProfileHalalCall(@Body body: UpdateProfileHalalBody, @Header("access-token") accessToken: String?): Call<UpdateProfileHalalResponse>

    // Set profile update alcohol
    @Headers("Content-Type: application/json")
    @POST("api/update_profile_alcohol")
    fun updateProfileAlcoholCall(@Body body: UpdateProfileAlcoholBody, @Header("access-token") accessToken: String?): Call<UpdateProfileAlcoholResponse>

    // Set profile update alcohol
    @Headers("Content-Type: application/json")
    @POST("api/update_profile_alcohol")
    suspend fun updateProfileAlcohol(@Body body: UpdateProfileAlcoholBody, @Header("access-token") accessToken: String?): UpdateProfileAlcoholResponse

    // Set profile update marital status
    @Headers("Content-Type: application/json")
    @POST("api/update_profile_marital_status")
    suspend fun updateProfileMaritalStatus(@Body body: UpdateProfileMaritalStatusBody, @Header("access-token") accessToken: String?): UpdateProfileMaritalStatusResponse

    // Set profile update ethnic
    @Headers("Content-Type: application/json")
    @POST("api/update_profile_ethnic")
    suspend fun updateProfileEthnic(@Body body: UpdateProfileEthnicBody, @Header("access-token") accessToken: String?): UpdateProfileEthnicResponse

    // Set profile update muslim school
    @Headers("Content-Type: application/json")
    @POST("api/update_profile_muslim_school")
    suspend fun updateProfileMuslimSchool(@Body body: UpdateProfileMuslimSchoolBody, @Header("access-token") accessToken: String?): UpdateProfileMuslimSchoolResponse

    // Set profile update religious
    @Headers("Content-Type: application/json")
    @POST("api/update_profile_religious")
    suspend fun updateProfileReligious(@Body body: UpdateProfileReligiousBody, @Header("access-token") accessToken: String?): UpdateProfileReligiousResponse

    // Update profile children
    @Headers("Content-Type: application/json")
    @POST("api/update_profile_has_children")
    suspend fun updateProfileChildren(@Body body: UpdateProfileChildrenBody, @Header("access-token") accessToken: String?): UpdateProfileChildrenResponse

    // Update profile children
    @Headers("Content-Type: application/json")
    @POST("api/update_profile_has_children")
    fun updateProfileChildrenCall(@Body body: UpdateProfileChildrenBody, @Header("access-token") accessToken: String?): Call<UpdateProfileChildrenResponse>

    // Update profile education
    @Headers("Content-Type: application/json")
    @POST("api/update_profile_education")
    suspend fun updateProfileEducation(@Body body: UpdateProfileEducationBody, @Header("access-token") accessToken: String?): UpdateProfileEducationResponse

    // Update profile profession
    @Headers("Content-Type: application/json")
    @POST("api/update_profile_profession")
    suspend fun updateProfileProfession(@Body body: UpdateProfileProfessionBody, @Header("access-token") accessToken: String?): UpdateProfileProfessionResponse

    // Update profile about
    @Headers("Content-Type: application/json")
    @POST("api/update_profile_about")
    suspend fun updateProfileAbout(@Body body: UpdateProfileAboutBody, @Header("access-token") accessToken: String?): UpdateProfileAboutResponse

    /**
     * Posts UpdateProfileNameBody as JSON with the access-token header and suspends for an
     * UpdateProfileNameResponse; this endpoint has no Call variant. It follows the pattern of the
     * other single-field setters: each field has its own path and body type, separate from the
     * all-in-one updateProfile. Several fields also have a DELETE twin under
     * update_profile_delete_*, which sends no body. A null token leaves the header out instead of
     * sending an empty value, so the request still goes out. If the server rejects it with an
     * error status, that surfaces as a thrown HttpException.
     */
    @Headers("Content-Type: application/json")
    @POST("api/update_profile_name")
    suspend fun updateProfileName(@Body body: UpdateProfileNameBody, @Header("access-token") accessToken: String?): UpdateProfileNameResponse

    // Update profile birthday
    @Headers("Content-Type: application/json")
    @POST("api/update_profile_birthday")
    suspend fun updateProfileBirthday(@Body body: UpdateProfileBirthdayBody, @Header("access-token") accessToken: String?): UpdateProfileBirthdayResponse

    // Update profile blurred photos
    @Headers("Content-Type: application/json")
    @POST("api/update_blurred_photos")
    suspend fun updateBlurredPhotos(@Body body: UpdateBlurPhotosBody, @Header("access-token") accessToken: String?): UpdateBlurPhotosResponse

    // Update profile photo
    @Headers("Content-Type: application/json")
    @POST("api/update_photo")
    suspend fun updatePhoto(@Body post: UpdatePhotoBody, @Header("access-token") accessToken: String?): UpdatePhotoResponse

    // Delete photos
    @DELETE("api/delete_photos")
    suspend fun deletePhoto(@Query("photo_id") photoId: Long, @Header("access-token") accessToken: String?): DeletePhotoResponse

    // Reorder photos
    @Headers("Content-Type: application/json")
    @POST("api/reorder_photos")
    fun reorderPhotos(@Body body: ReorderPhotosBody, @Header("access-token") accessToken: String?): Call<ReorderPhotosResponse>

    // Swipe
    @Headers("Content-Type: application/json")
    @POST("api/swipe")
    fun swipe(@Body post: SwipeBody, @Header("access-token") accessToken: String?): Call<SwipeResponse>

    // Dislike like
    @GET("api/dislike_likes")
    fun dislikeLike(@Query("user_id") userId: Long, @Header("access-token") accessToken: String?): Call<DislikeLikeResponse>

    // Swipes
    @GET("api/get_swipes_v2")
    fun getSwipes(@Query("lat") coordinateLat: Double, @Query("long") coordinateLong: Double, @Query("limit") limit: Int, @Query("distance") distance: Float, @Query("gender") gender: String?, @Query("min_age") minAge: Int, @Query("max_age") maxAge: Int, @Query("travelling") travelling: Boolean, @Header("access-token") accessToken: String?): Call<GetSwipesResponse>

    // Unmatch user
    @GET("api/unmatch_user")
    suspend fun unmatchUser(@Query("user_id") userId: Long, @Header("access-token") accessToken: String?): UnmatchUserResponse

    // Send text message
    @Headers("Content-Type: application/json")
    @POST("api/send_text_message")
    fun sendTextMessage(@Body body: SendTextMessageBody, @Header("access-token") accessToken: String?): Call<SendTextMessageResponse>

    // Generate verification upload signed url
    @GET("api/generate_verify_upload_signed_url")
    suspend fun generateVerifyUploadSignedUrl(@Header("access-token") accessToken: String?): GenerateVerifySignedUrlResponse

    // Android subscription
    @Headers("Content-Type: application/json")
    @POST("api/android_subscribe")
    suspend fun androidSubscribe(@Body body: AndroidSubscribeBody, @Header("access-token") accessToken: String?): AndroidSubscribeResponse

    // Generate public photos cookies
    @GET("api/generate_public_photos_cookies")
    fun generatePublicPhotosCookies(@Header("access-token") accessToken: String?): Call<GeneratePublicPhotosCookiesResponse>

    // User fetch
    @GET("api/get_user")
    suspend fun getUser(@Query("user_id") userId: Long, @Header("access-token") accessToken: String?): GetUserResponse

    // **** END AUTHORISED CALLS ****
}
