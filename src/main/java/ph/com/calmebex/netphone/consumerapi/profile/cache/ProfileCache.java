/*
 * Stores one Profile in the injected SharedPreferences, one key per field, and rebuilds a new
 * Profile from those keys on each read. setValue and clear each work through a single editor over
 * the same twelve keys, so adding a field means adding its key to setValue, clear and readProfile
 * together. The constructor pulls preferences from the application component, so that component
 * must exist before a cache is built.
 */
package ph.com.calmebex.netphone.consumerapi.profile.cache;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import ph.com.calmebex.netphone.FreenetApplication;
import ph.com.calmebex.netphone.consumerapi.profile.model.Profile;

public class ProfileCache implements IProfileCache {

    /**
     * Every key starts with the fully qualified class name and a dot, which keeps these entries
     * apart from keys other code puts in the same preferences.
     */
    private static final String keyPrefix = ProfileCache.class.getName() + ".";
    private static final String ssoIdKey = keyPrefix + "SSO_ID";
    private static final String firstNameKey = keyPrefix + "FIRST_NAME";
    private static final String lastNameKey = keyPrefix + "LAST_NAME";
    private static final String userNameKey = keyPrefix + "USER_NAME";
    private static final String photoUrlKey = keyPrefix + "PHOTO_URL";
    private static final String minKey = keyPrefix + "MIN";
    private static final String emailKey = keyPrefix + "EMAIL";
    private static final String brandKey = keyPrefix + "BRAND";
    private static final String genderKey = keyPrefix + "GENDER";
    private static final String birthdayKey = keyPrefix + "BIRTHDAY";
    private static final String addressKey = keyPrefix + "ADDRESS";
    private static final String interestsKey = keyPrefix + "INTERESTS_LIST";

    @Inject
    SharedPreferences preferences;

    public ProfileCache() {
        // Field injection runs inside the constructor, so preferences is already set when the
        // instance is returned.
        FreenetApplication.getApplicationComponent().inject(this);
    }

    @Override
    public Profile getValue()
    {
        return readProfile();
    }

    @Override
    public void setValue(Profile profile)
    {
        // apply() makes all twelve changes visible in memory together and writes them to disk
        // asynchronously.
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(ssoIdKey, profile.getSsoId());
        editor.putString(firstNameKey, profile.getFirstName());
        editor.putString(lastNameKey, profile.getLastName());
        editor.putString(userNameKey, profile.getUserName());
        editor.putString(photoUrlKey, profile.getPhotoUrl());
        editor.putString(minKey, profile.getMin());
        editor.putString(emailKey, profile.getEmail());
        editor.putString(brandKey, profile.getBrand());
        editor.putString(genderKey, profile.getGender());
        editor.putString(birthdayKey, profile.getBirthday());
        editor.putString(addressKey, profile.getAddress());
        // A null list removes the key, so readProfile gives an empty list instead of a stale one;
        // a list is copied into a set, which drops duplicates and order, e.g. [a, b, a] reads back
        // as two items.
        if(profile.getInterests() != null){
            editor.putStringSet(interestsKey, new HashSet<String>(profile.getInterests()));
        } else {
            editor.remove(interestsKey);
        }
        editor.apply();
    }

    @Override
    public void clear() {
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(ssoIdKey);
        editor.remove(firstNameKey);
        editor.remove(lastNameKey);
        editor.remove(userNameKey);
        editor.remove(photoUrlKey);
        editor.remove(minKey);
        editor.remove(emailKey);
        editor.remove(brandKey);
        editor.remove(genderKey);
        editor.remove(birthdayKey);
        editor.remove(addressKey);
        editor.remove(interestsKey);
        editor.apply();
    }


    @Override
    public boolean isEmpty() {
        return false;
    }

    /**
     * Any string field never written reads back as null; interests read back as an empty list,
     * never null, in the set's iteration order rather than the order saved.
     */
    public Profile readProfile() {
        String ssoId = preferences.getString(ssoIdKey, null);
        String firstName = preferences.getString(firstNameKey, null);
        String lastName = preferences.getString(lastNameKey, null);
        String userName = preferences.getString(userNameKey, null);
        String photoUrl = preferences.getString(photoUrlKey, null);
        String min = preferences.getString(minKey, null);
        String email = preferences.getString(emailKey, null);
        String brand = preferences.getString(brandKey, null);
        String gender = preferences.getString(genderKey, null);
        String birthday = preferences.getString(birthdayKey, null);
        String address = preferences.getString(addressKey, null);
        Set<String> interests = preferences.getStringSet(interestsKey, new HashSet<>());
        List<String> interestList = new ArrayList<>(interests);

        return new Profile(ssoId, firstName,lastName,userName,photoUrl,min,email,
                brand, gender,birthday,address,interestList);
    }
}
