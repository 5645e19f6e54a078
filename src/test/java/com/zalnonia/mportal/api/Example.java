/*
 * Runnable walk-through of the client against a live platform, with the host and port taken from
 * the command line. It builds a rich text message, broadcasts it to all users, then pushes one
 * text message to two users as a business and again as an application. Last it uploads a resource
 * of a paragraph and a photo. Each call's result map is printed so the platform's answer can be
 * checked by eye.
 */
package com.zalnonia.mportal.api;

import com.zalnonia.mportal.api.msg.MessagePusher;
import com.zalnonia.mportal.api.msg.components.RichTextMessage;
import com.zalnonia.mportal.api.msg.components.TextMessage;
import com.zalnonia.mportal.api.msg.components.action.CommandAction;
import com.zalnonia.mportal.api.msg.components.action.Param;
import com.zalnonia.mportal.api.msg.components.action.UrlAction;
import com.zalnonia.mportal.api.msg.components.view.DisplayItem;
import com.zalnonia.mportal.api.msg.components.view.Header;
import com.zalnonia.mportal.api.msg.components.view.Icon;
import com.zalnonia.mportal.api.msg.components.view.Image;
import com.zalnonia.mportal.api.msg.resource.ResourceMaker;
import com.zalnonia.mportal.api.msg.resource.components.Paragraph;
import com.zalnonia.mportal.api.msg.resource.components.ResourceEntity;

import java.util.Arrays;
import java.util.List;

/**
 * Example: pushes messages and uploads a resource to the platform at the host and port given.
 */
public class Example {

	public static void main(String[] args) throws Exception {
		// Expects the host in args[0] and a numeric port in args[1]. With fewer arguments, or a
		// port that is not a number, main stops here before anything is sent.
		MPortalAPI.init(args[0], Integer.parseInt(args[1]));

		RichTextMessage news = new RichTextMessage();
		news.setTitle("Weekly news");
		Header header = new Header();
		header.setTitle("This week");
		header.setCreator("News desk");
		// The header is added first because the generator refuses a rich text message whose header
		// is not the first view.
		news.getViews().add(header);
		Image image = new Image();
		image.setSrc("http://example.com/cover.png");
		UrlAction open = new UrlAction();
		open.setUrl("http://example.com/news");
		// Each Param becomes a name/value pair of the action, so this link carries issue=12.
		open.addParams(new Param("issue", "12"));
		image.setAction(open);
		news.getViews().add(image);
		DisplayItem item = new DisplayItem();
		item.setText("Read the archive");
		Icon icon = new Icon();
		icon.setImageSrc("http://example.com/archive.png");
		item.setIcon(icon);
		CommandAction archive = new CommandAction();
		archive.setCommandName("openArchive");
		// Tapping this row runs a command by name instead of opening a url.
		item.setAction(archive);
		news.getViews().add(item);
		// The broadcast reaches every user of the business busi1. The second value is the business
		// secret that the platform checks.
		System.out.println("broadcast rich text: " + MessagePusher.broadcastBusiMessage("busi1", "busiSecret", news));

		TextMessage hello = new TextMessage();
		hello.setContent("Hello from the back end");
		// Recipients are passed as a list of user names. The same TextMessage is reused for both
		// pushes that follow.
		List users = Arrays.asList(new String[] { "alice", "bob" });
		System.out.println("business text to users: " + MessagePusher.pushBusiMessage("busi1", "busiSecret", hello, users));
		// This goes through the application channel, with an app id and app secret in place of the
		// business ones.
		System.out.println("application text to users: " + MessagePusher.pushApplicationMessage("app1", "appSecret", hello, users));

		// This resource has a heading, an author and two content entries. The tests show an entity
		// with no content is refused.
		ResourceEntity resource = new ResourceEntity();
		resource.setHeading("Opening hours");
		resource.setAuthor("Front office");
		Paragraph paragraph = new Paragraph();
		paragraph.setText("We are open from nine to five.");
		resource.getContentList().add(paragraph);
		// The full name is needed because the message view Image is imported under the same simple
		// name.
		com.zalnonia.mportal.api.msg.resource.components.Image photo = new com.zalnonia.mportal.api.msg.resource.components.Image();
		photo.setSrc("http://example.com/office.png");
		resource.getContentList().add(photo);
		// Uploads go under a subscription id and secret, and the returned map should hold the new
		// resource's id.
		System.out.println("upload resource: " + ResourceMaker.uploadResource("sub1", "subSecret", resource));
	}
}
