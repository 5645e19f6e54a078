/*
 * Sends text and rich-text messages to the platform's push service over HTTP, either to every user
 * or to a listed set, for a business id or an application key. Each public method follows the same
 * steps: confirm the shared API settings were initialized, render the message to XML through
 * MessageGenerator, fill a form-parameter map, post it with HttpClientUtil, and copy the JSON
 * reply's success flag and optional error message into a fresh result map. The private helpers pin
 * every call to one endpoint path and vary only the method query parameter.
 */
package com.zalnonia.mportal.api.msg;

import com.zalnonia.mportal.api.MPortalAPI;
import com.zalnonia.mportal.api.MPortalAPIException;
import com.zalnonia.mportal.api.msg.components.MessageGenerator;
import com.zalnonia.mportal.api.msg.components.MessageSyntaxException;
import com.zalnonia.mportal.api.msg.components.RichTextMessage;
import com.zalnonia.mportal.api.msg.components.TextMessage;
import com.zalnonia.mportal.api.utils.HttpClientUtil;
import com.zalnonia.mportal.api.utils.ValidateUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONObject;

public class MessagePusher {

	/**
	 * Broadcasts a rich-text message to all users of a business channel; the result map holds
	 * success as a Boolean and, when the server sent errorMsg, error_message.
	 */
	public static Map<String, Object> broadcastBusiMessage(String busiId, String secret, RichTextMessage message) throws MessageSyntaxException, IOException, MPortalAPIException {
		checkInit();

		Map<String, Object> result = new HashMap<String, Object>();
		Map<String, String> params = new HashMap<String, String>();
		params.put("busiId", busiId);
		params.put("secret", secret);
		// The XML is built before any network call, so a MessageSyntaxException stops the push
		// without contacting the server.
		params.put("data_xml", MessageGenerator.generateRichTextMessageXml(message));
		params.put("push_method", "broadcast");

		String response = HttpClientUtil.sendRequest(getServiceUrl("busiPush"), params);

		// If isNotNull rejects the response, nothing is parsed and an empty map is returned, so
		// callers should test for the success key before reading it.
		if (ValidateUtil.isNotNull(response)) {
			JSONObject json = JSONObject.fromObject(response);
			result.put("success", json.getBoolean("success"));
			// error_message is added only when the reply carries errorMsg.
			if (json.has("errorMsg")) {
				result.put("error_message", json.getString("errorMsg"));
			}
		}
		return result;
	}
	
	/**
	 * Same flow as the rich-text broadcast, but it renders plain text, which needs non-empty
	 * content instead of a title and views.
	 */
	public static Map<String, Object> broadcastBusiMessage(String busiId, String secret, TextMessage message) throws MessageSyntaxException, IOException, MPortalAPIException {
		checkInit();

		Map<String, Object> result = new HashMap<String, Object>();
		Map<String, String> params = new HashMap<String, String>();
		params.put("busiId", busiId);
		params.put("secret", secret);
		params.put("data_xml", MessageGenerator.generateTextMessageXml(message));
		params.put("push_method", "broadcast");

		String response = HttpClientUtil.sendRequest(getServiceUrl("busiPush"), params);

		if (ValidateUtil.isNotNull(response)) {
			JSONObject json = JSONObject.fromObject(response);
			result.put("success", json.getBoolean("success"));
			if (json.has("errorMsg")) {
				result.put("error_message", json.getString("errorMsg"));
			}
		}
		return result;
	}
	
	/**
	 * Pushes a rich-text message only to the given users, sending push_method userlist plus their
	 * ids.
	 */
	public static Map<String, Object> pushBusiMessage(String busiId, String secret, RichTextMessage message, List<String> userList) throws MessageSyntaxException, IOException, MPortalAPIException {
		checkInit();

		Map<String, Object> result = new HashMap<String, Object>();
		Map<String, String> params = new HashMap<String, String>();
		params.put("busiId", busiId);
		params.put("secret", secret);
		params.put("data_xml", MessageGenerator.generateRichTextMessageXml(message));
		params.put("push_method", "userlist");
		
		// Joins ids with commas and no spaces: [a, b, c] becomes "a,b,c", a single id gets no
		// comma, and an empty list sends an empty string; a null list throws before the request.
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < userList.size(); i++) {
			if (i != 0) {
				sb.append(",");
			}
			sb.append(userList.get(i));
		}
		params.put("userlist", sb.toString());

