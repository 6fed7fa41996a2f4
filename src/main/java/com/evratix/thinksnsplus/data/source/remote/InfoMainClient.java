package com.evratix.thinksnsplus.data.source.remote;

/**
 * Retrofit client for the InfoMain requests; ClientModule creates it.
 */
public interface InfoMainClient {
}
