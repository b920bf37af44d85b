package cn.brivenix.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

class AliWebActivity$2 extends WebViewClient {
	final AliWebActivity activity;
	AliWebActivity$2(
		final AliWebActivity activity
	) {
		this.activity = activity;
	}
	
	@Override public void onReceivedError(
		WebView view, 
		WebResourceRequest request, 
		WebResourceError error
	) {
		super.onReceivedError(view, request, error);
	}
	
	@Override public void onReceivedSslError(
		WebView view, 
		SslErrorHandler handler, 
		SslError error
	) {
		handler.cancel();
	}
	
	@Override public boolean shouldOverrideUrlLoading(
		WebView view, 
		String url
	) {
		for (String appScheme : activity.appSchemes) {
			if (url.startsWith(appScheme)) {
				try {
					Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
					intent.addCategory("android.intent.category.BROWSABLE");
					intent.setComponent(null);
					intent.setSelector(null);
					activity.startActivity(intent);
				} catch (Exception e) {
					return false;
				}
				return true;
			}
		}
		if (url.contains("save_img")) {
			try {
				url = URLDecoder.decode(url, "UTF-8");
				url = url.replace("native://save_img?img=", "");
				int i = url.lastIndexOf("&");
				url = url.substring(0, i);
				activity.downloadImage(url);
				return true;
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		view.loadUrl(url);
		return true;
	}
	
	@Override public void onPageStarted(
		WebView view, 
		String url, 
		Bitmap favicon
	) {
		super.onPageStarted(view, url, favicon);
		if (url.indexOf(activity.authResultPath) != -1) {
			activity.operateFlag = "1";
		}
	}
}