		String response = HttpClientUtil.sendRequest(getServiceUrl("busiPush"), params);

		if (ValidateUtil.isNotNull(response)) {
			JSONObject json = JSONObject.fromObject(response);
			result.put("success", json.getBoolean("success"));
			if (json.has("errorMsg")) {
				result.put("error_message", json.getString("errorMsg"));
			}
		}
		return result;
	}
	
	/**
	 * Text variant of the user-list push; only the XML generator call differs.
	 */
	public static Map<String, Object> pushBusiMessage(String busiId, String secret, TextMessage message, List<String> userList) throws MessageSyntaxException, IOException, MPortalAPIException {
		checkInit();

		Map<String, Object> result = new HashMap<String, Object>();
		Map<String, String> params = new HashMap<String, String>();
		params.put("busiId", busiId);
		params.put("secret", secret);
		params.put("data_xml", MessageGenerator.generateTextMessageXml(message));
		params.put("push_method", "userlist");
		
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < userList.size(); i++) {
			if (i != 0) {
				sb.append(",");
			}
			sb.append(userList.get(i));
		}
		params.put("userlist", sb.toString());

		String response = HttpClientUtil.sendRequest(getServiceUrl("busiPush"), params);

		if (ValidateUtil.isNotNull(response)) {
			JSONObject json = JSONObject.fromObject(response);
			result.put("success", json.getBoolean("success"));
			if (json.has("errorMsg")) {
				result.put("error_message", json.getString("errorMsg"));
			}
		}
		return result;
	}

	/**
	 * An application broadcast names the sender by app_key rather than busiId and posts to method
	 * appPush; this signature takes only text messages.
	 */
	public static Map<String, Object> broadcastApplicationMessage(String appKey, String secret, TextMessage message) throws MessageSyntaxException, IOException, MPortalAPIException {
		checkInit();

		Map<String, Object> result = new HashMap<String, Object>();
		Map<String, String> params = new HashMap<String, String>();
		params.put("app_key", appKey);
		params.put("secret", secret);
		params.put("data_xml", MessageGenerator.generateTextMessageXml(message));
		params.put("push_method", "broadcast");

		String response = HttpClientUtil.sendRequest(getServiceUrl("appPush"), params);

		if (ValidateUtil.isNotNull(response)) {
			JSONObject json = JSONObject.fromObject(response);
			result.put("success", json.getBoolean("success"));
			if (json.has("errorMsg")) {
				result.put("error_message", json.getString("errorMsg"));
			}
		}
		return result;
	}
	
	/**
	 * Application push to listed users, combining the app_key parameters with the same
	 * comma-joined userlist as the business pushes.
	 */
	public static Map<String, Object> pushApplicationMessage(String appKey, String secret, TextMessage message, List<String> userList) throws MessageSyntaxException, IOException, MPortalAPIException {
		checkInit();

		Map<String, Object> result = new HashMap<String, Object>();
		Map<String, String> params = new HashMap<String, String>();
		params.put("app_key", appKey);
		params.put("secret", secret);
		params.put("data_xml", MessageGenerator.generateTextMessageXml(message));
		params.put("push_method", "userlist");
		
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < userList.size(); i++) {
			if (i != 0) {
				sb.append(",");
			}
			sb.append(userList.get(i));
		}
		params.put("userlist", sb.toString());

		String response = HttpClientUtil.sendRequest(getServiceUrl("appPush"), params);

		if (ValidateUtil.isNotNull(response)) {
			JSONObject json = JSONObject.fromObject(response);
			result.put("success", json.getBoolean("success"));
			if (json.has("errorMsg")) {
				result.put("error_message", json.getString("errorMsg"));
			}
		}
		return result;
	}
	
	
	/*----------------------------------Private Methods-------------------------------------*/

	private static void checkInit() throws MPortalAPIException{
		// Delegates to the shared static settings, so one init call configures every pusher
		// method.
		MPortalAPI.checkInit();
	}
	
	private static String getServiceUrl(String methodName) {
		// Every push uses the pushMessageServer.do mapping; methodName becomes the method query
		// value.
		return MPortalAPI.getServiceUrl("pushMessageServer.do", methodName);
	}
	
}
