/*
 * Plays the default notification sound without waiting; each call makes its own player, which
 * frees itself on completion.
 */
package hindi.samachar.newspaper.utils;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.RingtoneManager;

public class ClassSound {

	/**
	 * Plays the device's default notification sound once.
	 */
	public static void PlaySound(Context context) {
		MediaPlayer player = MediaPlayer.create(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
		// create gives null when the sound can't be prepared; then nothing plays.
		if (player != null) {
			player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					mp.release();
				}
			});
			player.start();
		}
	}
}
