// Stand-in for the Kotlin extensions of Firebase Realtime Database (firebase-database), not
// served here.
package com.google.firebase.database

import com.google.firebase.Firebase

fun Firebase.database(url: String): FirebaseDatabase = FirebaseDatabase.getInstance(url)
