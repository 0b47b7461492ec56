/*
 * Response model whose payload is the token string Gson reads from the request_token key.
 * getDetails returns it unchanged, so a missing key yields null.
 */
package ph.com.calmebex.netphone.mgmapi.model;

import com.google.gson.annotations.SerializedName;

import ph.com.calmebex.netphone.mgmapi.base.BaseResponse;

public class RequestTokenResponse extends BaseResponse<String> {
    @SerializedName(value = "request_token")
    private String requestToken;

    public RequestTokenResponse() {
    }

    public String getDetails() {
        return this.requestToken;
    }

    public String toString() {
        return "RequestTokenResponse{status='" + this.getStatus() + '\'' + ", requestToken='" + this.requestToken + '\'' + '}';
    }
}
