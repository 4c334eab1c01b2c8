package com.sylalor.social.app.valrolix.chat

import android.system.Os
import android.system.OsConstants
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.io.FileDescriptor

/**
 * The host's part of reading a picked photo: ExifInterface duplicates the photo's file descriptor
 * (Os.dup), which Robolectric leaves unimplemented. Here the descriptor stands for itself; seeks
 * are tracked as Robolectric's own ShadowOs tracks them.
 */
@Implements(Os::class)
class ShadowOsDup {
    companion object {
        private val offsets = HashMap<FileDescriptor, Long>()

        @JvmStatic
        @Implementation
        fun dup(fd: FileDescriptor): FileDescriptor = fd

        @JvmStatic
        @Implementation
        fun lseek(fd: FileDescriptor, offset: Long, whence: Int): Long = synchronized(offsets) {
            val at = if (whence == OsConstants.SEEK_CUR) (offsets[fd] ?: 0) + offset else offset
            offsets[fd] = at
            at
        }
    }
}
