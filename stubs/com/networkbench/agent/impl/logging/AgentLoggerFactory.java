// Replacement of the APM agent's logger factory (com.networkbench): one shared logger.
package com.networkbench.agent.impl.logging;

public final class AgentLoggerFactory {

    private static final AgentLogger LOGGER = new AgentLogger();

    private AgentLoggerFactory() {
    }

    public static AgentLogger getLogger() {
        return LOGGER;
    }
}
