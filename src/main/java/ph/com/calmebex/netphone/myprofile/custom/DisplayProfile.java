/*
 * Holds a profile's fields as display strings, built either from seven strings given directly or
 * from a consumer-API Profile through fromProfile. fromProfile keeps gender only for the two
 * values it knows and splits a comma-separated address into city and province. getFullName and
 * getLocation join the stored parts into single strings and skip null parts, so the result is
 * empty when both parts are null. The object has no setters; once built, the constructor or
 * fromProfile has fixed every field.
 */
package ph.com.calmebex.netphone.myprofile.custom;

import ph.com.calmebex.netphone.consumerapi.profile.model.Profile;

public class DisplayProfile {

    private String firstName;

    private String lastName;

    private String gender;

    private String birthday;

    private String province;

    private String city;

    private String mobile;

    /**
     * Used only by fromProfile, which fills the fields one by one; any field it does not set stays
     * null.
     */
    private DisplayProfile() {}

    public DisplayProfile(String firstName, String lastName, String gender,
                          String birthday, String province, String city, String mobile) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.gender = gender;
        this.birthday = birthday;
        this.province = province;
        this.city = city;
        this.mobile = mobile;
    }

    /**
     * The profile must not be null, since its getters are called at once.
     */
    public static DisplayProfile fromProfile(Profile profile) {
        final DisplayProfile displayProfile = new DisplayProfile();
        displayProfile.firstName = profile.getFirstName();
        displayProfile.lastName = profile.getLastName();

        // Only the exact, case-sensitive values "FEMALE" and "MALE" are kept; any other value,
        // such as "female", leaves gender null.
        if (profile.getGender() != null) {
            if (profile.getGender().equals("FEMALE")) {
                displayProfile.gender = "FEMALE";
            } else if (profile.getGender().equals("MALE")) {
                displayProfile.gender = "MALE";
            }
        }

        displayProfile.birthday = profile.getBirthday();

        // The address is read as "city, province"
        if (profile.getAddress() != null) {
            // Worked example: "A , B" gives city "A" and province "B", and a third part is
            // ignored. "A" gives a city only. An empty address gives a one-element array [""], so
            // city becomes "" and province stays null.
            String[] split = profile.getAddress().split(",");
            if (split.length > 0) {
                displayProfile.city = split[0].trim();
            }
            if (split.length > 1) {
                displayProfile.province =  split[1].trim();
            }
        }

        // The mobile number comes from the profile's getMin value.
        displayProfile.mobile = profile.getMin();

        return displayProfile;
    }

    /**
     * Worked example: first "X", last "Y" gives "X Y". First "X", last null gives "X " with a
     * trailing space. First null gives just the last name.
     */
    public String getFullName() {
        StringBuilder builder = new StringBuilder();

        if (firstName != null) {
            builder.append(firstName);
            builder.append(" ");
        }
        if (lastName != null) {
            builder.append(lastName);
        }

        return builder.toString();
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getGender() {
        return gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    /**
     * Worked example: city "C", province "P" gives "C, P". City null, province "P" gives ", P"
     * with a leading comma. Province null gives just the city.
     */
    public String getLocation() {
        StringBuilder builder = new StringBuilder();
        if (city != null) {
            builder.append(city);
        }
        if (province != null) {
            builder.append(", ");
            builder.append(province);
        }
        return builder.toString();
    }

    public String getMobile() {
        return mobile;
    }

    @Override
    public String toString() {
        return "DisplayProfile{" +
                "firstName='" + firstName + '\'' +
                ", lastName='" + lastName + '\'' +
                ", gender='" + gender + '\'' +
                ", birthday='" + birthday + '\'' +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", mobile='" + mobile + '\'' +
                '}';
    }
}
