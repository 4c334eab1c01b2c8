package util.threadlock

import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

internal class ThreadLocks {
    companion object LockProvider {
        private val threadLocksMap: MutableMap<String, Lock> = HashMap()

        // Returns the lock for the given key, creating it on first use
        private fun getThreadLock(key: String): Lock = synchronized(threadLocksMap) {
            // The same key always yields the same ReentrantLock, and locks are never removed; the
            // map is guarded by its own monitor.
            threadLocksMap.getOrPut(key) { ReentrantLock() }
        }
    }
}
