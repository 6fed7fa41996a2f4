package com.evratix.thinksnsplus.data.source.remote;

/**
 * Retrofit client for the QA requests; ClientModule creates it.
 */
public interface QAClient {
}
