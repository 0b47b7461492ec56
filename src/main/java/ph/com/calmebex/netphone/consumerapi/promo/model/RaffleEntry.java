/*
 * Immutable snapshot of a user's raffle standing: entries earned, total entries, and the last
 * update time kept as the server's text.
 */
package ph.com.calmebex.netphone.consumerapi.promo.model;

public class RaffleEntry {

    private int earnedRaffleEntry;
    private int totalEntries;
    private String lastUpdate;

    /**
     * RaffleEntryResponse.getDetails builds it from its raffle_entry, total_entries and
     * last_update values, in that argument order.
     */
    public RaffleEntry(int earnedRaffleEntry, int totalEntries, String lastUpdate) {
        this.earnedRaffleEntry = earnedRaffleEntry;
        this.totalEntries = totalEntries;
        this.lastUpdate = lastUpdate;
    }

    public int getEarnedRaffleEntry() {
        return earnedRaffleEntry;
    }

    public String getLastUpdate() {
        return lastUpdate;
    }

    public int getTotalEntries() {
        return totalEntries;
    }

    @Override
    public String toString() {
        return "RaffleEntry{" +
                "earnedRaffleEntry=" + earnedRaffleEntry +
                ", totalEntries=" + totalEntries +
                ", lastUpdate='" + lastUpdate + '\'' +
                '}';
    }
}
