/*
 * Holds the mbAvailable count that RedemptionResponse.getDetails builds from its mb field; it has
 * no setter.
 */
package ph.com.calmebex.netphone.consumerapi.shop.model;

public class Redemption {

    int mbAvailable;

    public Redemption(int mbAvailable) {
        this.mbAvailable = mbAvailable;
    }

    public int getMbAvailable () {
        return mbAvailable;
    }
}
