package ph.com.calmebex.netphone.commons;

import android.support.v4.util.LruCache;

/**
 *
 * Specialized version of the LruCache that passes every removed value to a callback for processing.
 *
 */
public class EvictedLruCache<K, V> extends LruCache<K, V> {

    public interface EvictedCallback<V> {
        void onEvicted(V value);
    }

    EvictedCallback callback;

    public EvictedLruCache(int max, EvictedCallback evictedCallback) {
        super(max);
        this.callback = evictedCallback;
    }

    /**
     * LruCache calls this for size evictions, remove() and put() over an existing key, so the
     * callback sees every displaced value, evicted or not.
     */
    @Override
    protected void entryRemoved(boolean evicted, K key, V oldValue, V newValue) {
        super.entryRemoved(evicted, key, oldValue, newValue);
        if(callback != null) {
            callback.onEvicted(oldValue);
        }
    }

}
