package com.evratix.thinksnsplus.base;

/**
 * The name the v2 callers (AdAndProductHelper) use for {@link BaseSubscriber}.
 */
public abstract class BaseSubscribeForV2<T> extends BaseSubscriber<T> {
}
