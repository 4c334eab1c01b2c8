// Stand-in for ML Kit's MLTaskInput (not served), under the name app.mlkit gives it: a task's input.
package app.mlkit;

public interface AgentCore {
}
