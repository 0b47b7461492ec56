/*
 * Opens the OAuth2 authorize page of the accounts service, for login or for registration. Both
 * entry points build the URL from BuildConfigUtil values, optionally append the imei value
 * encrypted with HashingUtil.encryptAes, and pass the result to launchUrl. launchUrl uses a Custom
 * Tab above SDK 14 and a plain ACTION_VIEW intent otherwise.
 */
package ph.com.calmebex.netphone.commons.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.customtabs.CustomTabsIntent;
import android.support.v4.content.ContextCompat;

public class WebLoginUtility {


    private static String buildAuthorizeUrl() {
        // Requests an authorization code (response_type=code), with the SSO key as client_id and
        // the SSO scheme as redirect_uri.
        return BuildConfigUtil.getAccountsApiUrl() + "/oauth2/authorize?response_type=code&client_id=" + BuildConfigUtil.getSsoKey() + "&redirect_uri=" + BuildConfigUtil.getSsoScheme();
    }

    /**
     * An ActivityNotFoundException from starting the activity reaches the caller, for example when
     * no app can handle the URL.
     */
    public static void openLogin(Context context, String imei) throws ActivityNotFoundException {
        String url = buildAuthorizeUrl();
        if (imei != null) {
            url = url + "&imei=" + HashingUtil.encryptAes(imei, BuildConfigUtil.getClientKey(), BuildConfigUtil.getClientSecret());
        }
        launchUrl(context, url);
    }

    private static String buildRegisterUrl() {
        // Registration reuses the authorize URL and only adds register=1.
        return buildAuthorizeUrl() + "&register=1";
    }

    public static void openRegister(Context context, String imei) throws ActivityNotFoundException {
        String url = buildRegisterUrl();
        if (imei != null) {
            url = url + "&imei=" + HashingUtil.encryptAes(imei, BuildConfigUtil.getClientKey(), BuildConfigUtil.getClientSecret());
        }
        launchUrl(context, url);
    }

    private static void launchUrl(Context context, String url) {
        // The test is strictly greater than ICE_CREAM_SANDWICH (14), so Custom Tabs are used from
        // SDK 15. The numeric resource IDs give the toolbar color and the enter and exit
        // animations.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH ){
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.setToolbarColor(ContextCompat.getColor(context, 2131099710));
            builder.setStartAnimations(context, 2130771981, android.R.anim.fade_out);
            builder.setExitAnimations(context, android.R.anim.fade_in, 2130771985);
            CustomTabsIntent customIntent = builder.build();
            customIntent.launchUrl(context, Uri.parse(url));
        } else {
            // The fallback view intent attaches a Content-Type header bundle under the browser's
            // extra-headers key.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            Bundle headers = new Bundle();
            headers.putString("Content-Type", "application/x-www-form-urlencoded");
            intent.putExtra("com.android.browser.headers", headers);
            context.startActivity(intent);
        }
    }

}
