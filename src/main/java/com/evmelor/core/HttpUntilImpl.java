/*
 * Runs HTTP GETs off the main thread and reports each outcome on the main looper. All requests
 * share one executor. A body is read as UTF-8 only on status 200.
 */
package com.evmelor.core;

import android.os.Handler;
import android.os.Looper;

import com.evmelor.callback.WuYou_HttpDataCallBack;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpUntilImpl {
	/** One background thread, so requests leave in the order they are made. */
	private static final ExecutorService sExecutor = Executors.newSingleThreadExecutor();

	/**
	 * GETs url in the background and delivers on the main looper: HttpSuccess(body) on status 200,
	 * HttpFail(status) on another status, HttpFail(-1) when no answer comes.
	 */
	public static void getStringFromUrl(final String url, final WuYou_HttpDataCallBack callBack) {
		sExecutor.execute(new Runnable() {
			@Override
			public void run() {
				// Because code starts at -1, an IOException before any status arrives, such as a
				// refused connection or a timeout, reports HttpFail(-1).
				int code = -1;
				String body = null;
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					conn.setConnectTimeout(10000);
					conn.setReadTimeout(10000);
					code = conn.getResponseCode();
					// Only a 200 body is read; for any other status body stays null, so the
					// callback gets HttpFail with that status.
					if (code == HttpURLConnection.HTTP_OK) {
						body = read(conn.getInputStream());
					}
					conn.disconnect();
				} catch (IOException e) {
					// A read that fails after a 200 also lands here, which turns the answer into
					// HttpFail(-1).
					code = -1;
				}
				final int status = code;
				final String result = body;
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						if (result != null) {
							callBack.HttpSuccess(result);
						} else {
							callBack.HttpFail(status);
						}
					}
				});
			}
		});
	}

	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) != -1; ) {
			out.write(buffer, 0, n);
		}
		in.close();
		return out.toString("UTF-8");
	}
}
