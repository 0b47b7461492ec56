package ph.com.calmebex.netphone.commons.base;

/**
 *
 * Abstraction for caching framework
 *
 * Can hold any type and define how caching can be done
 *
 */
public interface IBaseCache<U> {
    U getValue();
    void setValue(U value);
    void clear();
    /**
     * Lets callers check for a value before relying on getValue.
     */
    boolean isEmpty();
}
