/*
 * Runs one of several jobs chosen by mode, with target, first and second as its inputs. Mode 0
 * processes an AppEvent on the target while holding its lock, then drains an optional
 * MultiTypeHolder. Mode 1 rebuilds the session-to-block index in IndexStore, first moving block
 * files named by the old index into SenderBlock storage when the old main index exists. It then
 * queues follow-up tasks on the session, provider queue and handler, and registers modules and
 * add-ons. Mode 2 and any other mode hand second to the Consumer held in first.
 */
package app.analytics;

import android.util.Log;

import app.media.MultiTypeHolder;
import app.media.files.ConfigurableHandler;
import binding.TextBindingAdapters;
import context.AppContext;
import listeners.ListenerUtil;
import serialization.IndexEntryHandler;
import storage.BlockFile;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

public final class SenderTask extends BaseTask {
   /**
    * Selects the branch in run: 0, 1, 2, or any other value for the default Consumer call.
    */
   public final int mode;
   public final InlineExecutor target;
   /**
    * Mode-dependent input: the AppEvent in mode 0, the Consumer in mode 2 and the default branch;
    * mode 1 does not read it.
    */
   public final Object first;
   public final Object second;

   public SenderTask(InlineExecutor target, Object first, Object second, int mode) {
      this.mode = mode;
      this.target = target;
      this.first = first;
      this.second = second;
   }

