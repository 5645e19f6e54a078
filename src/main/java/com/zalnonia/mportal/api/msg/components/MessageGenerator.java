/*
 * Turns message objects into XML strings with dom4j and validates them along the way; every output
 * has a message root whose type attribute is text or richtext. Rich-text messages are walked view
 * by view, with each view adding a header, image or item child. Images and items may nest one
 * action element, built from its type-specific attribute and an optional params list. A missing
 * required field raises MessageSyntaxException before any string is returned, so callers get
 * either a complete document or none.
 */
package com.zalnonia.mportal.api.msg.components;

import com.zalnonia.mportal.api.msg.components.action.Action;
import com.zalnonia.mportal.api.msg.components.action.AppAction;
import com.zalnonia.mportal.api.msg.components.action.CommandAction;
import com.zalnonia.mportal.api.msg.components.action.Param;
import com.zalnonia.mportal.api.msg.components.action.ResourceAction;
import com.zalnonia.mportal.api.msg.components.action.UrlAction;
import com.zalnonia.mportal.api.msg.components.view.DisplayItem;
import com.zalnonia.mportal.api.msg.components.view.Header;
import com.zalnonia.mportal.api.msg.components.view.Icon;
import com.zalnonia.mportal.api.msg.components.view.Image;
import com.zalnonia.mportal.api.utils.ValidateUtil;

import java.util.List;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

public class MessageGenerator {

	
	/**
	 * Example: title "News" with a header and an image yields a message root with type="richtext"
	 * and title="News", holding a header element followed by an image element.
	 */
	public static String generateRichTextMessageXml(RichTextMessage message) throws MessageSyntaxException {
		
		if(ValidateUtil.isNull(message.getTitle())){
			throw new MessageSyntaxException("RichTextMessage must have a title attribute.");
		}
		
		Document doc = DocumentHelper.createDocument();
		Element root = doc.addElement("message");

		root.addAttribute("type", Message.MESSAGE_TYPE_RICHTEXT);
		root.addAttribute("title", message.getTitle());
		
		List views = message.getViews();
		
		if(views.isEmpty()){
			throw new MessageSyntaxException("RichTextMessage must contains at least one view component.");
		}
		
		// The loop index is passed down so buildViewNode can require a Header at position 0; later
		// positions may hold any mix of images and items.
		for (int i = 0; i < views.size(); i++) {
			Object view = views.get(i);
			buildViewNode(root, view, i);
		}
		
		return doc.asXML();
	}

	/**
	 * Text messages carry their content as the root's text and have no title or views: content
	 * "Hi" gives a message element of type text whose text is Hi.
	 */
	public static String generateTextMessageXml(TextMessage message) throws MessageSyntaxException {
		if(ValidateUtil.isNull(message.getContent())){
			throw new MessageSyntaxException("TextMessage must hava a text content.");
		}
		
		Document doc = DocumentHelper.createDocument();
		Element root = doc.addElement("message");

		root.addAttribute("type", Message.MESSAGE_TYPE_TEXT);
		
		root.setText(message.getContent());
		
		return doc.asXML();
	}
	
	
	
