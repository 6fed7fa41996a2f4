package com.evratix.thinksnsplus.data.source.remote;

/**
 * Retrofit client for the FollowFans requests; ClientModule creates it.
 */
public interface FollowFansClient {
}
