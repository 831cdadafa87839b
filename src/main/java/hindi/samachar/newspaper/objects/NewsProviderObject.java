/*
 * One news source from the provider parser: id, name and logo URL fixed at construction, plus a
 * push flag that stays false until setPush.
 */
package hindi.samachar.newspaper.objects;

public class NewsProviderObject {
	private String id;
	private String name;
	private String logo;
	private boolean isPush;

	public NewsProviderObject(String id, String name, String logo) {
		this.id = id;
		this.name = name;
		this.logo = logo;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getLogo() {
		return logo;
	}

	public boolean isPush() {
		return isPush;
	}

	public void setPush(boolean isPush) {
		this.isPush = isPush;
	}
}
