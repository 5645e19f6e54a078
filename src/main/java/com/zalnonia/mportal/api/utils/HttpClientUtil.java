/*
 * Sends a form-encoded POST and returns the response body as a String. The params are joined into
 * the body, the connection is opened and written, and the whole reply is read back before
 * returning. The caller handles failures, which arrive as IOException.
 */
package com.zalnonia.mportal.api.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;

public class HttpClientUtil {

	/**
	 * Posts the params as a UTF-8 form to the url and returns the response body.
	 */
	public static String sendRequest(String url, Map<String, String> params) throws IOException {
		StringBuffer form = new StringBuffer();
		// The form follows the map's own iteration order. An "&" goes before every pair except the
		// first, so a map holding a=1 and b="x y" gives "a=1&b=x+y".
		for (Iterator it = params.entrySet().iterator(); it.hasNext();) {
			Map.Entry param = (Map.Entry) it.next();
			if (form.length() != 0) {
				form.append("&");
			}
			// Keys and values are both encoded, so "&" or "=" inside a value cannot break the
			// pairs apart. A null key or value makes URLEncoder throw NullPointerException.
			form.append(URLEncoder.encode((String) param.getKey(), "UTF-8"));
			form.append("=").append(URLEncoder.encode((String) param.getValue(), "UTF-8"));
		}

		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setRequestMethod("POST");
		// Without doOutput, getOutputStream refuses to give a stream for the request body.
		conn.setDoOutput(true);
		conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
		OutputStream out = conn.getOutputStream();
		out.write(form.toString().getBytes("UTF-8"));
		out.close();

		// For an error status such as 404 or 500, HttpURLConnection throws IOException here, and
		// the body is not returned.
		InputStream in = conn.getInputStream();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		// The reply is copied in chunks of up to 4096 bytes until read returns -1. The result is
		// decoded only at the end, so a multi-byte UTF-8 character split across two chunks is
		// still read correctly.
		for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
			body.write(buffer, 0, n);
		}
		in.close();
		return body.toString("UTF-8");
	}
}
