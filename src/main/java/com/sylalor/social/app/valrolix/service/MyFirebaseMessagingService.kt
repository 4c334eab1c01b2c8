/*
 * Turns incoming Firebase Cloud Messaging data payloads into local app state changes, broadcasts
 * and delayed notification jobs, and hands refreshed push tokens to a background upload job.
 * onMessageReceived first drops every message when no user credential is stored or notifications
 * are off, then dispatches on the payload's "type" key. Each branch checks the blocked flag,
 * whether any activity is open, and a night window in its own order before enqueuing a WorkManager
 * worker. The workers, not this service, build the notifications, and they get all their data
 * through string-keyed input Data. Preferences and ProfileManager are shared state that other
 * screens learn about through the broadcasts sent here.
 */
package com.sylalor.social.app.valrolix.service

import android.content.Intent
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.callbacks.ProfileManager
import app.prefs.AppPreferences
import app.logging.Logger
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.sylalor.social.app.valrolix.MyCustomApplication
import com.sylalor.social.app.valrolix.data.user.VerifyStatus
import com.sylalor.social.app.valrolix.workers.ShowLikeNotificationWorker
import com.sylalor.social.app.valrolix.workers.ShowMatchNotificationWorker
import com.sylalor.social.app.valrolix.workers.ShowMsgNotificationWorker
import com.sylalor.social.app.valrolix.workers.ShowPhotoRejectedWorker
import com.sylalor.social.app.valrolix.workers.ShowVerificationNotificationWorker
import com.sylalor.social.app.valrolix.workers.UpdateFirebaseMessagingTokenWorker
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Hilt generates the Hilt_MyFirebaseMessagingService base class, which injects the two fields
 * below when the service is created, so both callbacks can use them.
 */
@AndroidEntryPoint
class MyFirebaseMessagingService : Hilt_MyFirebaseMessagingService() {

    /**
     * Read on every message for the credential, notification, blocked and verification flags, and
     * written by the verification branches.
     */
    @Inject
    lateinit var sharedPreferencesData: AppPreferences
    /**
     * Holds the cached profile in memory; the free_premium, verification and photo_rejected
     * branches change it directly.
     */
    @Inject
    lateinit var myProfileSingleton:ProfileManager

