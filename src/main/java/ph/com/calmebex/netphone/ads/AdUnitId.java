/*
 * Pairs a numeric ad or category id with an ad unit string; no setters change either.
 */
package ph.com.calmebex.netphone.ads;

public class AdUnitId {
  private int adId;
  private String adUnitId;

  public AdUnitId(int adId, String adUnitId) {
    this.adId = adId;
    this.adUnitId = adUnitId;
  }

  public int getAdId() {
    return adId;
  }

  public String getAdUnitId() {
    return adUnitId;
  }
}
