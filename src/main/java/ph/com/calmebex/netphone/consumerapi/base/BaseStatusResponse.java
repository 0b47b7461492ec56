/*
 * Minimal reply that carries only a status string, checked by BaseStatusResponseObserver.
 */
package ph.com.calmebex.netphone.consumerapi.base;

public class BaseStatusResponse {

    public String status;

}