    /**
     * The type branches are separate if statements rather than an else chain, but the type values
     * are distinct, so at most one branch runs per message. A return inside a branch ends the
     * whole call.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {



        // An empty credential means nobody is signed in, so even state-changing types such as
        // verification results are dropped here.
        if(sharedPreferencesData.getUserProfileCredential().isEmpty()){
            return
        }

        if(!sharedPreferencesData.userNotificationTurnOn){
            return
        }



        // Notification-style payloads with no data map are ignored completely; only the data map
        // is read.
        if (remoteMessage.data.isNotEmpty()) {

            val type = remoteMessage.data["type"]

            if(type != null){

                // All five chat-like types share one worker, ShowMsgNotificationWorker, and the
                // same payload keys.
                if(type == "text" || type == "giphy" || type == "free_premium"
                    || type == "ask_review" || type == "photo"){

                    // The profile flag change and broadcast happen before the blocked and
                    // foreground checks, so an open screen or a blocked user still sees the
                    // premium state change.
                    if(type == "free_premium"){

                        val user = myProfileSingleton.profile

                        if(user !=null){
                            user.isLiked = true
                        }

                        sendBroadcast(Intent("com.sylalor.social.app.valrolix.event.PREMIUM_ACKNOWLEDGE"))
                    }


                    if(sharedPreferencesData.userBlocked){
                        return
                    }

                    // Skip the notification while the app is in the foreground
                    if(application is MyCustomApplication){

                        val myApp = application as MyCustomApplication

                        val activityCount = myApp.getActivityCount()

                        // getActivityCount above zero means some activity is showing, so the
                        // system notification is skipped and the visible UI is relied on instead.
                        if(activityCount > 0){
                            return
                        }
                    }

                    val text = remoteMessage.data["text"]
                    val name = remoteMessage.data["name"]
                    val senderIdStr = remoteMessage.data["senderId"]
                    val isAdminStr = remoteMessage.data["isAdmin"]
                    val blurredPhotosStr = remoteMessage.data["blurredPhotos"]
                    val photoUrl = remoteMessage.data["otherUserPhotoUrl"]
                    val photoIdStr = remoteMessage.data["otherUserPhotoId"]
                    val myPhotoUrl = remoteMessage.data["receiverUserPhotoUrl"]
                    val myUserPhotoIdStr = remoteMessage.data["receiverUserPhotoId"]
                    val cloudFrontPairId = remoteMessage.data["cloudFrontKeyPairId"]
                    val cloudFrontPolicy = remoteMessage.data["cloudFrontPolicy"]
                    val cloudFrontSignature = remoteMessage.data["cloudFrontSignature"]

                    // A missing text, name or senderId silently skips the notification; the other
                    // keys are optional and may go into the Data as null.
                    if (text != null && name != null && senderIdStr != null) {

                        try{

                            // A non-numeric senderId throws NumberFormatException here, the catch
                            // below swallows it, and no work is enqueued.
                            val senderId = senderIdStr.toLong()

                            // toBoolean is true only for "true" in any letter case, so "1" or
                            // "yes" gives false, and a missing key also falls back to false.
                            val isAdmin : Boolean = isAdminStr?.toBoolean() ?: false
                            val blurredPhotos : Boolean = blurredPhotosStr?.toBoolean() ?: false

                            // -1 stands for "no photo id" when the key is missing or blank; a
                            // non-blank non-numeric value still throws and aborts.
                            var photoId : Long = -1

                            if(!photoIdStr.isNullOrBlank()){
                                photoId = photoIdStr.toLong()
                            }

                            var myUserPhotoId : Long = -1

                            if(!myUserPhotoIdStr.isNullOrBlank()){
                                myUserPhotoId = myUserPhotoIdStr.toLong()
                            }


                            // The key strings must match the keys ShowMsgNotificationWorker reads,
                            // because Data is a plain string-keyed map with no type checking.
                            val data = workDataOf(Pair("INPUT_DATA_IS_ADMIN",isAdmin),
                                Pair("INPUT_DATA_IS_BLURRED_PHOTOS",blurredPhotos),
                                Pair("INPUT_DATA_NAME",name),
                                Pair("INPUT_DATA_PHOTO_ID",photoId),
                                Pair("INPUT_DATA_PHOTO_URL",photoUrl),
                                Pair("INPUT_DATA_MY_PHOTO_ID",myUserPhotoId),
                                Pair("INPUT_DATA_MY_PHOTO_URL",myPhotoUrl),
                                Pair("INPUT_DATA_SENDER_ID",senderId),
                                Pair("INPUT_DATA_TEXT",text),
                                Pair("INPUT_DATA_AWS_PAIR_ID",cloudFrontPairId),
                                Pair("INPUT_DATA_AWS_POLICY",cloudFrontPolicy),
                                Pair("INPUT_DATA_AWS_SIGNATURE",cloudFrontSignature) )


                            // A fixed 30 000 ms delay means the notification shows about 30 s
                            // after arrival, even if the user opens the app during that time.
                            val simpleRequest = OneTimeWorkRequest.Builder(ShowMsgNotificationWorker::class.java)
                                .setInitialDelay(30000, TimeUnit.MILLISECONDS)
                                .setInputData(data)
                                .build()

                            // Plain enqueue rather than unique work, so each chat message gets its
                            // own worker and none replaces another.
                            WorkManager.getInstance(applicationContext).enqueue(listOf(simpleRequest))

                        }catch(ex : Exception){
                            ex.toString()
                            Logger.log()
                        }
                    }



                }

                if(type == "match"){




                    // No notifications during night hours
                    val currentTime = Calendar.getInstance()
                    // HOUR_OF_DAY uses the device's default time zone, in the range 0 to 23.
                    val currentHour = currentTime.get(Calendar.HOUR_OF_DAY)

                    // Hours 23 and 0 through 6 are suppressed. For example, 22:45 gives 22, which
                    // passes, and 06:59 gives 6, which returns.
                    if(currentHour > 22 || currentHour < 7){
                        return
                    }

                    if(sharedPreferencesData.userBlocked){
                        return
                    }

                    if(application is MyCustomApplication){

                        val myApp = application as MyCustomApplication

                        val activityCount = myApp.getActivityCount()

                        if(activityCount > 0){
                            return
                        }
                    }

                    val title = remoteMessage.data["title"]
                    val text = remoteMessage.data["text"]
                    val name = remoteMessage.data["name"]
                    val senderIdStr = remoteMessage.data["senderId"]
                    val isAdminStr = remoteMessage.data["isAdmin"]
                    val photoUrl = remoteMessage.data["otherUserPhotoUrl"]
                    val photoIdStr = remoteMessage.data["otherUserPhotoId"]
                    val blurredPhotosStr = remoteMessage.data["blurredPhotos"]



                    // Match needs title as well as text, name and senderId; without all four
                    // nothing is scheduled.
                    if (title != null && text != null && name != null && senderIdStr != null) {



                        try{

                            val senderId = senderIdStr.toLong()
                            val isAdmin : Boolean = isAdminStr?.toBoolean() ?: false
                            val blurredPhotos : Boolean = blurredPhotosStr?.toBoolean() ?: false
                            // Unlike the message branch, a blank otherUserPhotoId is not treated
                            // as absent: toLong throws, the catch swallows it, and no match
                            // notification is scheduled.
                            val photoId : Long = photoIdStr?.toLong() ?: -1

                            // The blurred flag uses the key INPUT_DATA_BLURRED_PHOTOS here, while
                            // the message branch uses INPUT_DATA_IS_BLURRED_PHOTOS. Each worker
                            // must read the key its own branch writes.
                            val data = workDataOf(Pair("INPUT_DATA_IS_ADMIN",isAdmin),
                                Pair("INPUT_DATA_BLURRED_PHOTOS",blurredPhotos),
                                Pair("INPUT_DATA_NAME",name),
                                Pair("INPUT_DATA_TITLE",title),
                                Pair("INPUT_DATA_PHOTO_ID",photoId),
                                Pair("INPUT_DATA_PHOTO_URL",photoUrl),
                                Pair("INPUT_DATA_SENDER_ID",senderId),
                                Pair("INPUT_DATA_TEXT",text) )




                            val simpleRequest = OneTimeWorkRequest.Builder(ShowMatchNotificationWorker::class.java)
                                .setInitialDelay(30000, TimeUnit.MILLISECONDS)
                                .setInputData(data)
                                .build()



                            WorkManager.getInstance(applicationContext).enqueue(listOf(simpleRequest))

                        }catch(ex : Exception){
                            ex.toString()
                            Logger.log()
                        }

                    }

                }


                if(type == "like"){

                    val currentTime = Calendar.getInstance()
                    val currentHour = currentTime.get(Calendar.HOUR_OF_DAY)

                    if(currentHour > 22 || currentHour < 7){
                        return
                    }

                    if(sharedPreferencesData.userBlocked){
                        return
                    }


                    if(application is MyCustomApplication){

                        val myApp = application as MyCustomApplication

                        val activityCount = myApp.getActivityCount()

                        if(activityCount > 0){
                            return
                        }
                    }

                    val text = remoteMessage.data["text"]
                    val title = remoteMessage.data["title"]

                    // Only text and title are passed on; any sender fields in a like payload are
                    // ignored.
                    if(text != null && title !=null){
                        val data = workDataOf(Pair("INPUT_DATA_TEXT",text),
                            Pair("INPUT_DATA_TITLE",title) )

                        val simpleRequest = OneTimeWorkRequest.Builder(ShowLikeNotificationWorker::class.java)
                            .setInitialDelay(60000, TimeUnit.MILLISECONDS)
                            .setInputData(data)
                            .build()

                        // REPLACE on a single unique name cancels a like notification still
                        // waiting and restarts the 60 s delay. Likes arriving at 0 s, 20 s and 50
                        // s therefore give one notification at about 110 s, carrying the last
                        // payload.
                        WorkManager.getInstance(applicationContext).enqueueUniqueWork(
                            "like_notification_worker",
                            ExistingWorkPolicy.REPLACE,
                            simpleRequest)
                    }

                }


                // Preferences, profile status and the broadcast are all updated before the
                // foreground and night checks. An open screen or a night-time arrival still
                // records the result; only the system notification is skipped.
                if(type == "verification_approved"  || type == "verification_denied" ){

                    var verified = false

                    if(type == "verification_approved"){

                        // Approval also clears the selfie-denied and pending flags, so the app
                        // leaves every pending or denied state at once.
                        sharedPreferencesData.showVerificationApprovedDialog = true
                        verified = true
                        sharedPreferencesData.isSelfieVerificationDenied = false
                        sharedPreferencesData.userBlPendingVerification = false
                    }

                    if(type == "verification_denied"){

                        // Denial clears only the pending flag and leaves
                        // isSelfieVerificationDenied unchanged.
                        sharedPreferencesData.showVerificationDeniedDialog = true
                        sharedPreferencesData.userBlPendingVerification = false
                    }

                    val profile = myProfileSingleton.profile

                    // Skipped when no profile is cached, though the preferences above are still
                    // written.
                    if(profile != null){
                        if(verified){
                            myProfileSingleton.updateVerifyStatus(VerifyStatus.VERIFIED)
                        }else{
                            myProfileSingleton.updateVerifyStatus(VerifyStatus.REJECTED)
                        }

                    }

                    val intent = Intent("com.sylalor.social.app.valrolix.event.VERIFICATION")
                    // Receivers tell approval from denial by this extra: true only for
                    // verification_approved.
                    intent.putExtra("DATA_VERIFIED", verified)

                    sendBroadcast(intent)

                    // Here the foreground check comes before the night check and no blocked check
                    // is made, so a blocked user can still get this notification.
                    if(application is MyCustomApplication){

                        val myApp = application as MyCustomApplication

                        val activityCount = myApp.getActivityCount()

                        if(activityCount > 0){
                            return
                        }
                    }

                    val currentTime = Calendar.getInstance()
                    val currentHour = currentTime.get(Calendar.HOUR_OF_DAY)

                    if(currentHour > 22 || currentHour < 7){
                        return
                    }


                    val text = remoteMessage.data["text"]
                    val title = remoteMessage.data["title"]

                    if(text != null && title !=null){
                        val data = workDataOf(Pair("INPUT_DATA_TEXT",text),
                            Pair("INPUT_DATA_TITLE",title) )

                        // Shares the unique name with the selfie and photo-rejected branches, so a
                        // newer one of those replaces this one while it is still pending.
                        val simpleRequest = OneTimeWorkRequest.Builder(ShowVerificationNotificationWorker::class.java)
                            .setInitialDelay(60000, TimeUnit.MILLISECONDS)
                            .setInputData(data)
                            .build()

                        WorkManager.getInstance(applicationContext).enqueueUniqueWork(
                            "verification_notification_worker",
                            ExistingWorkPolicy.REPLACE,
                            simpleRequest)
                    }

                }

                // Only the night window gates this notification; no foreground or blocked check is
                // made, so it is scheduled even while the app is open.
                if(type == "selfie_verification_denied"){
                    sharedPreferencesData.isSelfieVerificationDenied = true

                    sendBroadcast(Intent("com.sylalor.social.app.valrolix.event.SELFIEDENIED"))

                    val currentTime = Calendar.getInstance()
                    val currentHour = currentTime.get(Calendar.HOUR_OF_DAY)

                    if(currentHour > 22 || currentHour < 7){
                        return
                    }

                    val text = remoteMessage.data["text"]
                    val title = remoteMessage.data["title"]

                    if(text != null && title !=null){
                        val data = workDataOf(Pair("INPUT_DATA_TEXT",text),
                            Pair("INPUT_DATA_TITLE",title) )

                        val simpleRequest = OneTimeWorkRequest.Builder(ShowVerificationNotificationWorker::class.java)
                            .setInitialDelay(60000, TimeUnit.MILLISECONDS)
                            .setInputData(data)
                            .build()

                        WorkManager.getInstance(applicationContext).enqueueUniqueWork(
                            "verification_notification_worker",
                            ExistingWorkPolicy.REPLACE,
                            simpleRequest)
                    }

                }



                if(type == "photo_rejected"){

                    // The photo removal and the broadcast below do not depend on the notification
                    // fields. They run even when text, title or sender data are missing.
                    val photoIdToDeleteStr = remoteMessage.data["photoIdToDelete"]

                    if(photoIdToDeleteStr != null){

                        try{

                            val photoIdToDelete = photoIdToDeleteStr.toLong()

                            // Drop the rejected photo from the cached profile
                            myProfileSingleton.profile?.photos?.run {
                                val iterator = this.iterator()

                                while(iterator.hasNext()){

                                    val photo = iterator.next()

                                    if(photo.photoId == photoIdToDelete){
                                        iterator.remove()
                                    }

                                }
                            }
                        }catch(ex : Exception){
                            ex.toString()
                            Logger.log()
                        }

                    }

                    // Sent even when photoIdToDelete is missing or non-numeric, so listeners
                    // refresh whether or not anything was removed.
                    sendBroadcast(Intent("com.sylalor.social.app.valrolix.event.PHOTODELETED"))

                    val currentTime = Calendar.getInstance()
                    val currentHour = currentTime.get(Calendar.HOUR_OF_DAY)

                    if(currentHour > 22 || currentHour < 7){
                        return
                    }

                    if(application is MyCustomApplication){

                        val myApp = application as MyCustomApplication

                        val activityCount = myApp.getActivityCount()

                        if(activityCount > 0){
                            return
                        }
                    }

                    if(sharedPreferencesData.userBlocked){
                        return
                    }

                    val text = remoteMessage.data["text"]
                    val title = remoteMessage.data["title"]
                    val name = remoteMessage.data["name"]
                    val senderIdStr  = remoteMessage.data["senderId"]
                    val otherUserPhotoIdStr = remoteMessage.data["otherUserPhotoId"]
                    val otherUserPhotoUrl = remoteMessage.data["otherUserPhotoUrl"]

                    // name is required here too, even though the worker gets the sender only as
                    // INPUT_DATA_ADMIN_ID.
                    if(text != null && title !=null && senderIdStr !=null && name != null){

                        try{
                            val senderId = senderIdStr.toLong()
                            var photoId  : Long = -1

                            // Only a null id falls back to -1; a blank or non-numeric id throws,
                            // and the catch skips the notification.
                            if(otherUserPhotoIdStr != null){
                                photoId = otherUserPhotoIdStr.toLong()
                            }

                            val data = workDataOf(Pair("INPUT_DATA_TEXT",text),
                                Pair("INPUT_DATA_TITLE",title) ,
                                Pair("INPUT_DATA_NAME",name),
                                Pair("INPUT_DATA_PHOTO_ID",photoId),
                                Pair("INPUT_DATA_PHOTO_URL",otherUserPhotoUrl),
                                Pair("INPUT_DATA_ADMIN_ID",senderId))


                            val simpleRequest = OneTimeWorkRequest.Builder(ShowPhotoRejectedWorker::class.java)
                                .setInitialDelay(60000, TimeUnit.MILLISECONDS)
                                .setInputData(data)
                                .build()

                            // Uses the same unique name as the verification notifications, so with
                            // REPLACE this cancels any verification notification still waiting,
                            // and a later one cancels this.
                            WorkManager.getInstance(applicationContext).enqueueUniqueWork(
                                "verification_notification_worker",
                                ExistingWorkPolicy.REPLACE,
                                simpleRequest)

                        }catch(ex : Exception){
                            ex.toString()
                            Logger.log()

                        }

                    }
                }
            }

        }

    }

    /**
     * Tokens that arrive while signed out are not stored or queued, so they are never uploaded by
     * this method.
     */
    override fun onNewToken(token: String) {

        // A case-insensitive comparison with "" is just an emptiness test, the same check as
        // isEmpty in onMessageReceived.
        if (!sharedPreferencesData.getUserProfileCredential().equals("", ignoreCase = true)) {

            val data = workDataOf(Pair("firebase_msg_token", token))

            // The 120 s delay and REPLACE together mean that several token refreshes in quick
            // succession lead to one upload of the newest token, about 2 minutes after the last
            // one.
            val oneTimeWorkRequest = OneTimeWorkRequest.Builder(UpdateFirebaseMessagingTokenWorker::class.java)
                .setInitialDelay(120000, TimeUnit.MILLISECONDS)
                .setInputData(data)
                .build()

            WorkManager.getInstance(applicationContext).enqueueUniqueWork(
                "update_firebase_msg_token",
                ExistingWorkPolicy.REPLACE,
                oneTimeWorkRequest)

        }
    }

}
