/*
 * Each run starts the plug-in afresh and ends with onDisable when the input runs out or reads
 * stop. State therefore carries between runs only through config.yml on disk. Tests steer the
 * plug-in by writing an edited copy of the bundled default config.yml before a run, or just after
 * the plug-in has enabled. They then compare the exact lines the senders printed, so an unexpected
 * extra message also fails a test.
 */
package com.obdeNia.AdvancedCommandLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.regex.Pattern;

import org.bukkit.Server;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Starts the stand-in server on a temporary folder, types console lines and reads what it printed
 * and what it wrote to config.yml.
 */
public class AdvancedCommandLogTest
{

	/**
	 * A fresh folder for each test, so every test starts with no config.yml unless it writes one.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	
	/**
	 * Joins admin as an op (the word op is taken out of its permission list), mod with only the
	 * notify permission, and bob with none; in the expected outputs only admin and mod ever
	 * receive broadcasts.
	 */
	private static final String PLAYERS = "join admin op\njoin mod AdvancedCommandLog.notify\njoin bob\n";
	
	private File config()
	{
		// Must match the data folder the server builds from plugin.yml's name under plugins/.
		return new File(this.folder.getRoot(), "plugins/AdvancedCommandLog/config.yml");
	}
	
	private String run(String lines) throws Exception
	{
		return this.run(new ByteArrayInputStream(lines.getBytes()));
	}
	
	/**
	 * Swaps standard input and output only for the length of the run; restoring them in finally
	 * keeps a failing run from leaving later tests reading from or printing into the swapped
	 * streams.
	 */
	private String run(InputStream in) throws Exception
	{
		InputStream stdin = System.in;
		PrintStream stdout = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setIn(in);
		System.setOut(new PrintStream(out, true));
		try
		{
			Server.main(new String[] { this.folder.getRoot().getPath() });
		}
		finally
		{
			System.setIn(stdin);
			System.setOut(stdout);
		}
		return out.toString();
	}
	
	private String defaults() throws IOException
	{
		// The bundled default config.yml, read fresh on each call; configure edits this text and
		// never the file on disk, so each configure call undoes the ones before it.
		return new String(this.getClass().getResourceAsStream("/config.yml").readAllBytes());
	}
	
	// Writes the default config.yml with one setting changed.
	private void configure(String from, String to) throws IOException
	{
		// The data folder may not exist before the first run; if from is not found, the defaults
		// are written unchanged.
		this.config().getParentFile().mkdirs();
		Files.writeString(this.config().toPath(), this.defaults().replace(from, to));
	}
	
	// Sets broadcast-to-ops to false in config.yml once the server has started, then types the lines.
	private String runEditing(final String lines) throws Exception
	{
		// The server first reads input only after onEnable, when readLine pulls its first byte
		// through read(), so the file is rewritten after the plug-in has loaded its settings and
		// before any line is typed.
		return this.run(new InputStream()
		{
			private InputStream typed;
			
			@Override
			public int read() throws IOException
			{
				if (this.typed == null)
				{
					AdvancedCommandLogTest.this.configure("broadcast-to-ops: true", "broadcast-to-ops: false");
					this.typed = new ByteArrayInputStream(lines.getBytes());
				}
				return this.typed.read();
			}
		});
	}
	
	private static int count(String text, String part)
	{
		// Pattern.quote makes parts such as [ACL] match literally, and limit -1 keeps trailing
		// empty pieces so a match at the end still counts: "a:b:" split on ":" gives a, b and an
		// empty piece, so 3 - 1 = 2.
		return text.split(Pattern.quote(part), -1).length - 1;
	}
	
	@Test
	public void startWritesTheDefaultConfigOnlyWhenNoneExistsAndStopDisables() throws Exception
	{
		// Collects messages from the JVM-wide Minecraft logger; the handler is removed in finally
		// because that logger outlives the test.
		final List<String> log = new ArrayList<String>();
		Logger logger = Logger.getLogger("Minecraft");
		Handler handler = new Handler()
		{
			public void publish(LogRecord record)
			{
				log.add(record.getMessage());
			}
			
			public void flush()
			{
			}
			
			public void close()
			{
			}
		};
		logger.addHandler(handler);
		try
		{
			this.run("stop\n");
		}
		finally
		{
			logger.removeHandler(handler);
		}
		assertEquals("AdvancedCommandLog Version 1.0  has been Enabled.", log.get(0));
		assertTrue(log.get(1).startsWith("AdvancedCommandLog has been"));
		// The first start copied the default file byte for byte.
		assertEquals(this.defaults(), Files.readString(this.config().toPath()));
		
		this.configure("broadcast-to-ops: true", "broadcast-to-ops: false");
		String mine = Files.readString(this.config().toPath());
		// Empty input ends the run at once, and the edited file must come through both start and
		// stop unchanged.
		this.run("");
		assertEquals(mine, Files.readString(this.config().toPath()));
	}
	
	@Test
	public void helpGoesToAnyone() throws Exception
	{
		String out = this.run("join bob\nbob: /acl\nbob: /acl HELP\nbob: /AdvancedCommandLog\nacl help\n");
		// /acl alone, HELP in capitals and the long name all show help to bob, who holds no
		// permission.
		assertEquals(3, count(out, "to bob: Available Commands:"));
		assertEquals(1, count(out, "to CONSOLE: Available Commands:"));
	}
	
