package com.evratix.thinksnsplus.data.source.remote;

/**
 * Retrofit client for the Wallet requests; ClientModule creates it.
 */
public interface WalletClient {
}
