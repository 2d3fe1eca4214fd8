/*
 * Callback pair for a config being applied or removed, each receiving a ConfigChangeEvent.
 */
package com.networkbench.agent.impl.api.event;

public interface ConfigListener {
    void onConfigApplied(ConfigChangeEvent configChangeEvent);
    void onConfigRemoved(ConfigChangeEvent configChangeEvent);
}
