package com.evratix.thinksnsplus.data.source.remote;

/**
 * Retrofit client for the Music requests; ClientModule creates it.
 */
public interface MusicClient {
}
