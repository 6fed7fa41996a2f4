package com.evratix.thinksnsplus.data.source.remote;

/**
 * Retrofit client for the Rank requests; ClientModule creates it.
 */
public interface RankClient {
}
