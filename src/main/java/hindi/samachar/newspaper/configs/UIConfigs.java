/*
 * Holds the key name used to pass a news provider id.
 */
package hindi.samachar.newspaper.configs;

public class UIConfigs {
    public static final String NEWS_PROVIDER_ID = "newsProviderId";
}
