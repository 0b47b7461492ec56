/*
 * Holds one consumer profile as Gson maps it from JSON and as ProfileCache saves and rebuilds it.
 * Six fields use @SerializedName to map JSON keys, and the rest match by field name. The cached
 * flag is neither a constructor argument nor a key that ProfileCache stores, so every instance
 * built through the constructor starts with it false until isCached(true) is called.
 */
package ph.com.calmebex.netphone.consumerapi.profile.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Profile {

    @SerializedName("sso_id")
    private String ssoId;

    @SerializedName("first_name")
    private String firstName;

    @SerializedName("last_name")
    private String lastName;

    @SerializedName("username")
    private String userName;

    @SerializedName("photo_url")
    private String photoUrl;

    private String min;

    private String email;

    private String brand;

    private String gender;

    private String birthday;

    private String address;

    /**
     * It is set through the one-argument isCached overload and read through the no-argument one.
     */
    private boolean cached = false;

    /**
     * Gson reads and writes this list under the JSON key "i", so renaming the annotation changes
     * which key is parsed.
     */
    @SerializedName("i")
    private List<String> interests;

    /**
     * Stores the list reference as given, so later changes to the caller's list show through
     * getInterests; ProfileCache passes a fresh ArrayList here.
     */
    public Profile(String ssoId, String firstName, String lastName, String userName, String photoUrl, String min, String email, String brand, String gender, String birthday, String address, List<String> interests) {
        this.ssoId = ssoId;
        this.firstName = firstName;
        this.lastName = lastName;
        this.userName = userName;
        this.photoUrl = photoUrl;
        this.min = min;
        this.email = email;
        this.brand = brand;
        this.gender = gender;
        this.birthday = birthday;
        this.address = address;
        this.interests = interests;
    }

    public String getAddress() {
        return address;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getBrand() {
        return brand;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getGender() {
        return gender;
    }

    public List<String> getInterests() {
        return interests;
    }

    public String getLastName() {
        return lastName;
    }

    public String getMin() {
        return min;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getSsoId() {
        return ssoId;
    }

    public String getUserName() {
        return userName;
    }

    public void isCached(boolean cached) {
        this.cached = cached;
    }

    public boolean isCached() {
        return cached;
    }

    /**
     * photoUrl is the only field with a setter; every other value is set by the constructor or by
     * Gson.
     */
    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    /**
     * Lists every field, including cached, which no constructor argument sets.
     */
    @Override
    public String toString() {
        return "Profile{" +
                "ssoId='" + ssoId + '\'' +
                ", firstName='" + firstName + '\'' +
                ", lastName='" + lastName + '\'' +
                ", userName='" + userName + '\'' +
                ", photoUrl='" + photoUrl + '\'' +
                ", min='" + min + '\'' +
                ", email='" + email + '\'' +
                ", brand='" + brand + '\'' +
                ", gender='" + gender + '\'' +
                ", birthday='" + birthday + '\'' +
                ", address='" + address + '\'' +
                ", cached=" + cached +
                ", interests=" + interests +
                '}';
    }
}
