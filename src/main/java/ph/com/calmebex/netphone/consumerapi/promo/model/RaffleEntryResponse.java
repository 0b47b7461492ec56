/*
 * Decodes the raffle entries reply, returned both when posting and when reading entries, by
 * mapping its snake_case keys onto fields. getDetails builds a fresh RaffleEntry on each call,
 * with counts 0 and lastUpdate null when their keys are missing.
 */
package ph.com.calmebex.netphone.consumerapi.promo.model;

import com.google.gson.annotations.SerializedName;

import ph.com.calmebex.netphone.consumerapi.base.BaseResponse;

public class RaffleEntryResponse extends BaseResponse<RaffleEntry> {

    @SerializedName("raffle_entry")
    private int raffleEntry;
    @SerializedName("total_entries")
    private int totalEntries;
    @SerializedName("last_update")
    private String lastUpdate;

    @Override
    public RaffleEntry getDetails() {
        return new RaffleEntry(raffleEntry, totalEntries, lastUpdate);
    }

    @Override
    public String toString() {
        return "RaffleEntryResponse{" +
                "raffleEntry=" + raffleEntry +
                ", totalEntries=" + totalEntries +
                ", lastUpdate='" + lastUpdate + '\'' +
                '}';
    }
}
