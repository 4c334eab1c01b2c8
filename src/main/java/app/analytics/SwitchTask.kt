/*
 * Runs one of many small background jobs chosen by an integer kind, and each job casts its owner
 * and payload to the types that job expects. The kind must therefore match what owner and payload
 * really are, since no job checks before casting. Analytics frames pass through trackers and
 * dispatchers. Device facts such as locale, time zone, location and telephony state go to
 * consumers or an IoHandler, and file lists go to watchers and sinks. The frame path pairs timed
 * start and end events, runs each frame through the dispatcher's filters, and clears per-session
 * state once a terminal frame has passed.
 */
package app.analytics

import android.content.Context
import android.os.Build
import android.os.SystemClock
import android.telephony.SignalStrength
import android.telephony.TelephonyManager
import android.text.TextUtils
import app.bindings.TextBindingAdapters
import app.callbacks2.ViewUtils
import app.core.AppContext
import app.media.MultiTypeHolder
import app.util.ListenerUtil
import com.flurry.sdk.c_2
import java.io.File
import java.lang.reflect.InvocationTargetException
import java.util.Locale
import java.util.TimeZone

/**
 * Holds the job selector and two untyped slots whose meaning depends on kind; run999 reads owner
 * as a queue, and run21 reads it as another SwitchTask.
 */
