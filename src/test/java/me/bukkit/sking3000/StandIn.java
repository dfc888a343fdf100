package me.bukkit.sking3000;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The stand-in server of stubs/, in a class loader of its own, started in a fresh run folder with
 * the built plug-in jar in its plugins/: as the console runs it, with the console's lines as input.
 */
class StandIn {
	final File dir;
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private final Object console;
	private final Method handle;
	private int mark;

	/** config holds lines of a config.yml saved before the start. */
	StandIn(String... config) throws Exception {
		dir = Files.createTempDirectory(Paths.get("target"), "run").toFile();
		File data = new File(dir, "plugins/MyArmy");
		data.mkdirs();
		Files.copy(Paths.get("run/plugins/MyArmy.jar"), new File(dir, "plugins/MyArmy.jar").toPath());
		Files.write(new File(data, "config.yml").toPath(), Arrays.asList(config));
		List<URL> classpath = new ArrayList<URL>();
		classpath.add(new File("target/MyArmy-server.jar").toURI().toURL());
		for (File lib : new File("target/lib").listFiles()) {
			classpath.add(lib.toURI().toURL());
		}
		Class<?> type = new URLClassLoader(classpath.toArray(new URL[0]), null).loadClass("org.bukkit.craftbukkit.v1_9_R1.Console");
		console = type.getConstructor(File.class, PrintStream.class).newInstance(dir, new PrintStream(out, true, "UTF-8"));
		handle = type.getMethod("handle", String.class);
	}

	/** Acts out the lines as typed at the console. */
	StandIn run(String... lines) throws Exception {
		for (String line : lines) {
			handle.invoke(console, line);
		}
		return this;
	}

	/** From now on, the output read is only what comes after this. */
	StandIn mark() {
		mark = all().size();
		return this;
	}

	private List<String> all() {
		return Arrays.asList(new String(out.toByteArray(), StandardCharsets.UTF_8).split("\n"));
	}

	List<String> lines() {
		List<String> all = all();
		return all.subList(Math.min(mark, all.size()), all.size());
	}

	/** Waits up to the seconds for a line since the mark that holds the text, and returns it. */
	String await(String text, double seconds) throws InterruptedException {
		long end = System.currentTimeMillis() + (long) (seconds * 1000);
		while (true) {
			for (String line : lines()) {
				if (line.contains(text)) {
					return line;
				}
			}
			if (System.currentTimeMillis() > end) {
				fail("No line with \"" + text + "\" in:\n" + String.join("\n", lines()));
			}
			Thread.sleep(50);
		}
	}

	String await(String text) throws InterruptedException {
		return await(text, 3);
	}

	void absent(String text) {
		for (String line : lines()) {
			assertFalse(line.contains(text), line);
		}
	}

	/** What the console's look shows of the player. */
	String look(String name) throws Exception {
		mark().run("look " + name);
		return String.join("\n", lines());
	}

	/** Looks again until the look holds the part, for up to 3 seconds. */
	String look(String name, String part) throws Exception {
		String look = look(name);
		for (int tries = 0; tries < 30 && !look.contains(part); tries++) {
			Thread.sleep(100);
			look = look(name);
		}
		return look;
	}

	String config() throws Exception {
		return new String(Files.readAllBytes(new File(dir, "plugins/MyArmy/config.yml").toPath()), StandardCharsets.UTF_8);
	}

	/** Checks that config.yml holds each of the lines. */
	void configHas(String... lines) throws Exception {
		String config = config();
		for (String line : lines) {
			assertTrue(config.contains(line + "\n"), line + " in\n" + config);
		}
	}

	Object plugin() throws Exception {
		Field plugins = console.getClass().getDeclaredField("plugins");
		plugins.setAccessible(true);
		return ((List<?>) plugins.get(console)).get(0);
	}

	/** A static field of the plug-in's own class, as the plug-in's threads see it. */
	Field field(String type, String name) throws Exception {
		return plugin().getClass().getClassLoader().loadClass("me.bukkit.sking3000." + type).getField(name);
	}

	@SuppressWarnings("unchecked")
	List<String> team(String name) throws Exception {
		return (List<String>) field("Teams", name).get(null);
	}
}
