package com.evratix.thinksnsplus.data.source.remote;

/**
 * Retrofit client for the Login requests; ClientModule creates it.
 */
public interface LoginClient {
}
