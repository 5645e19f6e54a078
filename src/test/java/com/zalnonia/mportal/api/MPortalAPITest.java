package com.zalnonia.mportal.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import com.sun.net.httpserver.HttpServer;
import com.zalnonia.mportal.api.msg.MessagePusher;
import com.zalnonia.mportal.api.msg.components.RichTextMessage;
import com.zalnonia.mportal.api.msg.components.TextMessage;
import com.zalnonia.mportal.api.msg.components.view.Image;
import com.zalnonia.mportal.api.msg.resource.ResourceMaker;
import com.zalnonia.mportal.api.msg.resource.ResourceSyntaxException;
import com.zalnonia.mportal.api.msg.resource.components.Paragraph;
import com.zalnonia.mportal.api.msg.resource.components.ResourceEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import platform.PlatformServer;

public class MPortalAPITest {

	/**
	 * The two user names used for the userlist pushes.
	 */
	private static final List USERS = Arrays.asList(new String[] { "u1", "u2" });
	private static HttpServer platform;

	@BeforeClass
	public static void startPlatform() throws Exception {
		// Port 0 lets the system pick a free port, which the tests then read from the server's
		// address.
		platform = PlatformServer.start(0);
	}

	@AfterClass
	public static void stopPlatform() {
		// Stops at once, with no delay, after all the tests.
		platform.stop(0);
	}

	@Before
	public void init() throws MPortalAPIException {
		// Runs again before each test. Without it, the empty-host init in
		// callsFailUntilInitGetsAHost would make every test that runs after it fail.
		MPortalAPI.init(platform.getAddress().getHostString(), platform.getAddress().getPort());
	}

	@Test
	public void businessMessagesArePushed() throws Exception {
		// A business can broadcast or push to a userlist, with both rich text and text messages.
		assertSuccess(MessagePusher.broadcastBusiMessage("busi1", "secret", richText()));
		assertSuccess(MessagePusher.broadcastBusiMessage("busi1", "secret", text()));
		assertSuccess(MessagePusher.pushBusiMessage("busi1", "secret", richText(), USERS));
		assertSuccess(MessagePusher.pushBusiMessage("busi1", "secret", text(), USERS));
	}

	@Test
	public void applicationMessagesArePushed() throws Exception {
		// Only text messages are pushed through the application channel here.
		assertSuccess(MessagePusher.broadcastApplicationMessage("app1", "secret", text()));
		assertSuccess(MessagePusher.pushApplicationMessage("app1", "secret", text(), USERS));
	}

	@Test
	public void uploadedResourceGetsItsId() throws Exception {
		ResourceEntity resource = new ResourceEntity();
		resource.setHeading("Heading");
		Paragraph paragraph = new Paragraph();
		paragraph.setText("First paragraph");
		resource.getContentList().add(paragraph);
		// The result must hold both success and a resourceId for the stored entity.
		Map result = ResourceMaker.uploadResource("sub1", "secret", resource);
		assertSuccess(result);
		assertNotNull(result.get("resourceId"));
	}

	@Test
	public void platformErrorComesBackAsErrorMessage() throws Exception {
		Map result = MessagePusher.pushApplicationMessage("app1", "secret", text(), new ArrayList());
		assertEquals(Boolean.FALSE, result.get("success"));
		assertEquals("userlist cannot be empty", result.get("error_message"));
	}

	@Test(expected = ResourceSyntaxException.class)
	public void resourceWithoutContentIsRefused() throws Exception {
		// A bare entity, with no heading and no content, must be refused before any success map is
		// returned.
		ResourceMaker.uploadResource("sub1", "secret", new ResourceEntity());
	}

	@Test(expected = MPortalAPIException.class)
	public void callsFailUntilInitGetsAHost() throws Exception {
		// The try checks that init itself refuses the empty host. The MPortalAPIException this
		// test expects must then come from the broadcast on the last line, which shows the failed
		// init left no usable host.
		try {
			MPortalAPI.init("", platform.getAddress().getPort());
			fail("init accepted an empty host");
		} catch (MPortalAPIException expected) {
		}
		MessagePusher.broadcastApplicationMessage("app1", "secret", text());
	}

	private static void assertSuccess(Map result) {
		// The whole map is the failure text, so a refused call shows the platform's error message.
		assertEquals(result.toString(), Boolean.TRUE, result.get("success"));
	}

	private static TextMessage text() {
		TextMessage message = new TextMessage();
		message.setContent("Hello");
		return message;
	}

	private static RichTextMessage richText() {
		RichTextMessage message = new RichTextMessage();
		message.setTitle("News");
		Image image = new Image();
		image.setSrc("http://img/1.png");
		message.getViews().add(image);
		return message;
	}
}
