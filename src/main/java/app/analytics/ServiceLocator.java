/*
 * Lazily created singleton that builds and wires the analytics services. The constructor makes one
 * message bus and a d_2 dispatcher over it, then passes that dispatcher to the event, location,
 * report, timer, I/O and scheduler components. One SessionController is shared by the report
 * Controller and the SourceBinder request pool. Only after every field is set does it queue a
 * TaskListener on that controller and two ServiceTasks, numbered 0 and 1, on the event dispatcher.
 */
package app.analytics;

import com.flurry.sdk.d_2;

public final class ServiceLocator {
    public static ServiceLocator instance;

    public final d_2 dispatcher;
    public final ConfigPublisher messageBus = new ConfigPublisher();
    public final LocaleTimezoneObserver primaryExecutor = new LocaleTimezoneObserver(0);
    public final LocaleTimezoneObserver secondaryExecutor = new LocaleTimezoneObserver(1);
    public final EventQueue eventQueue = new EventQueue();
    public final TimerService timerService;
    public final Controller reportManager;
    public final EventDispatcher sessionManager;
    public final LocationProvider configStore;
    public final ObjectPool retryPool;
    public final SourceBinder requestPool;
    public final ObjectPool fileCache;
    public final IoHandler ioHandler;
    public final ReportScheduler streamManager;
    public final ObjectPool defaultPool;

    public ServiceLocator() {
        // Not kept as a field; reportManager and requestPool receive this same instance.
        SessionController sessionController = new SessionController(this.messageBus);
        // Field initializers have run by now, so messageBus is set; the dispatcher must exist
        // before the components below that take it.
        this.dispatcher = new d_2(this.messageBus);
        this.sessionManager = new EventDispatcher(this.dispatcher);
        this.configStore = new LocationProvider(this.dispatcher);
        this.reportManager = new Controller(sessionController, this.dispatcher);
        this.timerService = new TimerService(this.dispatcher);
        this.ioHandler = new IoHandler(this.dispatcher);
        this.streamManager = new ReportScheduler(this.dispatcher);
        this.fileCache = new ObjectPool(1);
        // Needs streamManager, so it comes after it is assigned.
        this.requestPool = new SourceBinder(this.streamManager, sessionController);
        this.retryPool = new ObjectPool(0);
        this.defaultPool = new ObjectPool();
        // Background work is queued last, once every final field has been assigned.
        sessionController.runAsync(new TaskListener(sessionController));
        this.sessionManager.runAsync(new ServiceTask(this.sessionManager, 0));
        this.sessionManager.runAsync(new ServiceTask(this.sessionManager, 1));
    }

    /**
     * The first call builds every service while holding the class lock, so other callers block
     * until construction ends.
     */
    public static synchronized ServiceLocator getInstance() {
        ServiceLocator serviceLocator;
        synchronized (ServiceLocator.class) {
            if (instance == null) {
                instance = new ServiceLocator();
            }
            serviceLocator = instance;
        }
        return serviceLocator;
    }
}
