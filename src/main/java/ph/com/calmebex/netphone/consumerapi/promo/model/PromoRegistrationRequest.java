/*
 * Holds the registrant's name, birthday, address, phone and email. Gson serializes it as the body
 * of a registration post and also decodes it as the payload of a registration details reply.
 */
package ph.com.calmebex.netphone.consumerapi.promo.model;

import com.google.gson.annotations.SerializedName;

public class PromoRegistrationRequest {
    /**
     * Field names double as JSON keys, so renaming a field changes the wire format unless a
     * SerializedName is added.
     */
    private String name;
    private String birthday;
    private String street;
    private String city;
    private String province;
    private String phone;
    @SerializedName("email_add")
    private String emailAddress;

    /**
     * Every value is stored as given, with no format check, so the birthday and phone text must
     * already be in the form the server expects.
     */
    public PromoRegistrationRequest(String name, String birthday, String street, String city, String province,
                                    String phone, String emailAddress) {
        this.name = name;
        this.birthday = birthday;
        this.street = street;
        this.city = city;
        this.province = province;
        this.phone = phone;
        this.emailAddress = emailAddress;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getCity() {
        return city;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getProvince() {
        return province;
    }

    public String getStreet() {
        return street;
    }

    @Override
    public String toString() {
        return "PromoRegistrationRequest{" +
                "name='" + name + '\'' +
                ", birthday='" + birthday + '\'' +
                ", street='" + street + '\'' +
                ", city='" + city + '\'' +
                ", province='" + province + '\'' +
                ", phone='" + phone + '\'' +
                ", emailAddress='" + emailAddress + '\'' +
                '}';
    }
}
