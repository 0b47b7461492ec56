package ph.com.calmebex.netphone.consentapi.model;

/**
 * The "data" of a consent deletion reply. Nothing reads its contents.
 */
public class Message {
}