	@Test
	public void broadcastingIsToggledByOpsAndTheConsoleOnly() throws Exception
	{
		String out = this.run(PLAYERS + "bob: /acl broad\nadmin: /acl bc\nacl broadcasting\nacl broadcastin\n");
		// Exact match: admin turns the default true off, the console turns it back on, and broad,
		// bc, broadcasting and broadcastin are all taken as the toggle; no /acl line is broadcast
		// to admin or mod.
		assertEquals("to bob: You do not have Permission to do this.\n"
				+ "to admin: [ACL] Disabled Broadcasting to OPs.\n"
				+ "to CONSOLE: [ACL] Enabled Broadcasting to OPs.\n"
				+ "to CONSOLE: [ACL] Disabled Broadcasting to OPs.\n", out);
	}
	
	@Test
	public void reloadReadsTheEditedFileForOpsOnly() throws Exception
	{
		// The file says false after start, so reload followed by bc gives Enabled.
		String out = this.runEditing("acl reload\nacl bc\n");
		assertTrue(out.contains("to CONSOLE: [ACL] config.yml reloaded.\nto CONSOLE: [ACL] Enabled Broadcasting to OPs."));
		
		this.config().delete();
		out = this.runEditing("join bob\nbob: /acl reload\nacl bc\n");
		// bob's reload is refused, so the plug-in keeps the true it read at start, and bc turns it
		// off even though the file says false.
		assertTrue(out.contains("to bob: You do not have Permission to do this.\nto CONSOLE: [ACL] Disabled Broadcasting to OPs."));
	}
	
	@Test
	public void settingsAndListsAreSavedAndReadAtTheNextStart() throws Exception
	{
		// carl in override-players must survive the save that follows the toggle.
		this.configure("override-players: []", "override-players: [carl]");
		this.run("acl bc\n");
		String saved = Files.readString(this.config().toPath());
		// The saved file keeps untouched settings and lists, written in block style (- /gamemode).
		assertTrue(saved.contains("broadcast-to-ops: false"));
		assertTrue(saved.contains("include-timestamp: true"));
		assertTrue(saved.contains("- /gamemode"));
		assertTrue(saved.contains("- gamemode"));
		assertTrue(saved.contains("- carl"));
		
		// The next start reads the saved false, so toggling gives Enabled.
		assertTrue(this.run("acl bc\n").contains("Enabled Broadcasting to OPs."));
	}
	
	@Test
	public void loggedPlayerCommandsAreToldOnceToOpsAndNotifyHolders() throws Exception
	{
		this.configure("override-players: []", "override-players: [carl]");
		String out = this.run(PLAYERS + "join carl\nbob: /op bob /give\nbob: /say hi\ncarl: /op carl\n"
				+ "bob: /login x /op\nbob: /register x /op\nbob: /auth x /op\n");
		// Only /op bob /give is told, once each to admin (op) and mod (notify) and never to bob:
		// /say is not told, carl is in override-players, and lines starting /login, /register or
		// /auth are not told even with /op in them.
		assertEquals("to admin: [ACL] bob used the Command: /op bob /give\n"
				+ "to mod: [ACL] bob used the Command: /op bob /give\n", out);
		
		// configure starts from the defaults again, so carl is no longer overridden here.
		this.configure("broadcast-to-ops: true", "broadcast-to-ops: false");
		assertEquals("", this.run(PLAYERS + "bob: /op bob\n"));
	}
	
	@Test
	public void signsAreToldOnlyWhenBroadcastSignsToOpsIsTrue() throws Exception
	{
		String out = this.run(PLAYERS + "sign bob a|b||d\n");
		assertEquals(0, count(out, "to bob:"));
		assertEquals(1, count(out, "to mod: [ACL] bob placed a Sign with the following lines:"));
		assertTrue(out.contains("to admin: [ACL] bob placed a Sign with the following lines:\n"
				+ "to admin: Line 0:  a\nto admin: Line 1:  b\nto admin: Line 2:  \nto admin: Line 3:  d\n"));
		
		this.configure("broadcast-signs-to-ops: true", "broadcast-signs-to-ops: false");
		assertEquals("", this.run(PLAYERS + "sign bob a|b|c|d\n"));
	}
	
	@Test
	public void consoleCommandsAreToldOnlyWhenBothBroadcastSettingsAreTrue() throws Exception
	{
		String out = this.run(PLAYERS + "op bob\nsay hi\n");
		// Only op bob is told, not say hi, and it appears as a Console Command without a slash.
		assertEquals("to admin: [ACL] Console Command: op bob\nto mod: [ACL] Console Command: op bob\n", out);
		
		this.configure("broadcast-from-console: true", "broadcast-from-console: false");
		assertEquals("", this.run(PLAYERS + "op bob\n"));
		// broadcast-from-console is back to true here because configure starts from the defaults,
		// so only broadcast-to-ops stops the message.
		this.configure("broadcast-to-ops: true", "broadcast-to-ops: false");
		assertFalse(this.run(PLAYERS + "op bob\n").contains("Console Command"));
	}
}
