/*
 * Executor that queues tasks in FIFO order and hands them to a parent executor, either one at a
 * time or all at once when drainAll is set. submit wraps plain runnables in OwnedTask, queues them
 * and drains the queue. Completion comes back through onTaskDone, which clears currentTask and
 * drains again. execute blocks the caller until a placeholder slot is dispatched and done, then
 * runs the task on the caller's thread and releases the slot.
 */
package app.analytics;

import java.util.LinkedList;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;

public abstract class SerialExecutor extends TaskExecutor {
    public ExecutorTask currentTask;
    public final LinkedList taskQueue = new LinkedList();

    public SerialExecutor(ExecutorHolder parentHolder, boolean drainAll) {
        super(parentHolder, drainAll);
    }

    /**
     * In drainAll mode every pending task is dispatched in one pass; otherwise at most one task is
     * in flight, tracked by currentTask. Tasks that are already done are dropped. A task the
     * dispatcher refuses goes back to the head of the queue and stops the pass.
     */
    private synchronized void drainQueue() {
        if (this.drainAll) {
            while (this.taskQueue.size() > 0) {
                ExecutorTask task = (ExecutorTask) this.taskQueue.remove();
                if (!task.isDone()) {
                    this.currentTask = task;
                    if (!dispatchTask(task)) {
                        this.currentTask = null;
                        this.taskQueue.addFirst(task);
                        return;
                    }
                }
            }
        } else if (this.currentTask == null && this.taskQueue.size() > 0) {
            ExecutorTask task = (ExecutorTask) this.taskQueue.remove();
            if (!task.isDone()) {
                this.currentTask = task;
                if (!dispatchTask(task)) {
                    this.currentTask = null;
                    this.taskQueue.addFirst(task);
                }
            }
        }
    }

    @Override
    public final void onTaskDone(Runnable task) {
        boolean requeue;
        synchronized (this) {
            // Only the tracked task frees the slot when it finishes. Any other completion still
            // triggers a drain but leaves currentTask unchanged.
            if (this.currentTask == task) {
                requeue = true;
            } else {
                requeue = false;
            }
            if (requeue) {
                this.currentTask = null;
            }
        }
        drainQueue();
    }

    @Override
    public Future submit(Runnable task) {
        Future future;
        if (task instanceof ExecutorTask) {
            ExecutorTask task2 = (ExecutorTask) task;
            future = task2;
        } else {
            future = new OwnedTask(this, this, task);
        }
        synchronized (this) {
            this.taskQueue.add(future);
            drainQueue();
        }
        return future;
    }

    @Override
    public boolean runNested(Runnable task) {
        return false;
    }

    @Override
    public void execute(SwitchTask task) {
        // Queue a placeholder and wait until it has been dispatched, then run the task in its slot.
        final ExecutorTask executeTask = new ExecutorTask(this, TaskExecutor.ROOT);
        synchronized (this) {
            this.taskQueue.add(executeTask);
            drainQueue();
        }
        if (this.propagates) {
            TaskExecutor parent = this.parent;
            while (parent != null) {
                parent.runInline(executeTask);
                parent = parent.parent;
            }
        }
        // Exceptions from get, other than cancellation, are swallowed and the wait is retried
        // until the placeholder reports done. Only cancellation escapes.
        while (!executeTask.isDone()) {
            try {
                executeTask.get();
            } catch (CancellationException e) {
                throw e;
            } catch (Exception e2) {
            }
        }
        if (!runNested(task)) {
            runTask(task);
        }
        // Releasing the placeholder lets the next queued task be dispatched.
        onTaskDone(executeTask);
    }

    public boolean dispatchTask(ExecutorTask task) {
        TaskExecutor parent = this.parent;
        if (parent != null) {
            parent.submit(task);
        }
        return true;
    }
}
