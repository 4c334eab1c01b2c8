/*
 * Runnable task that is also Comparable, so a priority queue can order pending work.
 */
package app.render;

public interface PrioritizedTask extends Comparable, Runnable {

   int getPriority();
}
