/*
 * Builds a platform image decoder chosen by Android API level. It hands the decoder the
 * PoolFactory's bitmap pool, a byte buffer pool and the caller's options. createByteBufferPool
 * either returns the shared PooledBufferHolder object or builds a new sized pool prefilled with 16
 * KiB heap buffers.
 */
package app.decoder

import android.os.Build
import buffers.PooledBufferHolder
import java.nio.ByteBuffer
import pools.ByteBufferPool
import pools.SizedByteBufferPool
import social.account.PoolFactory

object PlatformDecoderFactory {
    fun buildPlatformDecoder(
        poolFactory: PoolFactory,
        skipByteBufferPool: Boolean = false,
        platformDecoderOptions: DecoderOptions
    ): PlatformDecoder {
        // Both branches pass identical arguments, so only the decoder class changes. Each call
        // builds its own byte buffer pool.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Use OreoPlatformDecoder for API 26+
            OreoPlatformDecoder(
                poolFactory.getBitmapPool(),
                createByteBufferPool(poolFactory, skipByteBufferPool),
                platformDecoderOptions
            )
        } else {
            // Use legacy decoder for older versions
            LegacyPlatformDecoder(
                poolFactory.getBitmapPool(),
                createByteBufferPool(poolFactory, skipByteBufferPool),
                platformDecoderOptions
            )
        }
    }

    fun createByteBufferPool(
        poolFactory: PoolFactory,
        skipByteBufferPool: Boolean
    ): ByteBufferPool {
        return if (skipByteBufferPool) {
            PooledBufferHolder
        } else {
            // The pool size and the prefill count both read minSizeTotal. For example, a value of
            // 4 releases four buffers, 64 KiB in total.
            SizedByteBufferPool(
                poolFactory.getPoolParams().minSizeTotal
            ).also { pool ->
                // Pre-allocate buffers
                repeat(poolFactory.getPoolParams().minSizeTotal) {
                    pool.release(ByteBuffer.allocate(16 * 1024)) // 16KB buffers
                }
            }
        }
    }
}
