package com.evratix.thinksnsplus.data.source.remote;

/**
 * Retrofit client for the UserInfo requests; ClientModule creates it.
 */
public interface UserInfoClient {
}