   @Override
   public final void run() {
      switch (this.mode) {
         case 0:
            // The target must be of this type in mode 0 or the cast throws; the lock taken from it
            // is released in finally, so an exception in either call still unlocks it.
            com.flurry.sdk.c_2 sdk = (com.flurry.sdk.c_2) this.target;
            sdk.X.lock();

            try {
               com.flurry.sdk.c_2.j(
                  (com.flurry.sdk.c_2) this.target, (AppEvent) this.first
               );
               // Draining is skipped when no holder was given.
               if ((MultiTypeHolder) this.second != null) {
                  ((MultiTypeHolder) this.second).drainQueue();
               }
            } finally {
               sdk.X.unlock();
            }
            break;
         case 1:
            NetworkManager manager = NetworkManager.getInstance();
            // Session, index store and namespace all come from the NetworkManager singleton; the
            // namespace names both the old main index file and the main index read in the else
            // branch.
            SessionState session = manager.store.session;
            IndexStore indexStore = session.indexStore;
            String namespace = indexStore.namespace;

            ArrayList<String> sessionIds = new ArrayList<>();
            File oldIndexFile = AppContext.context.getFileStreamPath(".FlurrySenderIndex.info.".concat(String.valueOf(namespace)));
            oldIndexFile.exists();
            // When the old main index exists, its session IDs are copied, each session's blocks
            // are moved, the session index is rewritten under the new prefix and the old indexes
            // deleted; otherwise session IDs come from the main index file.
            if (oldIndexFile.exists()) {
               List oldIds = indexStore.readIndex(namespace);
               // An empty or null old index adds no sessions, but deleteIndex is still called for
               // the namespace below.
               if (oldIds != null && oldIds.size() > 0) {
                  sessionIds.addAll(oldIds);

                  for (String sessionId : sessionIds) {
                     List blockIds = indexStore.readIndex(sessionId);
                     // A session with no readable block list is skipped: nothing is rewritten for
                     // it, yet it stays in sessionIds for the reload below.
                     if (blockIds == null) {
                        androidx.appcompat.app.b_2.a(4, "No old file to replace");
                        continue;
                     }

                     // move each old block file into the new block storage
                     for (String blockId : (List<String>) blockIds) {
                        byte[] blockData = null;
                        com.facebook.imagepipeline.nativecode.c_2.b();
                        Objects.toString(
                           AppContext.context
                              .getFileStreamPath(".flurrydatasenderblock.".concat(String.valueOf(blockId)))
                        );
                        File oldBlockFile = AppContext.context.getFileStreamPath(".flurrydatasenderblock.".concat(String.valueOf(blockId)));
                        if (oldBlockFile.exists()) {
                           DataInputStream input = null;

                           try {
                              FileInputStream fileInput = new FileInputStream(oldBlockFile);
                              input = new DataInputStream(fileInput);
                              // Block layout: an unsigned 16-bit length, that many bytes, then a
                              // trailing unsigned short that is read and discarded. A length of 0
                              // or any read error leaves blockData null, so the block is not
                              // copied and its old file is kept.
                              int length = input.readUnsignedShort();
                              if (length == 0) {
                                 blockData = null;
                              } else {
                                 blockData = new byte[length];
                                 input.readFully(blockData);
                                 input.readUnsignedShort();
                              }
                           } catch (Throwable e) {
                              blockData = null;
                              Log.getStackTraceString(e);
                           } finally {
                              com.facebook.imagepipeline.nativecode.c_2.d(input);
                           }
                        }

                        // The old block file is deleted only after the write to the new block
                        // returns, so an unread block keeps its old file.
                        if (blockData != null) {
                           com.facebook.imagepipeline.nativecode.c_2.b();
                           Objects.toString(
                              AppContext.context
                                 .getFileStreamPath(".yflurrydatasenderblock.".concat(String.valueOf(blockId)))
                           );
                           SenderBlock.getBlockFile(blockId).write(new SenderBlock(blockData));
                           com.facebook.imagepipeline.nativecode.c_2.b();
                           Objects.toString(
                              AppContext.context
                                 .getFileStreamPath(".flurrydatasenderblock.".concat(String.valueOf(blockId)))
                           );
                           File staleBlockFile = AppContext.context.getFileStreamPath(".flurrydatasenderblock.".concat(String.valueOf(blockId)));
                           if (staleBlockFile.exists()) {
                              staleBlockFile.delete();
                           }
                        }
                     }

                     // The session's block list is rewritten under the new prefix even when some
                     // blocks were not moved, then deleteIndex is called for the session.
                     indexStore.writeIndex(blockIds, sessionId, ".YFlurrySenderIndex.info.");
                     IndexStore.deleteIndex(sessionId);
                  }
               }

               IndexStore.deleteIndex(namespace);
            } else {
               // Main index read through an IndexEntryHandler; a null result is logged and leaves
               // sessionIds empty.
               BlockFile mainIndex = new BlockFile(
                  AppContext.context.getFileStreamPath(IndexStore.indexFileName(indexStore.namespace)), namespace, 1, new IndexEntryHandler(0)
               );
               List entries = (List) mainIndex.read();
               if (entries == null) {
                  androidx.appcompat.app.b_2.a(4, "New main file also not found. returning..");
               } else {
                  for (IndexEntry entry : (List<IndexEntry>) entries) {
                     sessionIds.add(entry.id);
                  }
               }
            }

            // For each session ID, its index file is read and the block IDs are cached in
            // blockIndex; sessions whose read yields null or no entries are left out of the map.
            for (String sessionId : sessionIds) {
               List blockIds;
               // Locking indexStore keeps this read from overlapping other code that synchronizes
               // on the same store.
               synchronized (indexStore) {
                  com.facebook.imagepipeline.nativecode.c_2.b();
                  Objects.toString(AppContext.context.getFileStreamPath(IndexStore.indexFileName(sessionId)));
                  BlockFile sessionIndex = new BlockFile(
                     AppContext.context.getFileStreamPath(IndexStore.indexFileName(sessionId)),
                     ".YFlurrySenderIndex.info.",
                     1,
                     new ConfigurableHandler(0)
                  );
                  List entries = (List) sessionIndex.read();
                  if (entries == null) {
                     blockIds = Collections.emptyList();
                  } else {
                     ArrayList ids = new ArrayList();

                     for (IndexEntry entry : (List<IndexEntry>) entries) {
                        ids.add(entry.id);
                     }

                     blockIds = ids;
                  }
               }

               if (blockIds != null && !blockIds.isEmpty()) {
                  indexStore.blockIndex.put(sessionId, blockIds);
               }
            }

            // With the index loaded, follow-up work is queued: a task on the session, a null item
            // on the provider queue, then handler tasks.
            session.submit(new VerifiedDialogListener(session, 3));
            ((ProviderWrapper) manager.executor.provider).queue.enqueue(null);
            InlineExecutor handler = manager.handler;
            String directoryPath = TextBindingAdapters.getDirectoryPath();
            File directory = new File(directoryPath);
            // listFiles returns null when the path is not a readable directory; then no file-list
            // task is queued.
            File[] files = directory.listFiles();
            if (files != null) {
               int index = 0;

               while (index < files.length) {
                  if (files[index].isFile()) {
                     files[index].getName();
                  } else if (files[index].isDirectory()) {
                     files[index].getName();
                  }

                  ++index;
               }
            }

            System.out.println();
            List fileList = files != null ? Arrays.asList(files) : null;
            // SwitchTask code 20 is submitted only for a non-empty listing, while code 19 is
            // always submitted; an empty directory gives a zero-length array, so only code 19 goes
            // out.
            if (fileList != null && fileList.size() != 0) {
               handler.submit(new SwitchTask(20, handler, fileList));
            }

            handler.submit(new SwitchTask(19, handler, handler));
            // The flag, checked and set under the PermissionChecker class lock, lets the bridge
            // lookup run only once; a missing class is ignored and still sets the flag.
            synchronized (PermissionChecker.class) {
               if (!PermissionChecker.bridgeModuleLoaded) {
                  // the bridge module is optional
                  try {
                     Class bridgeClass = Class.forName("com.flurry.android.bridge.FlurryBridgeModule");
                     SelfieVerificationRepository.register(bridgeClass);
                  } catch (NoClassDefFoundError e) {
                  } catch (ClassNotFoundException e) {
                  }

                  PermissionChecker.bridgeModuleLoaded = true;
               }
            }

            LinkedHashMap modules = SelfieVerificationRepository.modules;
            ArrayList moduleEntries;
            // Values are copied under the map's lock, so the loop below iterates a snapshot rather
            // than the live map.
            synchronized (modules) {
               moduleEntries = new ArrayList(modules.values());
               ArrayList addOns = SelfieVerificationRepository.addOns;
            }

            for (ModuleEntry moduleEntry : (ArrayList<ModuleEntry>) moduleEntries) {
               "registration ".concat(String.valueOf(moduleEntry));

               try {
                  // Exceptions from instantiating a module class are caught and logged per entry,
                  // so one failing module does not stop the loop; entries with a null class are
                  // skipped.
                  Class moduleClass = moduleEntry.moduleClass;
                  if (moduleClass != null) {
                     ListenerUtil.checkCast(moduleClass.newInstance());
                     throw null;
                  }
               } catch (Exception e) {
                  Objects.toString(moduleEntry.moduleClass);
                  Log.getStackTraceString(e);
               }
            }

            // In mode 1 second holds the add-on list; a non-List value makes the cast throw, and
            // null means no add-ons.
            List addOnList = (List) this.second;
            synchronized (PermissionChecker.class) {
               // Like the bridge lookup, add-on handling runs once, guarded by its own flag under
               // the same class lock; the flag is set even when the list is null.
               if (!PermissionChecker.addOnsRegistered) {
                  if (addOnList != null) {
                     for (Object addOn : addOnList) {
                        ListenerUtil.checkCast(addOn);
                        ArrayList registeredAddOns = SelfieVerificationRepository.addOns;
                        "Register Add-On ".concat("null");
                     }
                  }

                  PermissionChecker.addOnsRegistered = true;
               }
            }

            synchronized (PermissionChecker.class) {
               // initialize runs on every mode-1 task, under the PermissionChecker class lock
               // shared with the two guarded blocks above.
               SelfieVerificationRepository.initialize();
            }
            break;
         case 2:
            ((Consumer) this.first).accept((QueuedItem) this.second);
            break;
         default:
            ((Consumer) this.first).accept((StatePair) this.second);
      }
   }
}
