/*
 * EventObject carrying its source and an optional ReportConfig; the one-argument constructor
 * leaves getConfig returning null.
 */
package com.networkbench.agent.impl.api.event;

import com.networkbench.agent.impl.api.config.ReportConfig;

import java.util.EventObject;

public final class ConfigChangeEvent extends EventObject {
    private static final long serialVersionUID = 4604356197123913268L;
    private final ReportConfig config;

    public ConfigChangeEvent(Object source) {
        this(source, null);
    }

    public ConfigChangeEvent(Object source, ReportConfig config) {
        super(source);
        this.config = config;
    }

    public ReportConfig getConfig() {
        return this.config;
    }
}
