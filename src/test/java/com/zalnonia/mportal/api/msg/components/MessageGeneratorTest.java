/*
 * Fixes the exact XML that the message generator produces, and the syntax rules it enforces. One
 * rich text message uses every view and action type, and it is compared character for character
 * with the expected document. A text message checks escaping. A series of invalid messages must
 * each be refused with a MessageSyntaxException whose text names the broken rule. The helpers wrap
 * a single view into an otherwise valid message, so only that view's rule can fail.
 */
package com.zalnonia.mportal.api.msg.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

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
import com.zalnonia.mportal.api.msg.components.view.View;

import org.junit.Test;

public class MessageGeneratorTest {

	/**
	 * Every generated document must start with exactly this declaration and one newline.
	 */
	private static final String XML_DECLARATION = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n";

	@Test
	public void richTextMessageXml() throws MessageSyntaxException {
		RichTextMessage message = new RichTextMessage();
		message.setTitle("News");
		Header header = new Header();
		header.setTitle("Today");
		header.setCreator("desk");
		message.getViews().add(header);
		Image image = new Image();
		image.setSrc("http://img/1.png");
		image.setTip("photo");
		UrlAction url = new UrlAction();
		url.setUrl("http://news/1");
		url.addParams(new Param("from", "push"));
		image.setAction(url);
		message.getViews().add(image);
		Icon icon = new Icon();
		icon.setImageSrc("http://img/i.png");
		CommandAction command = new CommandAction();
		command.setCommandName("open");
		message.getViews().add(item("More", icon, command));
		AppAction app = new AppAction();
		app.setAppId("app7");
		message.getViews().add(item("App", null, app));
		ResourceAction resource = new ResourceAction();
		resource.setResourceId("r9");
		message.getViews().add(item("Read", null, resource));

		// Field names are not written verbatim. Tip becomes alt, imageSrc becomes src with
		// align="right", appId becomes appid and resourceId becomes resId. The header's unset
		// datetime is left out, and items whose icon is null have no icon element.
		assertEquals(XML_DECLARATION + "<message type=\"richtext\" title=\"News\">"
				+ "<header><title>Today</title><creator>desk</creator></header>"
				+ "<image src=\"http://img/1.png\" alt=\"photo\"><action type=\"url\" url=\"http://news/1\">"
				+ "<params><param name=\"from\" value=\"push\"/></params></action></image>"
				+ "<item text=\"More\" arrow=\"true\"><icon src=\"http://img/i.png\" align=\"right\"/>"
				+ "<action type=\"command\" command=\"open\"/></item>"
				+ "<item text=\"App\" arrow=\"true\"><action type=\"app\" appid=\"app7\"/></item>"
				+ "<item text=\"Read\" arrow=\"true\"><action type=\"resource\" resId=\"r9\"/></item></message>",
				MessageGenerator.generateRichTextMessageXml(message));
	}

	@Test
	public void textMessageXml() throws MessageSyntaxException {
		TextMessage message = new TextMessage();
		// The "&" must come out as "&amp;" in the element text.
		message.setContent("Hello & welcome");
		assertEquals(XML_DECLARATION + "<message type=\"text\">Hello &amp; welcome</message>",
				MessageGenerator.generateTextMessageXml(message));
	}

	@Test
	public void syntaxRules() {
		// These are the message-level rules: a title is required, there must be at least one view,
		// and a header may only be the first child.
		assertRejected(new RichTextMessage(), "title");
		RichTextMessage noViews = new RichTextMessage();
		noViews.setTitle("News");
		assertRejected(noViews, "at least one view");
		RichTextMessage headerSecond = new RichTextMessage();
		headerSecond.setTitle("News");
		headerSecond.getViews().add(item("Item", null, null));
		Header header = new Header();
		header.setTitle("Today");
		headerSecond.getViews().add(header);
		assertRejected(headerSecond, "first child");

		// Each of these rules is matched by a fragment of the exception text, so rewording a
		// message can fail these checks.
		assertRejected(new Header(), "'title' of Header");
		assertRejected(new Image(), "'src' attribute of Image");
		assertRejected(item(null, null, null), "'text' of DisplayItem");
		assertRejected(item("Item", new Icon(), null), "'imageSrc'");
		assertRejected(item("Item", null, new UrlAction()), "'url'");
		assertRejected(item("Item", null, new AppAction()), "'appId'");
		assertRejected(item("Item", null, new CommandAction()), "'commandName'");
		assertRejected(item("Item", null, new ResourceAction()), "'resourceId'");

		try {
			MessageGenerator.generateTextMessageXml(new TextMessage());
			fail("a text message without content was accepted");
		} catch (MessageSyntaxException expected) {
		}
	}

	/**
	 * Arrow is always set to true, which is why every expected item has arrow="true". Null icon or
	 * action values leave those parts out.
	 */
	private static DisplayItem item(String text, Icon icon, Action action) {
		DisplayItem item = new DisplayItem();
		item.setText(text);
		item.setIcon(icon);
		item.setArrow(true);
		item.setAction(action);
		return item;
	}

	/**
	 * The view goes into a titled message on its own, so the only rule it can break is the view's
	 * own.
	 */
	private static void assertRejected(View view, String rule) {
		RichTextMessage message = new RichTextMessage();
		message.setTitle("News");
		message.getViews().add(view);
		assertRejected(message, rule);
	}

	private static void assertRejected(RichTextMessage message, String rule) {
		try {
			MessageGenerator.generateRichTextMessageXml(message);
			fail("accepted a message that breaks: " + rule);
		} catch (MessageSyntaxException e) {
			// The actual message is passed as the assertion text, so a mismatch shows what the
			// generator said.
			assertTrue(e.getMessage(), e.getMessage().contains(rule));
		}
	}
}
