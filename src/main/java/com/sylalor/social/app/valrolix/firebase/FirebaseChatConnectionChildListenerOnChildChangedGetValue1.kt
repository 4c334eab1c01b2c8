/*
 * Type token letting Firebase Database deserialize a snapshot into nullable ChatMessage.
 */
package com.sylalor.social.app.valrolix.firebase

import app.chat2.ChatMessage
import com.google.firebase.database.GenericTypeIndicator

internal class FirebaseChatConnectionChildListenerOnChildChangedGetValue1 : GenericTypeIndicator<ChatMessage?>() {}
