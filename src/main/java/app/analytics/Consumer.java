/*
 * Single-method callback that receives one untyped object, as registered through addListener.
 */
package app.analytics;

public interface Consumer {
	void accept(Object obj);
}
