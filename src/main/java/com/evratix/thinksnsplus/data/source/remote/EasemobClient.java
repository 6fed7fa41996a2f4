package com.evratix.thinksnsplus.data.source.remote;

/**
 * Retrofit client for the Easemob requests; ClientModule creates it.
 */
public interface EasemobClient {
}