	/**
	 * Dispatches on the runtime class; an object that is not a Header, Image or DisplayItem adds
	 * nothing and raises no error, so it is left out of the output.
	 */
	private static void buildViewNode(Element root, Object view, int index) throws MessageSyntaxException{

		if (view instanceof Header) {
			Header header = (Header) view;
			
			// Only index 0 may be a header, so at most one header appears, and it comes before the
			// other children.
			if(index != 0){
				throw new MessageSyntaxException("The Header Component must be the first child in the view list.");
			}
			
			// Checks for null and empty directly rather than through ValidateUtil; creator and
			// datetime are optional and written whenever they are non-null, even if empty.
			if(header.getTitle() == null || "".equals(header.getTitle())){
				throw new MessageSyntaxException("The attribute 'title' of Header cannot be empty.");
			}
			
			Element headerElement = root.addElement("header");
			
			Element titleElement = headerElement.addElement("title");
			titleElement.setText(header.getTitle());
			
			if(header.getCreator() != null){
				Element creatorElement = headerElement.addElement("creator");
				creatorElement.setText(header.getCreator());
			}
			
			if(header.getDatetime() != null){
				Element datetimeElement = headerElement.addElement("datetime");
				datetimeElement.setText(header.getDatetime());
			}
		} else if(view instanceof Image){
			Image image = (Image) view;
			
			if(ValidateUtil.isNull(image.getSrc())){
				throw new MessageSyntaxException("The 'src' attribute of Image cannot be empty.");
			}
			
			Element imageElement = root.addElement("image");
			imageElement.addAttribute("src", image.getSrc());

			// The tip is written as the alt attribute, and only when isNotNull accepts it.
			if(ValidateUtil.isNotNull(image.getTip())){
				imageElement.addAttribute("alt", image.getTip());
			}
			
			if(image.getAction()!=null){
				buildActionNode(imageElement, image.getAction());
			}
			
		}  else if(view instanceof DisplayItem){
			DisplayItem item = (DisplayItem) view;
			
			if(ValidateUtil.isNull(item.getText())){
				throw new MessageSyntaxException("The attribute 'text' of DisplayItem cannot be empty.");
			}
			
			Element itemElement = root.addElement("item");
			//set the text
			itemElement.addAttribute("text", item.getText());
			
			//create icon element
			Icon icon = item.getIcon();
			// The icon element is attached before its src is checked, but a missing src throws, so
			// the half-built item never reaches the output.
			if(icon!=null){
				Element iconElement = itemElement.addElement("icon");
				
				if(ValidateUtil.isNull(icon.getImageSrc())){
					throw new MessageSyntaxException("The 'imageSrc' attribute of Icon cannot be empty.");
				}
				//set the image src
				iconElement.addAttribute("src", icon.getImageSrc());
				//set the align
				iconElement.addAttribute("align", icon.getAlign());
			}
			
			// The arrow attribute appears only when true; its absence means no arrow.
			if(item.hasArrow()){
				itemElement.addAttribute("arrow", "true");
			}
			
			//set the action
			if(item.getAction()!=null){
				buildActionNode(itemElement, item.getAction());
			}
			
		} 

	}
	
	
	private static void buildActionNode(Element parentNode, Object actionObj) throws MessageSyntaxException{

		// The action element is created before the type checks, so an Action subclass outside the
		// four known ones still yields an action element with no type attribute, holding only its
		// params.
		Element actionElement = parentNode.addElement("action");
		
		if(actionObj instanceof UrlAction){
			UrlAction action = (UrlAction) actionObj;
			actionElement.addAttribute("type", "url");
			
			if(ValidateUtil.isNull(action.getUrl())){
				throw new MessageSyntaxException("The 'url' attribute of UrlAction is required.");
			}
			
			actionElement.addAttribute("url", action.getUrl());
		} else if(actionObj instanceof AppAction){
			AppAction action = (AppAction) actionObj;
			actionElement.addAttribute("type", "app");
			
			if(ValidateUtil.isNull(action.getAppId())){
				throw new MessageSyntaxException("The 'appId' attribute of AppAction is required.");
			}
			
			actionElement.addAttribute("appid", action.getAppId());
		} else if(actionObj instanceof CommandAction){
			CommandAction action = (CommandAction) actionObj;
			actionElement.addAttribute("type", "command");
			
			if(ValidateUtil.isNull(action.getCommandName())){
				throw new MessageSyntaxException("The 'commandName' attribute of CommandAction is required.");
			}
			
			actionElement.addAttribute("command", action.getCommandName());
		} else if(actionObj instanceof ResourceAction){
			ResourceAction action = (ResourceAction) actionObj;
			actionElement.addAttribute("type", "resource");
			
			if(ValidateUtil.isNull(action.getResourceId())){
				throw new MessageSyntaxException("The 'resourceId' attribute of ResourceAction is required.");
			}
			
			actionElement.addAttribute("resId", action.getResourceId());
		} 
		
		// Params apply to every action type: each Param becomes a param element with name and
		// value attributes under one params element, which is omitted when the list is empty.
		Action action = (Action)actionObj;
		List params = action.getParams();
		if(!params.isEmpty()){
			Element paramsElement = actionElement.addElement("params");
			for (int i = 0; i < params.size(); i++) {
				Param param = (Param) params.get(i);
				Element paramElement = paramsElement.addElement("param");
				paramElement.addAttribute("name", param.getName());
				paramElement.addAttribute("value", param.getValue());
			}
		}
	}
	
	public static void main(String[] args) {

	}
}
