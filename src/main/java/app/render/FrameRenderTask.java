/*
 * Builds the bitmap for frame startIndex from the nearest earlier frame it can find. run walks
 * indices from startIndex down to 0 through a FrameMapper and takes the first pair of index and
 * bitmap reference that the mapped sequence yields. That bitmap is wrapped by the allocator and
 * stored in the renderer's frame cache under every later index through startIndex, and the wrapped
 * reference goes to onComplete. getPriority and compareTo let BackgroundExecutors' priority queue
 * order this task against others.
 */
package app.render;

import android.graphics.Bitmap;

import java.util.Iterator;

import ranges.IndexProgression;
import ranges.IndexRange;

import tuples.Pair2;

import collections.BitmapFragment;
import collections.ClearClickListener;

import sequences.MappedSequence;
import sequences.SequenceIterator;
import sequences.Sequences;

import callbacks.Callback;

import handlers.CompletionCallback;

import bitmaps.BitmapAllocator;

import rendering.FrameRenderer;

import mapping.FrameMapper;

import references.ReleasableReference;

import cache.FrameCache;

import ordering.AppContext;

public final class FrameRenderTask implements PrioritizedTask {

   public final FrameRenderer bitmapFrameRenderer;
   public final BitmapAllocator bitmapFactory;
   public final Callback frameProvider;
   public final Callback onComplete;
   public final int priority;
   public final int startIndex;

   public FrameRenderTask( final int startIndex, final FrameMapper frameProvider, final CompletionCallback onComplete,
                           final BitmapAllocator bitmapFactory, final FrameRenderer bitmapFrameRenderer ) {

      this.startIndex = startIndex;
      this.frameProvider = frameProvider;
      // The priority is fixed at 2 whatever the caller passes, so all render tasks rank equally
      // among themselves.
      this.priority = 2;
      this.onComplete = onComplete;
      this.bitmapFactory = bitmapFactory;
      this.bitmapFrameRenderer = bitmapFrameRenderer;
   }

   @Override public final int getPriority() {
      return this.priority;
   }

   @Override public int compareTo( Object o ) {
      // Ordering is left to AppContext.comparePriority, which the priority queue uses to choose
      // the next task to run.
      return AppContext.comparePriority( this, ( PrioritizedTask ) o );
   }

   @Override
   public final void run() {
      // Frame indices from startIndex down to 0
      IndexProgression frameRequestIndices = new IndexProgression( this.startIndex, 0, -1 );

      MappedSequence indexBitmapPairSequence = Sequences.map( BitmapFragment.asSequence( frameRequestIndices ), new FrameMapper( this, 5 ) );
      SequenceIterator pairIterator = new SequenceIterator( indexBitmapPairSequence );
      Pair2 indexBitmapPair = (Pair2) ( !pairIterator.hasNext() ? null : pairIterator.next() );

      // With no pair, onComplete receives null, so callers must treat null as "nothing rendered".
      if( indexBitmapPair == null ) {
         this.onComplete.invoke( (Object) null);
         return;
      }

      ReleasableReference bitmapRef = (ReleasableReference) indexBitmapPair.second;
      Bitmap firstBitmap = (Bitmap) bitmapRef.get();
      ReleasableReference rendererFirstBitmapRef = this.bitmapFactory.wrap( firstBitmap );

      // Render the frames after the found one, up to startIndex, onto the new bitmap
      IndexRange cacheableFrameRequestIndices = new IndexRange(  ((Number)indexBitmapPair.first).intValue() + 1, this.startIndex );

      Iterator iterator = cacheableFrameRequestIndices.iterator();

      while(iterator.hasNext()) {
         int frameIndex = ((ClearClickListener)iterator).nextInt();

         Bitmap rendererFirstBitmap = (Bitmap)rendererFirstBitmapRef.get();

         FrameCache frameCache = (FrameCache) this.bitmapFrameRenderer;

         // The renderer must also be a FrameCache; otherwise this cast throws ClassCastException.
         frameCache.put(frameIndex, rendererFirstBitmap);
      }

      this.onComplete.invoke( rendererFirstBitmapRef );
   }
}
