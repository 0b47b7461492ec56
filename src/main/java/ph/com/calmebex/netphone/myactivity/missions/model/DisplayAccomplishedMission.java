/*
 * Flattens two API shapes, accomplished missions and referrals, into one display record for a
 * history list. The two static factories copy fields from their source and tag each record with
 * type 0 for a mission or 1 for a referral, which getType exposes so a consumer can tell them
 * apart. The rest is plain getters and setters.
 */
package ph.com.calmebex.netphone.myactivity.missions.model;

import ph.com.calmebex.netphone.consumerapi.rewards.model.AccomplishedMission;
import ph.com.calmebex.netphone.mgmapi.model.Referral;

public class DisplayAccomplishedMission {

    /**
     * Set to 0 by fromAccomplishedMission and 1 by fromReferral; a plain constructor leaves it at
     * the int default of 0.
     */
    private int type;
    private String icon;

    private String company;
    private String action;
    private String reward;
    private String description;

    // mgm only
    private boolean isReferral = false;

    // common
    private String transactionDate;
    private String status;

    /**
     * Copies icon, company, action, date, description, reward and status one to one, then forces
     * isReferral to false and type to 0.
     */
    public static DisplayAccomplishedMission fromAccomplishedMission(AccomplishedMission am) {
        DisplayAccomplishedMission dam = new DisplayAccomplishedMission();
        dam.setIcon(am.getIcon());
        dam.setCompany(am.getCompany());
        dam.setAction(am.getAction());
        dam.setTransactionDate(am.getTransactionDate());
        dam.setDescription(am.getDescription());
        dam.setReward(am.getReward());
        dam.setStatus(am.getStatus());
        dam.setReferral(false);
        dam.setType(0);
        return dam;
    }

    /**
     * Company is never set and stays null, description is set to null, and status is fixed to
     * SUCCESS. The action is the referral type upper-cased, e.g. invite becomes INVITE, and the
     * integer points become a string, e.g. 25 becomes "25". The isReferrer argument is stored as
     * isReferral.
     */
    public static DisplayAccomplishedMission fromReferral(Referral referral, boolean isReferrer) {
        DisplayAccomplishedMission dam = new DisplayAccomplishedMission();
        dam.setIcon(referral.getIcon());
        dam.setAction(referral.getType().toUpperCase());
        dam.setTransactionDate(referral.getDatetime());
        dam.setDescription(null);
        dam.setReward(Integer.toString(referral.getPoints()));
        dam.setReferral(isReferrer);
        dam.setType(1);
        dam.setStatus("SUCCESS");
        return dam;
    }

    public String getIcon() {
        return icon;
    }

    public void setType(int type){
        this.type = type;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setReferral(boolean referral) {
        isReferral = referral;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getReward() {
        return reward;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public String getStatus() {
        return status;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTransactionDate() {
        return transactionDate;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getType(){
        return type;
    }

    public void setTransactionDate(String transactionDate) {
        this.transactionDate = transactionDate;
    }

    public boolean isReferral() {
        return isReferral;
    }
}
