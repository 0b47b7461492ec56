/*
 * Holds one subscriber's airtime, request time and list of minute packages, all as strings. The
 * outer object is filled once by its constructor, which MinPackagesResponse calls. Each nested
 * Package is filled through setters or by Gson. Both toString methods build a readable dump of
 * their fields.
 */
package ph.com.calmebex.netphone.consumerapi.subscription.model;

import java.util.List;

/**
 * Object containing remaining minute packages of a subscriber
 */
public class MinPackages {
  private String airtime;
  private String requestTime;
  private List<Package> packages;

  public MinPackages(String airtime, String requestTime, List<Package> packages) {
    this.airtime = airtime;
    this.requestTime = requestTime;
    // The list is kept as passed, not copied, so later changes to it show through getPackages.
    this.packages = packages;
  }

  public String getAirtime() {
    return airtime;
  }

  public List<Package> getPackages() {
    return packages;
  }

  public String getRequestTime() {
    return requestTime;
  }

  @Override public String toString() {
    return "MinPackages{"
        + "airtime='"
        + airtime
        + '\''
        + ", requestTime='"
        + requestTime
        + '\''
        + ", packages="
        + packages
        + '}';
  }

  /**
   * Single minute package of a subscriber
   */
  public static class Package {
    /**
     * With no SerializedName annotations, Gson matches these fields to JSON keys by their Java
     * names, so renaming one changes which key fills it.
     */
    private String name;
    private String balance;
    private String expiry;
    private String unit;

    public String getBalance() {
      return balance;
    }

    public String getExpiry() {
      return expiry;
    }

    public String getName() {
      return name;
    }

    public String getUnit() {
      return unit;
    }

    public void setBalance(String balance) {
      this.balance = balance;
    }

    public void setExpiry(String expiry) {
      this.expiry = expiry;
    }

    public void setName(String name) {
      this.name = name;
    }

    public void setUnit(String unit) {
      this.unit = unit;
    }

    @Override public String toString() {
      return "Package{"
          + "name='"
          + name
          + '\''
          + ", balance='"
          + balance
          + '\''
          + ", expiry='"
          + expiry
          + '\''
          + ", unit='"
          + unit
          + '\''
          + '}';
    }
  }
}
