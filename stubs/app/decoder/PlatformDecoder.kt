// Stand-in for Fresco's platform decoders of another Fresco version under the names
// PlatformDecoderFactory builds: each holds the pools and options it is built with.
package app.decoder

import com.facebook.imagepipeline.memory.BitmapPool
import pools.ByteBufferPool

abstract class PlatformDecoder(val bitmapPool: BitmapPool, val bufferPool: ByteBufferPool, val options: DecoderOptions)

class OreoPlatformDecoder(bitmapPool: BitmapPool, bufferPool: ByteBufferPool, options: DecoderOptions) :
    PlatformDecoder(bitmapPool, bufferPool, options)

class LegacyPlatformDecoder(bitmapPool: BitmapPool, bufferPool: ByteBufferPool, options: DecoderOptions) :
    PlatformDecoder(bitmapPool, bufferPool, options)
