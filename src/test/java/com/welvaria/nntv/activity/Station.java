/*
 * Holds helpers shared by the activity tests. useAsProxy starts stubs/StationServer.java once in a
 * child JVM on a free port and routes HTTP through it using the http.proxyHost and http.proxyPort
 * system properties. useDeadProxy points those properties at a port where nothing listens, and
 * clearProxy removes them. waitFor pumps the main looper until a condition holds, and
 * assertOpensPlayer checks the next started intent.
 */
package com.welvaria.nntv.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.net.ServerSocket;
import java.util.function.BooleanSupplier;

/** The stand-in station server of stubs/, started once, as the tests' HTTP proxy. */
class Station {
	/**
	 * Stays 0 until the server has started; after that, every useAsProxy call reuses the same
	 * server and port.
	 */
	private static int port;

	static void useAsProxy() throws Exception {
		if (port == 0) {
			port = freePort();
			// Uses the running JVM's own java launcher in single-file source mode. The relative
			// path needs the project folder as the working directory.
			Process server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
					"stubs/StationServer.java", String.valueOf(port)).start();
			// Destroys the child server when the test JVM exits, since no test stops it.
			Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
			// read blocks until the first byte of that line arrives, so no request can race the
			// server's startup.
			server.getInputStream().read(); // it prints once it listens
		}
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port));
	}

	/** A proxy where nothing listens: every download fails. */
	static void useDeadProxy() throws Exception {
		System.setProperty("http.proxyHost", "127.0.0.1");
		// The port was free when it was chosen and nothing is started on it, so every download
		// through this proxy fails to connect.
		System.setProperty("http.proxyPort", String.valueOf(freePort()));
	}

	static void clearProxy() {
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	/** Runs the main looper until done holds, for 10 s at most. */
	static void waitFor(BooleanSupplier done) throws InterruptedException {
		// Each of at most 500 rounds sleeps 20 ms, giving background threads time to work, and
		// then idles the looper so their posted callbacks run.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Fails the test when the condition still does not hold after the last round.
		assertTrue(done.getAsBoolean());
	}

	static void assertOpensPlayer(Activity activity, String title, String url) {
		// getNextStartedActivity takes the intent off Robolectric's queue, so a second call would
		// see a later start.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(LivePlayerActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(title, intent.getStringExtra("title"));
		assertEquals(url, intent.getStringExtra("url"));
	}

	private static int freePort() throws Exception {
		// Port 0 lets the system pick a free port; the socket closes before the number is
		// returned.
		try (ServerSocket socket = new ServerSocket(0)) {
			return socket.getLocalPort();
		}
	}
}
