package ph.com.calmebex.netphone.main.startup;

/**
 * One card of the startup carousel. Ad cards carry only an id and the ad propertyId; the other
 * cards carry a banner image, texts and a button label.
 */
public class StartupItem {

	public int id;
	public String propertyId;
	public String imageUrl;
	public String title;
	public String subtitle;
	public String buttonText;
}