class SwitchTask(val kind: Int, val owner: Any?, val payload: Any?) :
    BaseTask() {
    override fun run() {
        // Kinds 0 to 21 map one-to-one onto their jobs, and any other value falls through to the
        // consumer fan-out in run999.
        when (kind) {
            0 -> run0()
            1 -> run1()
            2 -> run2()
            3 -> run3()
            4 -> run4()
            5 -> run5()
            6 -> run6()
            7 -> run7()
            8 -> run8()
            9 -> run9()
            10 -> run10()
            11 -> run11()
            12 -> run12()
            13 -> run13()
            14 -> run14()
            15 -> run15()
            16 -> run16()
            17 -> run17()
            18 -> run18()
            19 -> run19()
            20 -> run20()
            21 -> run21()
            else -> run999()
        }
    }

    private fun run0() {
        val session = owner as SessionState
        // The sink is switched off only when the session holds a handle, but the payload key is
        // removed from pendingKeys in either case.
        if (session.handle != null) {
            FileListenerSink.setActive(false)
        }
        session.pendingKeys.remove(payload as String)
    }

    private fun run1() {
        val holder = owner as SessionHolder
        val event = payload as AppEvent
        // The counter event is dispatched ahead of the incoming event, so receivers see the count
        // before the frame it counts.
        if (c_2.Y == null && holder.isReady()) {
            // bump the persisted frame counter and report it before the frame itself
            val counter = kotlin.jvm.internal.k_2.g(0L, "frame.counter") + 1L
            kotlin.jvm.internal.k_2.b(counter, "frame.counter")
            (holder.dispatcher as c_2).k(FrameTypeProvider(FrameLogCounterEvent(counter), 16), null)
        }

        // A flush frame also moves the holder to state 3 and is dispatched with a MultiTypeHolder
        // built from this task as its second argument; every other frame goes out with null.
        if (event.type() == FrameType.FLUSH_FRAME) {
            holder.state = 3
            event.stamp()
            (holder.dispatcher as c_2)
                .k(event, MultiTypeHolder(this, 7))
        } else {
            event.type()
            event.stamp()
            (holder.dispatcher as c_2).k(event, null)
        }
    }

    private fun run2() {
        val tracker = owner as ReportedInfoTracker
        val frame = payload as AppEvent
        // The frame is processed once immediately, whatever its type; the map updates below only
        // record it for later replay.
        tracker.process(frame)
        val type = frame.type()
        var cached = ArrayList<AppEvent>()
        // latestByType is only updated for types already present as keys, so only pre-registered
        // types keep a latest value.
        if (tracker.latestByType.containsKey(type)) {
            tracker.latestByType[type] = frame
        }

        if (tracker.historyByType.containsKey(type)) {
            // A null list under a tracked key is replaced by the fresh local list, so the append
            // below never hits null.
            val list = tracker.historyByType[type] ?: cached
            list.add(frame)
            tracker.historyByType[type] = list
        }

        // flush
        if (FrameType.FLUSH_FRAME == frame.type()) {
            // On flush, the latest frame of each tracked type is reprocessed first, and then every
            // recorded history frame in insertion order.
            for ((_, e) in tracker.latestByType) {
                if (e != null) {
                    tracker.process(e)
                }
            }

            for ((_, e) in tracker.historyByType) {
                if (e != null && e.size != 0) {
                    var eventIndex = 0
                    val eventCount = e.size
                    while (eventIndex < eventCount) {
                        tracker.process(e[eventIndex])
                        ++eventIndex
                    }
                }
            }
        }
    }

    private fun run3() {
        BaseService.getInstance().post(FrameTypeProvider(
            StringTask(payload as String, 1), 9))
    }

    private fun run4() {
        val config = payload as Config
        val controller = owner as Controller
        val host = controller.host
        // The config is stored and change listeners are notified before the ListenerTask is
        // queued, so the task runs against the new config.
        host.config = config
        ControllerHost.notifyChanged(host)
        val session = controller.host.sessionController
        session.submit(ListenerTask(session, controller.host.controller, 1))
    }

    private fun run5() {
        val tracker = owner as ActivityTracker
        // The activity name is set at most once; after it is non-null, later payloads are ignored
        // even if their kind matches.
        if ((tracker.session as SessionController).activityName == null) {
            val activityInfo2 = payload as ActivityInfo2
            if (ViewUtils.matches(activityInfo2.kind, 1)) {
                (tracker.session as SessionController).activityName =
                    activityInfo2.extras.getString("activity_name")
                SessionController.notifyChanged(tracker.session as SessionController)
                val session = tracker.session as SessionController
                val dispatcher = session.activityDispatcher
                dispatcher.submit(ListenerTask(dispatcher, session.activityTracker, 1))
            }
        }
    }

    private fun run6() {
        (payload as Consumer<LocaleInfo>).accept(
            LocaleInfo(
                Locale.getDefault().language, Locale.getDefault().country))
    }

    private fun run7() {
        val provider = owner as LocationProvider
        // A null last-known location keeps the previously stored one, so the consumer still
        // receives the last value seen.
        var location = provider.lastKnownLocation()
        if (location != null) {
            provider.location = location
        }

        (payload as Consumer<LocationSnapshot>).accept(
            LocationSnapshot(provider.granted, provider.enabled, provider.location))
    }

    private fun run8() {
        val io = owner as IoHandler
        val signal = payload as SignalStrength?
        val ctx =
            AppContext.context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val networkOperatorName = ctx.networkOperatorName
        val networkOperator = ctx.networkOperator
        val simOperator = ctx.simOperator
        val simOperatorName = ctx.simOperatorName
        // simCarrierIdName exists only from API 28. NoSuchMethodError is also caught for devices
        // that lack it, and either case falls back to an empty string.
        val simCarName = if (Build.VERSION.SDK_INT >= 28) {
            try {
                ctx.simCarrierIdName?.toString() ?: ""
            } catch (e: NoSuchMethodError) {
                ""
            }
        } else {
            ""
        }
        val dataNt = try {
            // Without READ_PHONE_STATE, API 29 and later report unknown instead of calling
            // networkType. Any SecurityException also maps to unknown.
            if (PermissionChecker.isGranted("android.permission.READ_PHONE_STATE")) {
                ctx.dataNetworkType
            } else if (Build.VERSION.SDK_INT >= 29) {
                TelephonyManager.NETWORK_TYPE_UNKNOWN
            } else {
                ctx.networkType
            }
        } catch (e: java.lang.SecurityException) {
            TelephonyManager.NETWORK_TYPE_UNKNOWN
        }
        val dataNtName = dataNt.toString()
        val signalDbm = computeDbm(io, signal)
        // The IoHandler fields are overwritten and changed is set only when some value differs.
        // The SignalUpdate is submitted in every case.
        if (!TextUtils.equals(io.operatorName, networkOperatorName) ||
            !TextUtils.equals(io.operatorCode, networkOperator) ||
            !TextUtils.equals(io.simOperatorCode, simOperator) ||
            !TextUtils.equals(io.simCarrierName, simCarName) ||
            !TextUtils.equals(io.simOperatorName, simOperatorName) ||
            !TextUtils.equals(io.networkType, dataNtName) ||
            io.signalDbm != signalDbm) {
            io.changed = true
            io.operatorName = networkOperatorName
            io.operatorCode = networkOperator
            io.simOperatorCode = simOperator
            io.simCarrierName = simCarName
            io.simOperatorName = simOperatorName
            io.networkType = dataNtName
            io.signalDbm = signalDbm
        }

        io.submit(SignalUpdate(io, 3))
    }

    private fun computeDbm(io:IoHandler, signal: SignalStrength?): Int {
        // A null SignalStrength keeps the last stored dBm value.
        if (signal == null) {
            return io.signalDbm
        }

        if (Build.VERSION.SDK_INT >= 29) {
            try {
                val it = signal.cellSignalStrengths
                // Returns the first cell reading whose dBm is not Integer.MAX_VALUE, which Android
                // uses for an unavailable value. If every entry is unavailable, the code falls
                // through to the reflective getDbm call.
                for (cellSignal in it) {
                    val dbm = cellSignal.dbm
                    if (dbm != Integer.MAX_VALUE) {
                        return dbm
                    }
                }
            } catch (e: NoSuchMethodError) {
            }
        }

        return try {
            // getDbm is looked up by reflection. Any reflection failure falls back to the
            // per-technology readings in tryComputeNoDbm.
            val getDbm = signal.javaClass.getMethod("getDbm")
            getDbm.invoke(signal) as Int
        } catch (e: NoSuchMethodException) {
            tryComputeNoDbm(signal)
        } catch (e: IllegalAccessException) {
            tryComputeNoDbm(signal)
        } catch (e: InvocationTargetException) {
            tryComputeNoDbm(signal)
        }
    }

    private fun tryComputeNoDbm(signal: SignalStrength): Int {
        return if (signal.isGsm) {
            // GSM-family readings are tried in the order LTE, TD-SCDMA, WCDMA, and finally the raw
            // GSM strength.
            var dbm = IoHandler.readDbm(
                signal, "getLteDbm",
                "rsrp", 9)
            if (dbm == java.lang.Integer.MAX_VALUE) {
                dbm = IoHandler.readDbm(
                    signal,
                    "getTdScdmaDbm", "mTdscdma", 14)

                // signal level 0..4 of the TD-SCDMA reading
                val level = if (dbm <= -25 && dbm != java.lang.Integer.MAX_VALUE) {
                    if (dbm >= -49) {
                        4
                    } else if (dbm >= -73) {
                        3
                    } else if (dbm >= -97) {
                        2
                    } else {
                        if (dbm >= -110) 1 else 0
                    }
                } else {
                    0
                }
                if (level != 0) {
                    return dbm
                }

                dbm = IoHandler.readDbm(
                    signal, "getWcdmaDbm", "mWcdma",
                    17)
                if (dbm != Integer.MAX_VALUE) {
                    return dbm
                }

                var gsmSignalStrength: Int = signal.gsmSignalStrength
                // 99 marks an unknown GSM strength and becomes -1. Otherwise the value is
                // converted as strength*2-113, so 20 gives -73.
                if (gsmSignalStrength == 99) {
                    gsmSignalStrength = -1
                }

                if (gsmSignalStrength != -1) {
                    gsmSignalStrength * 2 - 113
                } else {
                    -1
                }
            } else {
                dbm
            }
        } else {
            val cdmaDbm = signal.cdmaDbm
            var evdoDbm = signal.evdoDbm
            // The lower of the two readings wins, and -120 counts as an absent EVDO value. For
            // example, EVDO -120 with CDMA -90 gives -90, and CDMA -100 with EVDO -80 gives -100.
            if (evdoDbm == -120 || cdmaDbm != -120 && cdmaDbm < evdoDbm) {
                evdoDbm = cdmaDbm
            }

            evdoDbm
        }
    }

    private fun run9() {
        val payload = payload as List<*>
        for (item in payload) {
            ListenerUtil.fail(item)
        }
    }

    private fun run10() {
        // The two branches differ only in the boolean passed to ConnectionParams, which is true
        // when the state matches 1. Both publish with the current service config.
        val isAdsRequest = ViewUtils.matches((payload as ConnectivityChange).state, 1)
        val self = owner as ItemClickListener
        if (isAdsRequest) {
            val params = ConnectionParams(true, self.service.config)
            self.service.publish(params)
        } else {
            val params = ConnectionParams(false, self.service.config)
            self.service.publish(params)
        }
    }

    private fun run11() {
        (owner as ItemClickListener).service.config = payload as Config
    }

    private fun run12() {
        (payload as Consumer<String>).accept(TimeZone.getDefault().id)
    }

    private fun run13() {
    }

    private fun run14() {
        val sink = owner as FileListenerSink
        // Files are appended before process runs, so the sink sees the new entries together with
        // any that were already queued.
        sink.files.addAll(payload as List<*>)
        sink.process()
    }

    private fun run15() {
        ListenerUtil.fail(owner)
        throw NullPointerException()
    }

    private fun run16() {
        (owner as FrameDispatcher).process(payload as AppEvent)
    }

    private fun run17() {
        val self = owner as FrameDispatcher2
        val lo = payload as AppEvent
        val frames: ArrayList<AppEvent>
        // Only timed analytics events take the pairing path. Non-timed events and other frame
        // types go through the terminal or plain branches.
        if (lo.type() == FrameType.ANALYTICS_EVENT && (lo.body as EventFrameData).timed) {
            frames = ArrayList()
            val data = lo.body as EventFrameData
            val eventName = data.name
            var cached = self.timedEvents.get(eventName) as MutableList<AppEvent>?
            if (data.isStart) {
                if (cached == null) {
                    cached = ArrayList()
                }

                // Start frames are queued per event name and emitted at once, so repeated starts
                // of one name can stay open together.
                cached.add(lo)
                self.timedEvents[eventName] = cached
                frames.add(lo)
            } else if (cached != null && cached.isNotEmpty()) {
                // An end frame closes the oldest open start of its name. For example, a start at
                // 1000 and an end at 4500 give duration 3500, and the end inherits the start's
                // sequence.
                val first = cached.removeAt(0)
                val body = first.body as EventFrameData
                data.sequence = body.sequence
                data.duration = data.timestamp - body.timestamp
                val firstParams = body.params
                if (firstParams != null) {
                    val finalParams = data.params
                    if (finalParams != null) {
                        val key = com.facebook.imagepipeline.nativecode.c_2.g("fl.parameter.limit.exceeded")
                        val warn = body.meta[key] as String?
                        val warnParams = data.meta
                        // If the start frame already carried the limit-exceeded marker, its meta
                        // is copied onto the end frame and the end's own params are dropped.
                        if (warn != null) {
                            warnParams.putAll(body.meta)
                            finalParams.clear()
                        } else {
                            // Start params fill only keys the end frame lacks, so end values win
                            // when a key appears in both.
                            if (firstParams.isNotEmpty()) {
                                for ((k, v) in firstParams) {
                                    if (!finalParams.containsKey(k)) {
                                        finalParams[k] = v
                                    }
                                }
                            }
                            // For example, 6 start params merged with 6 different end params give
                            // 12, which exceeds 10. The count "12" is then recorded under the
                            // end-event warning key, and the end params are replaced by the
                            // start's 6.
                            if (finalParams.size > 10) {
                                warnParams[com.facebook.imagepipeline.nativecode.c_2.g(
                                    "fl.parameter.limit.exceeded.on.endevent")] =
                                    com.facebook.imagepipeline.nativecode.c_2.g("${finalParams.size}")
                                finalParams.clear()
                                finalParams.putAll(firstParams)
                            }
                        }
                    }
                }
                frames.add(lo)
            } else {
                // An end frame with no open start of the same name is logged as dropped and never
                // reaches the filters.
                FrameDispatcher2.logDrop(FrameFilter.DROP_RESULT, lo)
            }
        }
        else if (FrameDispatcher2.isTerminal(lo)) {
            frames = ArrayList()
            // close every still open timed event
            for ((_, e) in self.timedEvents) {
                for (f in e) {
                    val orig = f.body as EventFrameData
                    val eventName = orig.name
                    val params = orig.sequence
                    val finishTime = System.currentTimeMillis()
                    val elapsedMs = finishTime - orig.timestamp
                    val extraParams = orig.params
                    val flag = orig.meta
                    val elapsedUptimeMs = SystemClock.elapsedRealtime()
                    val provider = EventFrameData(
                        eventName,
                        params,
                        2,
                        extraParams,
                        flag,
                        true,
                        false,
                        finishTime,
                        elapsedUptimeMs,
                        elapsedMs)
                    frames.add(EventFrameWrapper(provider))
                }
            }

            frames.add(lo)
        } else {
            frames = ArrayList()
            frames.add(lo)
        }

        for (frame in frames) {
            var handled = false
            // Filters run in order, and the first one returning a drop policy logs the drop and
            // stops the chain. Replacement frames from filters that did not drop are processed
            // immediately, ahead of the frame itself.
            for (c in self.filters) {
                val sampled = c.filter(frame)
                if (sampled.policy != DropPolicy.DO_NOT_DROP ) {
                    FrameDispatcher2.logDrop(sampled, frame)

                    handled = true
                    break
                }

                if (sampled.replacement != null) {
                    var eventFrameData = sampled.replacement as AppEvent?
                    self.process(eventFrameData!!)
                }
            }

            if (!handled) {
                frame.stamp()
                self.process(frame)
            } else {
                frame.type()
                frame.stamp()
            }
        }

        // Reset comes after all frames are dispatched, so the synthetic closing frames still pass
        // through filters that have not been reset. Clearing timedEvents stops later terminals
        // from closing the same starts again.
        if (FrameDispatcher2.isTerminal(lo)) {
            for (c in self.filters) {
                c.reset()
            }
            self.timedEvents.clear()
        }
    }

    private fun run18() {
        val self = owner as c_2
        self.X.lock()
        // unlock sits in finally, so it runs even when the call throws.
        try {
            c_2.j(self, payload as AppEvent)
        } finally {
            self.X.unlock()
        }
    }

    private fun run19() {
        // On API 29 and later the watcher is built from a File, and on earlier versions from the
        // path string. It is stored on the holder before startWatching is called.
        if (Build.VERSION.SDK_INT >= 29) {
            val ctx = TextBindingAdapters.directoryPath()
            val dir = File(ctx)
            (owner as FileWatcherHolder).observer = FileWatcher(dir, payload as FileObserverListener)
        } else {
            val ctx = TextBindingAdapters.directoryPath()
            (owner as FileWatcherHolder).observer = FileWatcher(ctx, payload as FileObserverListener)
        }
        (owner as FileWatcherHolder).observer.startWatching()
    }

    private fun run20() {
        val payload = payload as List<File>
        var num = payload.size
        val fileList = ArrayList<String>()
        // Paths that no longer exist are skipped, so the listener may receive an empty list.
        for (file in payload) {
            if (file.exists()) {
                fileList.add(file.absolutePath)
            }
        }
        val h = owner as FileWatcherHolder
        val listener = h.listener
        // With no listener attached, the collected paths are discarded.
        if (listener != null) {
            (listener as FileListenerSink).onFiles(fileList)
        }
    }

    private fun run21() {
        (payload as Consumer<Any?>).accept((owner as SwitchTask).payload)
    }

    private fun run999() {
        val queue = owner as QueueBase
        // Each consumer gets its own kind-21 task whose owner is this task. As a result, every
        // consumer is handed this task's payload on a separate run.
        for (consumer in queue.consumers) {
            queue.submit(
                SwitchTask(
                    21,
                    this, consumer)
            )
        }
    }
}
