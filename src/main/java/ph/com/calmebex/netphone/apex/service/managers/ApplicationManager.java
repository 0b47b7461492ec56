/*
 * Decides, per local port, whether traffic belongs to a blocked app, a monitored app or this app's
 * own uid. It maps ports to uids from the kernel's socket tables in /proc/net and maps uids to
 * packages through PackageManager. The isPort* checks first look in portUidCache and call
 * loadPortOwners only on a miss; that method scans the tables and fills the cache. Blocked
 * packages are persisted in shared preferences, reloaded by restoreState and turned into
 * uidToPackage, while monitored packages live only in memory. refreshRecentApp records newly seen
 * uids in a caller-supplied cache and pushes their keys to recentsSubject, which publishRecents
 * also feeds from recentsCache.
 */
package ph.com.calmebex.netphone.apex.service.managers;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.support.v4.util.LruCache;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.nio.CharBuffer;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.inject.Inject;

import ph.com.calmebex.netphone.FreenetApplication;
import ph.com.calmebex.netphone.apex.service.packet.CharBufferPool;
import ph.com.calmebex.netphone.commons.utils.SharedPreferenceUtility;
import ph.com.calmebex.netphone.consumerapi.profile.IProfileSource;

import timber.log.Timber;

/**
 * Manage blocked applications.
 */
public class ApplicationManager {

    /**
     * Built from the Package object's toString, which includes a "package " prefix, so the key
     * reads "package ph.com.calmebex.netphone.apex.service.managers.PREF_BLOCKED_APP". Changing
     * this expression changes the key, and the saved set is then no longer found.
     */
    private static final String blockedAppPrefKey =
            ApplicationManager.class.getPackage()+".PREF_BLOCKED_APP";

    /**
     * Each scan walks the IPv4 file and then the IPv6 file for the chosen protocol. protocolId 1
     * selects the UDP pair and tcpProtocolId selects the TCP pair.
     */
    private static final String[] udpProcPaths = new String[] {"/proc/net/udp", "/proc/net/udp6"};
    private static final String[] tcpProcPaths = new String[] {"/proc/net/tcp", "/proc/net/tcp6"};
    private static final int tcpProtocolId = 2;
    /**
     * The uid is the eighth whitespace-separated column of a /proc/net row: sl, local_address,
     * rem_address, st, tx_queue:rx_queue, tr:tm->when, retrnsmt, uid.
     */
    private static final int uidColumnIndex = 8;

    /**
     * Set by injection inside the constructor, before restoreState needs packageManager.
     */
    @Inject PackageManager packageManager;
    @Inject IProfileSource profileSource;

    private Context context;
    private NotificationManager notificationManager;

    /**
     * Replays the latest recents array to each new subscriber; it is created in restoreState.
     */
    private BehaviorSubject<String[]> recentsSubject;

    /**
     * Keys are the four-digit upper-case hex port as written in /proc, and values are the owner
     * uid as a decimal string. The protocol is not part of the key, so a TCP socket and a UDP
     * socket on the same port share one entry, and the last row stored wins.
     */
    private LruCache<String, String> portUidCache = new LruCache<>(200);//port -> uid
    /**
     * Maps a uid string to its package for blocked apps; isPortAllowed refuses any uid found here.
     */
    private ConcurrentHashMap<String, String> uidToPackage = new ConcurrentHashMap();
    /**
     * Maps a uid string to its package for monitored apps; it is filled only by
     * addMonitoredPackages and never cleared.
     */
    private ConcurrentHashMap<String, String> monitoredUidToPackage = new ConcurrentHashMap();

    /**
     * Package names as persisted. A name stays here even when its uid can't be resolved at restore
     * time.
     */
    private Set<String> blockedPackages = Collections.synchronizedSet(new HashSet<String>());
    private Set<String> monitoredPackages = Collections.synchronizedSet(new HashSet<String>());

    /**
     * Used by publishRecents and removeBlockedApp; it must be set through setRecentsCache before
     * either of them runs.
     */
    protected LruCache<String, String[]> recentsCache;

    private char colonChar = ':';
    private char spaceChar = ' ';
    private char newlineChar = '\n';

