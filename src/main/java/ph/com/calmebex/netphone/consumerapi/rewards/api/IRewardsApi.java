/*
 * Declares the rewards operations that RewardsApi implements: load and check calls that start
 * network work, and getters that return the streams on which their results and errors arrive.
 */
package ph.com.calmebex.netphone.consumerapi.rewards.api;

import io.reactivex.Observable;

import java.util.List;

import ph.com.calmebex.netphone.consumerapi.base.BaseError;
import ph.com.calmebex.netphone.consumerapi.rewards.model.AccomplishedMission;
import ph.com.calmebex.netphone.consumerapi.rewards.model.Mission;
import ph.com.calmebex.netphone.consumerapi.rewards.model.Points;
import ph.com.calmebex.netphone.consumerapi.rewards.model.UserEventRequest;
import ph.com.calmebex.netphone.consumerapi.rewards.model.UserEventResponse;

public interface IRewardsApi {

    Observable<List<Mission>> getMissions();

    /**
     * accessToken is the raw access token. The implementation hashes it with a fresh request
     * time.
     */
    Observable<UserEventResponse> postUserEvent(String ssoId,
                                                String accessToken,
                                                UserEventRequest request);

    /**
     * Results arrive on getMissions and failures on getMissionError, not as a return value.
     */
    void loadMissions(String ssoId);

    /**
     * Sends a HEAD check first; the list is fetched only when that check reports a new tag, and it
     * arrives on getAccomplishedMissions.
     */
    void checkAccomplishedMissionsChanged(String ssoId,
                                          String accessToken);

    Observable<List<AccomplishedMission>> getAccomplishedMissions();

    /**
     * Uses the same check-then-fetch flow for points, with results on getPoints.
     */
    void checkPointsChanged(String ssoId, String accessToken);

    Observable<Points> getPoints();

    Observable<BaseError> getMissionError();

    Observable<BaseError> getAccomplishedMissionError();

    Observable<BaseError> getPointsError();

    /**
     * In RewardsApi this clears the three caches and replaces the points stream.
     */
    void flush();
}
