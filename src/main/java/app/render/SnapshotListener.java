package app.render;

import java.util.LinkedHashMap;

/**
 * Callback that receives each snapshot of ordered images and is notified when the snapshots are
 * reset.
 */
public interface SnapshotListener {

   void onSnapshot(final LinkedHashMap images);
   void onReset();
}
