package ph.com.calmebex.netphone.connectapi.model;

/**
 * The "error" object of an accounts API reply (see ProfileResponse). Nothing reads its contents;
 * this class keeps ProfileResponse from binding java.lang.Error instead.
 */
public class Error {
}
