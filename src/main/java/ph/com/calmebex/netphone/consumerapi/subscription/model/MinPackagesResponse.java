/*
 * Maps the packages response body, with the JSON req_time key read into requestTime. getDetails
 * builds a new MinPackages from the three fields on each call, sharing the same package list.
 */
package ph.com.calmebex.netphone.consumerapi.subscription.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import ph.com.calmebex.netphone.consumerapi.base.BaseResponse;

public class MinPackagesResponse extends BaseResponse<MinPackages> {
  private String airtime;
  private List<MinPackages.Package> packages;

  @SerializedName(value = "req_time")
  private String requestTime;

  @Override public MinPackages getDetails() {
    return new MinPackages(airtime, requestTime, packages);
  }

  @Override public String toString() {
    return "MinPackagesResponse{" + "airtime='" + airtime + '\'' + ", packages=" + packages + '}';
  }
}
