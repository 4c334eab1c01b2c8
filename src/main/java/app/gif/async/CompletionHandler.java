/*
 * Callback taking a result and an error; the shown callers pass a null result.
 */
package app.gif.async;

public interface CompletionHandler {
    void onComplete(Object result, Throwable error);
}