    /**
     * Injection has to happen before restoreState, because refreshBlockedUids calls
     * packageManager.
     */
    public ApplicationManager(Context context, NotificationManager notificationManager) {
        FreenetApplication.getApplicationComponent().inject(this);
        this.notificationManager = notificationManager;
        this.context = context;
        restoreState();
    }

    /**
     * Scans the socket tables for protocolId and fills portUidCache with port-to-uid pairs. It
     * stops as soon as the row for key is cached, so rows after that one are left for later scans.
     * The pooled buffer is handed back in the outer finally however the scan ends.
     */
    private void loadPortOwners(int protocolId, String key) {
        CharBuffer buf = CharBufferPool.obtain();
        String[] paths = null;
        if (protocolId==1) {
            paths = udpProcPaths;
        } else if (protocolId==tcpProtocolId) {
            paths = tcpProcPaths;
        }
        try {
        // A failure on one file is logged and the next path is still tried. The exception is the
        // empty-read break below, which ends the whole scan.
        for (String path : paths) {
            BufferedReader reader = null;
            int line = 0;
            try {
                reader = new BufferedReader(new FileReader(path));

                //first skip the header line
                reader.readLine();
                //read the full contents
                buf.clear();

                // Reads until the reader reports end of file with -1, or until the buffer is
                // full (read then gives 0; the rows past it are not looked at).
                int length=0;
                int total = 0;
                do {
                    length = reader.read(buf);
                    total += length;
                } while (length > 0);

                Timber.d("readtotal: "+total);

                // The break leaves the path loop, so any later path is not read either.
                if (total==0) {
                    break;
                }

                // flip makes the filled region readable: the limit becomes the end of the read
                // data and the position goes back to zero.
                buf.flip();
                //one row per socket
                while (buf.hasRemaining()) {
                    // Counts the rows started in this file, which are logged after the file for
                    // diagnostics.
                    line++;
                    String uid = "";
                    // Starting ct at a space makes the loop consume the leading padding before the
                    // first column, such as the spaces in front of "   0:".
                    char ct = spaceChar;
                    String rowKey = "";
                    // Counts the columns seen in the current row; it goes up once each time a
                    // non-space char starts a column.
                    int cKey = 0;
                    while(true) {
                        //skip the spaces between columns
                        if (ct==spaceChar) {
                            ct = buf.get();
                            continue;
                        }
                        //a new column starts here
                        if (++cKey == uidColumnIndex) {
                            //Special case: column 'uid' since it's a number.
                            while (ct != spaceChar) {
                                // Collects the uid digits up to the next space, e.g. "10123", and
                                // keeps them as a string.
                                uid += ct;
                                ct = buf.get();
                            }
                            //fast forward to eol
                            while (buf.get() != newlineChar) {
                            }
                            //Found uid key
                            portUidCache.put(rowKey, uid);
                            //return uid if this is the requested key
                            if (key.equals(rowKey)) {
                                Timber.d("put: "+key+": "+uid);
                                // Returning here skips the rest of this file and any later path.
                                return;
                            } else {
                                //otherwise go on line by line
                                break;
                            }
                        }
                        //Local address column: the port follows the colon
                        if (cKey==2) {
                            // For a local_address like "0100007F:0035", the chars up to the colon
                            // are skipped and "0035" becomes rowKey. That is the same form the
                            // callers build with %04X.
                            while(ct != colonChar)
                                ct = buf.get();
                            //skip colon; next char is hex string
                            ct = buf.get();
                            while (ct != spaceChar) {
                                rowKey += ct;
                                ct = buf.get();
                            }
                        }
                        //Fast forward to the end of the column
                        while (ct != spaceChar && buf.hasRemaining()) {
                            ct = buf.get();
                        }
                    }
                }
            } catch (FileNotFoundException ex) {
                Timber.e("Cannot find "+path);
            } catch (IOException ex) {
                Timber.e("Ran into problems reading "+path);
            } catch (Exception ex) {
                // Reached, for example, when buf.get runs past the limit on a last row with no
                // trailing newline. The rows parsed before that point stay in the cache.
                Timber.e("Unexpected exception: "+buf.limit()+", "+buf.position()+", "+buf.capacity(), ex);
            } finally {
                // Closing is best effort; a failure to close is ignored.
                try {
                    if (reader!=null) {
                        reader.close();
                    }
                } catch (IOException ex) { }
            }
            Timber.d("proc: "+path+" line: "+line);
        }
        } finally {
            // Release exactly once per obtain. Doing it in this outer finally hands the buffer
            // back even after the early return and the breaks.
            CharBufferPool.release(buf);
        }
    }

