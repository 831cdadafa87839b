/*
 * Holds a shared, modifiable push-messaging sender id for the app.
 */
package hindi.samachar.newspaper.configs;

public class ConstantKeys {

    public static String GCM_SENDERID = "YOUR_GCM_SENDER_ID";
}
