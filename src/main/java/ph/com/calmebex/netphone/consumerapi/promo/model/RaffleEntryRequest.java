/*
 * Body of a raffle entry post, serialized by Gson as an event name plus a source object of string
 * pairs.
 */
package ph.com.calmebex.netphone.consumerapi.promo.model;

import java.util.HashMap;

public class RaffleEntryRequest {

    private String event;
    private HashMap<String, String> source;

    /**
     * Builds a new single-entry map, so the source object carries exactly that one pair.
     */
    public RaffleEntryRequest(String event, String key, String value) {
        this.event = event;
        this.source = new HashMap<>(1);
        this.source.put(key, value);
    }

    /**
     * Keeps the caller's map itself, so later changes to that map alter this request.
     */
    public RaffleEntryRequest(String event, HashMap<String, String> source) {
        this.event = event;
        this.source = source;
    }

    public String getEvent() {
        return event;
    }

    public HashMap<String, String> getSource() {
        return source;
    }

    @Override
    public String toString() {
        return "RaffleEntryRequest{" +
                "event='" + event + '\'' +
                ", source=" + source +
                '}';
    }
}
