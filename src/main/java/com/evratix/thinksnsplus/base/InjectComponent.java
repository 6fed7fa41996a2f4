package com.evratix.thinksnsplus.base;

/**
 * A component that fills the injected members of one kind of target.
 */
public interface InjectComponent<T> {
    void inject(T target);
}
