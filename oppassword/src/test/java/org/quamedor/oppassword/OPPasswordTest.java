/*
 * Tests the plugin through the Server from stubs: each test gets a fresh plugins folder and loads
 * the plugin that plugin.yml on the test class path names. It then types command lines as the
 * console (null player) or as a named player, and checks the captured output or the written
 * config.yml.
 */
package org.quamedor.oppassword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.bukkit.Server;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class OPPasswordTest {
	@Rule
	public TemporaryFolder plugins = new TemporaryFolder();

	private final PrintStream stdout = System.out;
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private Server server;

	@Before
	public void start() throws Exception {
		// Senders print their messages to System.out, so it is redirected into out, and restore
		// puts the real stream back after each test.
		System.setOut(new PrintStream(out, true, "UTF-8"));
		// Alex and Bob start as non-operators, while the console sender is an operator, so only
		// console lines pass the permission checks.
		server = new Server(plugins.getRoot(), "Alex", "Bob");
		server.load(getClass().getClassLoader());
	}

	@After
	public void restore() {
		System.setOut(stdout);
	}

	private String type(String player, String line) throws Exception {
		// Cleared first so the returned text holds only this command's messages.
		out.reset();
		server.dispatch(player == null ? server.getConsoleSender() : server.getPlayer(player), line);
		return out.toString("UTF-8");
	}

	private String config() throws Exception {
		return new String(Files.readAllBytes(new File(plugins.getRoot(), "OPPassword/config.yml").toPath()), "UTF-8");
	}

	@Test
	public void enableWritesDefaultPassword() throws Exception {
		assertEquals("Password: inputpasswordherelol1234\n", config());
	}

	@Test
	public void opSendsRequestOnlyFromOperatorsToOnlinePlayers() throws Exception {
		// The request is sent to Alex, so it carries Alex's bracketed name, and §c is what
		// ChatColor.RED prints.
		assertTrue(type(null, "/op Alex").contains("[Alex] \u00a7cPlease enter the password!"));
		assertTrue(type("Bob", "/op Alex").contains("You don't have permission for that!"));
		assertTrue(type(null, "/op Nobody").contains("That player is not on at the moment!"));
	}

	@Test
	public void rightPasswordAfterRequestMakesOp() throws Exception {
		type(null, "/op Alex");
		assertTrue(type("Alex", "/oppassword inputpasswordherelol1234").contains("Alex's IP: 127.0.0.1"));
		assertTrue(server.getPlayer("Alex").isOp());
	}

	@Test
	public void wrongPasswordDropsRequest() throws Exception {
		type(null, "/op Alex");
		assertTrue(type("Alex", "/oppassword wrong").contains("Invalid Password!"));
		assertTrue(type("Alex", "/oppassword inputpasswordherelol1234").contains("You have no pending requests!"));
	}

	@Test
	public void changepassNeedsCurrentPasswordAndSavesNewOne() throws Exception {
		assertTrue(type(null, "/op changepass nope s3cret").contains("The current OPPassword is incorrect!"));
		assertEquals("Password: inputpasswordherelol1234\n", config());
		assertTrue(type(null, "/op changepass inputpasswordherelol1234 s3cret").contains("Sucessfully changed password!"));
		assertEquals("Password: s3cret\n", config());
		// Loading again into the same folder makes the plugin read the new password back from
		// config.yml rather than from memory.
		start();
		type(null, "/op Alex");
		assertTrue(type("Alex", "/oppassword s3cret").contains("You are now OP!"));
	}
}
