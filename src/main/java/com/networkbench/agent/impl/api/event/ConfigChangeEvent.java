package com.networkbench.agent.impl.api.event;

import com.networkbench.agent.impl.api.config.ReportConfig;

import java.util.EventObject;

public final class ConfigChangeEvent extends EventObject {
    private static final long serialVersionUID = 4604356197123913268L;
    private final ReportConfig config;

    /**
     * Leaves the config null. EventObject throws IllegalArgumentException on a null source.
     */
    public ConfigChangeEvent(Object obj) {
        this(obj, null);
    }

    public ConfigChangeEvent(Object source, ReportConfig cfg) {
        super(source);
        this.config = cfg;
    }

    public ReportConfig getConfig() {
        return this.config;
    }
}
