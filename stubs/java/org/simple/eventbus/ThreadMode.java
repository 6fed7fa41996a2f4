// Stand-in for AndroidEventBus (not served by any registry): where a receiver runs.
package org.simple.eventbus;

public enum ThreadMode {
    MAIN, POST, ASYNC
}
