package hindi.samachar.newspaper.objects;

/**
 * A provider's news type: its tab name and the URL of its feed.
 */
public class NewsTypeObject {
	private String name;
	private String queryJSon;

	public NewsTypeObject(String name, String queryJSon) {
		this.name = name;
		this.queryJSon = queryJSon;
	}

	public String getName() {
		return name;
	}

	public String getQueryJSon() {
		return queryJSon;
	}
}
