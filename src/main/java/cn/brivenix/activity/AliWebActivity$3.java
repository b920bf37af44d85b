package cn.brivenix.activity;

import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

class AliWebActivity$3 implements Runnable {
	final AliWebActivity activity;
	final String imageUrlString;
	AliWebActivity$3(
		final AliWebActivity activity, 
		final String imageUrlString
	) {
		this.activity = activity;
		this.imageUrlString = imageUrlString;
	}
	
	@Override public void run(
		
	) {
		URL imageurl = null;
		try {
			imageurl = new URL(imageUrlString);
		} catch (MalformedURLException e) {
			e.printStackTrace();
			return;
		}
		try {
			HttpURLConnection conn = (HttpURLConnection) imageurl.openConnection();
			conn.setDoInput(true);
			conn.connect();
			InputStream is = conn.getInputStream();
			activity.bitmap = BitmapFactory.decodeStream(is);
			is.close();
			activity.saveBitmap(activity.bitmap);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
