package com.evratix.thinksnsplus.data.source.remote;

/**
 * Retrofit client for the Topic requests; ClientModule creates it.
 */
public interface TopicClient {
}
