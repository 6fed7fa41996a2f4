package com.evratix.thinksnsplus.data.source.remote;

/**
 * Retrofit client for the Dynamic requests; ClientModule creates it.
 */
public interface DynamicClient {
}
