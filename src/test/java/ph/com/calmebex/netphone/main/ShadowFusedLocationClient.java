package ph.com.calmebex.netphone.main;

import android.location.Location;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in for the device's Google Play location service, which Robolectric lacks: the last
 * known location is a fixed point (needs instrumentedPackages "com.google.android.gms.location").
 */
@Implements(FusedLocationProviderClient.class)
public class ShadowFusedLocationClient {
    public static final double LATITUDE = 14.5995;
    public static final double LONGITUDE = 120.9842;

    @Implementation
    protected Task<Location> getLastLocation() {
        Location location = new Location("fused");
        location.setLatitude(LATITUDE);
        location.setLongitude(LONGITUDE);
        return Tasks.forResult(location);
    }
}