    /**
     * Resolves a uid for each persisted package. A package that can't be resolved throws
     * NameNotFoundException and is skipped; the packages after it are still resolved.
     */
    private void refreshBlockedUids() {
        String packageName;
        for (Iterator<String> i = blockedPackages.iterator(); i.hasNext(); ) {
            packageName = i.next();
            try {
                ApplicationInfo appInfo = packageManager.getApplicationInfo(packageName, 0);
                // The key is the decimal uid as a string, the same form the cache stores from
                // /proc.
                uidToPackage.put(""+appInfo.uid, packageName);
            } catch (PackageManager.NameNotFoundException ex) {
            }
        }
    }

    /**
     * Merges the persisted names into blockedPackages, rebuilds their uid map and creates a fresh
     * recentsSubject. Calling it again replaces the subject, so observers taken earlier from
     * getRecentsObservable receive no later arrays.
     */
    public void restoreState() {
        Set<String> packages =
                SharedPreferenceUtility.getStringSet(context, blockedAppPrefKey);
        // A missing preference gives null here and leaves the set as it was.
        if (packages!=null) {
            blockedPackages.addAll(packages);
        }
        refreshBlockedUids();
        recentsSubject = BehaviorSubject.create();
    }

    public void setRecentsCache(LruCache<String, String[]> recentsCache) {
        this.recentsCache = recentsCache;
    }

    /**
     * A package that PackageManager doesn't know is neither mapped nor added, but the set is still
     * written back.
     */
    public void addBlockedApp(String packageName) {
        try {
            Timber.d("Activated: "+packageName);
            ApplicationInfo appInfo = packageManager.getApplicationInfo(packageName, 0);
            uidToPackage.put(""+appInfo.uid, packageName);
            blockedPackages.add(packageName);
        } catch (PackageManager.NameNotFoundException ex) {
        }
        SharedPreferenceUtility.putStringSet(context, blockedAppPrefKey, blockedPackages);
    }

    /**
     * Only adds. A name that can't be resolved is skipped, and nothing is ever removed from the
     * monitored maps.
     */
    public void addMonitoredPackages(String[] monitoredPackages) {
        Timber.d(""+monitoredPackages.length);
        for (String packageName : monitoredPackages) {
            Timber.d(packageName);
            try {
                ApplicationInfo appInfo = packageManager.getApplicationInfo(packageName, 0);
                monitoredUidToPackage.put(""+appInfo.uid, packageName);
                this.monitoredPackages.add(packageName);
            } catch (PackageManager.NameNotFoundException ex) {
            }
        }
    }

    /**
     * A decimal port becomes four-digit upper-case hex to match /proc, e.g. "53" -> "0035". A
     * non-numeric port throws NumberFormatException. A port with no known owner is refused. This
     * app's own uid is always allowed.
     */
    public synchronized boolean isPortAllowed(String port, int protocolId) {
        String hexPort = String.format("%04X", Integer.parseInt(port));
        String uid = portUidCache.get(hexPort);
        // On a cache miss, /proc is scanned once and the cache is checked again. The scan also
        // caches every row it passes before the match, so those ports are answered from the cache
        // afterwards.
        if (uid==null) {
            loadPortOwners(protocolId, hexPort);
            uid = portUidCache.get(hexPort);
        }
        if (uid==null) {
            return false;
        }
        // Allowed means the owner uid isn't a blocked app's uid. For example, a uid "10123" mapped
        // to a blocked package gives false.
        boolean isAllowed = !uidToPackage.containsKey(uid);
        if (uid.equals(""+context.getApplicationInfo().uid)) {
            isAllowed = true;
        }
        if (isAllowed) {
            Timber.d("port allowed: "+port);
        }
        return isAllowed;
    }

