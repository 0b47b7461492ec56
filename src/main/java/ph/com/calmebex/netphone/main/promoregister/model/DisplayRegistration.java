/*
 * Turns a PromoRegistrationRequest into the form the registration screen displays. Every field is
 * copied unchanged except the birthday, which DateTimeUtility.convertDate rewrites from
 * dayFirstDateFormat to usDateFormat. toString lists all seven fields.
 */
package ph.com.calmebex.netphone.main.promoregister.model;

import ph.com.calmebex.netphone.commons.utils.DateTimeUtility;
import ph.com.calmebex.netphone.consumerapi.promo.model.PromoRegistrationRequest;

public class DisplayRegistration extends PromoRegistrationRequest {
    public DisplayRegistration(PromoRegistrationRequest promoRegistrationRequest) {
        // The conversion happens once here, so getBirthday on this object returns the converted
        // string, while the other getters return the source values.
        super(promoRegistrationRequest.getName(),
                DateTimeUtility.convertDate(
                        promoRegistrationRequest.getBirthday(),
                        DateTimeUtility.dayFirstDateFormat,
                        DateTimeUtility.usDateFormat
                ),
                promoRegistrationRequest.getStreet(),
                promoRegistrationRequest.getCity(),
                promoRegistrationRequest.getProvince(),
                promoRegistrationRequest.getPhone(),
                promoRegistrationRequest.getEmailAddress());
    }

    @Override
    public String toString() {
        // Names the class as DisplayRegistration and quotes each value; a null value prints as
        // null.
        return "DisplayRegistration{"
                + "name='" + getName() + '\''
                + ", birthday='" + getBirthday() + '\''
                + ", street='" + getStreet() + '\''
                + ", city='" + getCity() + '\''
                + ", province='" + getProvince() + '\''
                + ", phone='" + getPhone() + '\''
                + ", emailAddress='" + getEmailAddress() + '\''
                + '}';
    }
}
