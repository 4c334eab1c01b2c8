/*
 * Task runner whose subclasses compute a result from an AgentCore, possibly throwing
 * MlKitException.
 */
package app.mlkit;

import com.google.mlkit.common.MlKitException;

public abstract class MlKitTaskRunner extends BaseTaskRunner {
    public abstract Object run(AgentCore agentCore) throws MlKitException;
}
