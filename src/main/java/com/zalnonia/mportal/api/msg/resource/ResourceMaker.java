/*
 * Uploads a resource to the portal service and reports the outcome. uploadResource first checks
 * that the API is initialised, then has generateXml turn the entity into a resource XML document.
 * It posts that XML with the subscription credentials and the broadcast push method. The JSON
 * reply is then copied into a plain result map.
 */
package com.zalnonia.mportal.api.msg.resource;

import com.zalnonia.mportal.api.MPortalAPI;
import com.zalnonia.mportal.api.MPortalAPIException;
import com.zalnonia.mportal.api.msg.resource.components.Content;
import com.zalnonia.mportal.api.msg.resource.components.Image;
import com.zalnonia.mportal.api.msg.resource.components.Paragraph;
import com.zalnonia.mportal.api.msg.resource.components.ResourceEntity;
import com.zalnonia.mportal.api.utils.HttpClientUtil;
import com.zalnonia.mportal.api.utils.ValidateUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.sf.json.JSONObject;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

public class ResourceMaker {

	/**
	 * Returns a map with "success", plus "error_message" and "resourceId" when the reply holds
	 * them; the map is empty when the reply is null or empty.
	 */
	public static Map<String, Object> uploadResource(String subscriptionId, String secret, ResourceEntity resource)
			throws MPortalAPIException, ResourceSyntaxException, IOException {

		MPortalAPI.checkInit();

		Map<String, Object> result = new HashMap<String, Object>();
		Map<String, String> params = new HashMap<String, String>();
		params.put("subscriptionId", subscriptionId);
		params.put("secret", secret);
		// Built before the request is sent, so a content error raises ResourceSyntaxException and
		// nothing is posted.
		params.put("data_xml", generateXml(resource));
		params.put("push_method", "broadcast");

		// Sent to the uploadResource action of pushMessageServer.do, with all four params as one
		// map.
		String response = HttpClientUtil.sendRequest(MPortalAPI.getServiceUrl("pushMessageServer.do", "uploadResource"),
				params);
		if (ValidateUtil.isNotNull(response)) {
			JSONObject json = JSONObject.fromObject(response);

			result.put("success", json.getBoolean("success"));
			// The reply keys are renamed for callers: errorMsg becomes error_message and
			// resource_id becomes resourceId.
			if (json.has("errorMsg")) {
				result.put("error_message", json.getString("errorMsg"));
			}
			if (json.has("resource_id")) {
				result.put("resourceId", json.getString("resource_id"));
			}
		}

		return result;
	}

	/**
	 * Builds a resource root with optional heading, subheading, author and datetime elements, each
	 * added only when its value passes isNotNull, followed by a required content element.
	 */
	private static String generateXml(ResourceEntity resource) throws ResourceSyntaxException {

		Document doc = DocumentHelper.createDocument();

		Element root = doc.addElement("resource");

		if (ValidateUtil.isNotNull(resource.getHeading())) {
			Element headingEl = root.addElement("heading");
			headingEl.setText(resource.getHeading());
		}

		if (ValidateUtil.isNotNull(resource.getSubHeading())) {
			Element subheadingEl = root.addElement("subheading");
			subheadingEl.setText(resource.getSubHeading());
		}

		if (ValidateUtil.isNotNull(resource.getAuthor())) {
			Element authorEl = root.addElement("author");
			authorEl.setText(resource.getAuthor());
		}

		if (ValidateUtil.isNotNull(resource.getDatetime())) {
			Element datetimeEl = root.addElement("datetime");
			datetimeEl.setText(resource.getDatetime());
		}

		// Checked after the header fields, but it still throws before any XML is returned when the
		// list is null or empty.
		if (resource.getContentList() == null || resource.getContentList().isEmpty()) {
			throw new ResourceSyntaxException("content list cannot be empty");
		}
		Element contentEl = root.addElement("content");
		// Keeps the list order, so two paragraphs and then an image yield p, p, image under
		// content.
		for (Iterator children = resource.getContentList().iterator(); children.hasNext();) {
			Content item = (Content) children.next();

			// Content items of any other subtype add nothing to the XML and raise no error.
			if (item instanceof Image) {

				Image image = (Image) item;

				if (ValidateUtil.isNull(image.getSrc())) {
					throw new ResourceSyntaxException("src of Image cannot be empty");
				}

				Element imageEl = contentEl.addElement("image");
				imageEl.addAttribute("src", image.getSrc());

			} else if (item instanceof Paragraph) {

				Paragraph p = (Paragraph) item;

				if (ValidateUtil.isNull(p.getText())) {
					throw new ResourceSyntaxException("text of Paragraph cannot be empty");
				}

				Element pEl = contentEl.addElement("p");
				pEl.setText(p.getText());
			}
		}

		// Returns the whole document serialised by dom4j as one string, which becomes the data_xml
		// request parameter.
		return doc.asXML();
	}
}
