/*
 * Stand-in for the push platform's server, for the tests and the README's example: it checks what the
 * library posts to pushMessageServer.do, prints each message it accepts with its recipients and keeps
 * uploaded resources in memory. It delivers nothing to devices.
 */
package platform;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.zalnonia.mportal.api.utils.ValidateUtil;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import net.sf.json.JSONObject;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;

public class PlatformServer {

	private static final Map resources = new HashMap();

	public static HttpServer start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/MobilePlatform/platform/interface/pushMessageServer.do", PlatformServer::handle);
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		HttpServer server = start(Integer.parseInt(args[0]));
		System.out.println("platform stand-in listening on " + server.getAddress());
	}

	private static void handle(HttpExchange exchange) throws IOException {
		Map query = parseForm(exchange.getRequestURI().getRawQuery());
		Map form = parseForm(new String(exchange.getRequestBody().readAllBytes(), "UTF-8"));
		JSONObject answer = new JSONObject().element("success", true);
		try {
			String method = (String) query.get("method");
			String sender;
			if ("busiPush".equals(method)) {
				sender = "business " + required(form, "busiId");
			} else if ("appPush".equals(method)) {
				sender = "application " + required(form, "app_key");
			} else if ("uploadResource".equals(method)) {
				sender = "subscription " + required(form, "subscriptionId");
			} else {
				throw new IllegalArgumentException("unknown method: " + method);
			}
			required(form, "secret");
			Document xml = DocumentHelper.parseText(required(form, "data_xml"));

			if ("uploadResource".equals(method)) {
				String id = String.valueOf(resources.size() + 1);
				resources.put(id, xml.asXML());
				answer.element("resource_id", id);
				System.out.println(sender + ": stored resource " + id);
			} else {
				String pushMethod = (String) form.get("push_method");
				String recipients;
				if ("broadcast".equals(pushMethod)) {
					recipients = "all users";
				} else if ("userlist".equals(pushMethod)) {
					recipients = "users " + required(form, "userlist");
				} else {
					throw new IllegalArgumentException("unknown push_method: " + pushMethod);
				}
				System.out.println(sender + ": " + xml.getRootElement().attributeValue("type") + " message to " + recipients);
			}
		} catch (IllegalArgumentException e) {
			answer = new JSONObject().element("success", false).element("errorMsg", e.getMessage());
		} catch (DocumentException e) {
			answer = new JSONObject().element("success", false).element("errorMsg", "data_xml is not XML: " + e.getMessage());
		}

		byte[] body = answer.toString().getBytes("UTF-8");
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		exchange.sendResponseHeaders(200, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	private static String required(Map form, String name) {
		String value = (String) form.get(name);
		if (ValidateUtil.isNull(value)) {
			throw new IllegalArgumentException(name + " cannot be empty");
		}
		return value;
	}

	private static Map parseForm(String text) throws IOException {
		Map form = new HashMap();
		String[] pairs = text == null ? new String[0] : text.split("&");
		for (int i = 0; i < pairs.length; i++) {
			int eq = pairs[i].indexOf('=');
			if (eq > 0) {
				form.put(URLDecoder.decode(pairs[i].substring(0, eq), "UTF-8"), URLDecoder.decode(pairs[i].substring(eq + 1), "UTF-8"));
			}
		}
		return form;
	}
}