    /**
     * Turns port into its cached owner uid without scanning /proc, so it only knows ports that an
     * earlier isPort* call loaded. For a uid not yet in cache, it stores the uid's packages,
     * publishes the cache keys, posts the default notification and returns true. A null port, an
     * uncached port, an already-known uid or any exception gives false.
     */
    public boolean refreshRecentApp(String port, LruCache<String, String[]> cache) {
        if (port==null) {
            return false;
        }
        try {
            port = String.format("%04X", Integer.parseInt(port));
            String uid = portUidCache.get(port);
            if (uid!=null && cache.get(uid)==null) {
                String[] pkgList = packageManager.getPackagesForUid(Integer.parseInt(uid));
                // Read before the put below. The surrounding check has already made it true, so
                // every new uid publishes.
                boolean updateRequired = (cache.get(uid)==null);
                if (pkgList==null) {
                    // When no package list comes back, only uid "0" is cached, under the "root"
                    // label. Any other uid with no list is not cached but still publishes below.
                    if (uid.equals("0")) {
                        uid = "0";
                        pkgList = new String[] {"root"};
                        cache.put(uid, pkgList);
                    }
                } else {
                    cache.put(uid, pkgList);
                }
                if (updateRequired) {
                    Timber.d("recents update");
                    // Publishes uid keys, not package names, in the snapshot's order, from least
                    // to most recently accessed.
                    String[] recentsArray = cache.snapshot().keySet().toArray(new String[cache.size()]);
                    recentsSubject.onNext(recentsArray);
                    Timber.d("show notif update");
                    notificationManager.showDefaultNotification();
                }
                return true;
            }
        } catch(Exception ex) {
            Timber.e(ex, ex.getMessage());
        }
        return false;
    }

    public Observable<String[]> getRecentsObservable() {
        return recentsSubject;
    }

    /**
     * Reverses addBlockedApp and also drops the uid from recentsCache, which must already be set.
     * An unresolvable name leaves blockedPackages unchanged, because the removal happens inside
     * the try.
     */
    public void removeBlockedApp(String packageName) {
        try {
            ApplicationInfo appInfo = packageManager.getApplicationInfo(packageName, 0);
            Timber.d("blocked: "+appInfo.uid+" "+packageName);
            uidToPackage.remove(""+appInfo.uid);
            blockedPackages.remove(packageName);
            recentsCache.remove(""+appInfo.uid);
        } catch (PackageManager.NameNotFoundException ex) {
        }
        SharedPreferenceUtility.putStringSet(context, blockedAppPrefKey, blockedPackages);
    }

    /**
     * True when the port's owner is this app's uid or uid "0". A port whose owner isn't found
     * gives false.
     */
    public synchronized boolean isPortOwnedByApp(String port, int protocolId) {
        port = String.format("%04X", Integer.parseInt(port));
        String uid = portUidCache.get(port);
        if (uid==null) {
            loadPortOwners(protocolId, port);
            uid = portUidCache.get(port);
        }
        if (uid==null) {
            return false;
        }
        return uid.equals(""+context.getApplicationInfo().uid) || uid.equals("0");
    }

    /**
     * Pushes the uid keys of recentsCache to observers; setRecentsCache must have been called
     * first.
     */
    public void publishRecents() {
        String[] recentsArray = recentsCache.snapshot().keySet().toArray(new String[recentsCache.size()]);
        recentsSubject.onNext(recentsArray);
    }

    /**
     * Uses the same lookup as isPortAllowed, but answers whether the owner uid belongs to a
     * monitored package.
     */
    public synchronized boolean isPortMonitored(String port, int protocolId) {
        port = String.format("%04X", Integer.parseInt(port));
        String uid = portUidCache.get(port);
        if (uid==null) {
            loadPortOwners(protocolId, port);
            uid = portUidCache.get(port);
        }
        if (uid==null) {
            return false;
        }
        return monitoredUidToPackage.containsKey(uid);
    }

    public Set<String> getBlockedApps() {
        // Returns a copy, so callers can't change the persisted set through it.
        return new HashSet<String>(blockedPackages);
    }

    public void notifyIfNotLoggedIn() {
        if (!profileSource.isLoggedIn()) {
            notificationManager.showLoginNotification();
        }
    }
}
