// Stand-in for the Giphy SDK's network session type (not served), under the name ApiConfig uses.
package giphy.network;

public interface NetworkSession {
}
