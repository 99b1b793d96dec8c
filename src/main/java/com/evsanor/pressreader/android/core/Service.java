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

    /** The signed-in user's id on this service; 0 when nobody is signed in. */
    public long userId;
    /** The signed-in user's account name; null when nobody is signed in. */
    public String userName;
    /** The name the user shows to others; may be empty. */
    public String displayName;
    /** The user's picture; null when there is none. */
    public String avatarUrl;
    /** The signed-in user's key for the service's XML requests; null when nobody is signed in. */
    public String authHash;
    /** Requests may carry the device's advertising ids. */
    public boolean isAdvertisingEnabled;
    /** The signed-in user's token, which the service's requests carry; null when nobody is signed in. */
    public String authToken;
}
