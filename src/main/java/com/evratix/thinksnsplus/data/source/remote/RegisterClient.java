package com.evratix.thinksnsplus.data.source.remote;

/**
 * Retrofit client for the Register requests; ClientModule creates it.
 */
public interface RegisterClient {
}
