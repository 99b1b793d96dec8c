package com.evsanor.pressreader.android.core;

/** The news service the app reads from: its name and the address of its server. */
public class Service {
    private final String name;
    private final String baseUrl;

    public Service(String name, String baseUrl) {
        this.name = name;
        this.baseUrl = baseUrl.endsWith("/") ? baseUrl : baseUrl + "/";
    }

    public String getName() {
        return name;
    }

    /** The server's address, ending in "/". */
    public String getBaseUrl() {
        return baseUrl;
    }
}
