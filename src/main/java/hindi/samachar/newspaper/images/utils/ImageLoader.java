package hindi.samachar.newspaper.images.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import hindi.samachar.newspaper.R;
import hindi.samachar.newspaper.configs.WebserviceConfigs;
import hindi.samachar.newspaper.utils.StringUtility;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads images off the main thread, kept in memory and in a file cache; the placeholder shows
 * until then and for an empty or broken URL.
 */
public class ImageLoader {

	private static final int STUB_ID = R.drawable.logo;
	private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3);

	private final Map<String, Bitmap> mMemoryCache = Collections.synchronizedMap(new HashMap<String, Bitmap>());
	// The URL each view should show now, so a recycled row never gets its old image.
	private final Map<ImageView, String> mImageViews = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final File mCacheDir;

	public ImageLoader(Context context) {
		mCacheDir = new File(context.getCacheDir(), "images");
		mCacheDir.mkdirs();
	}

	public void DisplayImage(final String url, final ImageView imageView) {
		mImageViews.put(imageView, String.valueOf(url));
		Bitmap bitmap = mMemoryCache.get(url);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
			return;
		}
		imageView.setImageResource(STUB_ID);
		if (StringUtility.isEmpty(url)) {
			return;
		}
		EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				final Bitmap loaded = getBitmap(url);
				if (loaded == null) {
					return;
				}
				mMemoryCache.put(url, loaded);
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						if (url.equals(mImageViews.get(imageView))) {
							imageView.setImageBitmap(loaded);
						}
					}
				});
			}
		});
	}

	private Bitmap getBitmap(String url) {
		File file = new File(mCacheDir, String.valueOf(url.hashCode()));
		if (!file.exists()) {
			// Each download writes its own part file and renames it onto the cache file once whole,
			// so a decode never reads a file that another download is still writing.
			File part = new File(mCacheDir, file.getName() + "." + Thread.currentThread().getId() + ".part");
			try {
				HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
				conn.setConnectTimeout(WebserviceConfigs.REQUEST_TIME_OUT);
				conn.setReadTimeout(WebserviceConfigs.REQUEST_TIME_OUT);
				InputStream is = conn.getInputStream();
				OutputStream os = new FileOutputStream(part);
				LazyListUtils.CopyStream(is, os);
				os.close();
				is.close();
				conn.disconnect();
				part.renameTo(file);
			} catch (Exception e) {
				part.delete();
				return null;
			}
		}
		return BitmapFactory.decodeFile(file.getPath());
	}
}
