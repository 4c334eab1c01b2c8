// Stand-in for Fresco's no-op decode-buffer pool under the name PlatformDecoderFactory uses when
// pooling is skipped: it keeps nothing.
package buffers

import java.nio.ByteBuffer
import pools.ByteBufferPool

object PooledBufferHolder : ByteBufferPool {
    override fun release(buffer: ByteBuffer) {}
}
