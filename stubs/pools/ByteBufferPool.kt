// Stand-in for Fresco's decode-buffer pools of another Fresco version under the names
// PlatformDecoderFactory uses: a pool keeps released buffers up to its size.
package pools

import java.nio.ByteBuffer

interface ByteBufferPool {
    fun release(buffer: ByteBuffer)
}

class SizedByteBufferPool(private val maxSize: Int) : ByteBufferPool {
    private val buffers = ArrayDeque<ByteBuffer>()

    @Synchronized
    override fun release(buffer: ByteBuffer) {
        if (buffers.size < maxSize) buffers.addLast(buffer)
    }
}
