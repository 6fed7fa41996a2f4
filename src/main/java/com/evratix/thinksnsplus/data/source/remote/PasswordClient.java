package com.evratix.thinksnsplus.data.source.remote;

/**
 * Retrofit client for the Password requests; ClientModule creates it.
 */
public interface PasswordClient {
}
