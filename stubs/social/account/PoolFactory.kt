// Stand-in for the Fresco pool factory of another Fresco version (with its pool params) under the
// name PlatformDecoderFactory uses: the bitmap pool and the buffer count it preallocates.
package social.account

import com.facebook.imagepipeline.memory.BitmapPool

class PoolFactory(private val bitmapPool: BitmapPool, private val poolParams: PoolParams) {
    fun getBitmapPool() = bitmapPool

    fun getPoolParams() = poolParams
}

class PoolParams(val minSizeTotal: Int)
