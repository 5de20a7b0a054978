/*
 * The bus calls enforce before each of its operations. An implementation can throw there to reject
 * the calling thread.
 */
package thread;

import eventbus.EventBus;

/**
 * Checked by the bus on every post, register and unregister.
 */
public interface ThreadEnforcer {

    /**
     * Lets every thread through: the bus keeps its handlers in concurrent maps and copy-on-write
     * sets, and delivers on the thread that posts.
     */
    ThreadEnforcer DEFAULT = new ThreadEnforcer() {
        @Override
        public void enforce(EventBus bus) {
        }
    };

    void enforce(EventBus bus);
}
