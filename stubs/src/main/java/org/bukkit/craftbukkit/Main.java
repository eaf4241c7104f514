// Part of the stand-in for the Minecraft server (stubs/): starts it in the current folder and reads console lines.
package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

public final class Main {
	private Main() {
	}

	/** Options: --version v1_10_R1|v1_11_R1|v1_12_R1 (default v1_12_R1; any other name is a server of no supported version). */
	public static void main(String[] args) throws Exception {
		String version = "v1_12_R1";
		for (int i = 0; i < args.length - 1; i++) {
			if (args[i].equals("--version")) {
				version = args[i + 1];
			}
		}
		StandInServer server = StandInServer.start(version, new File("."), System.out);
		Thread ticker = new Thread(() -> {
			while (server.isRunning()) {
				server.tick(1);
				try {
					Thread.sleep(50);
				} catch (InterruptedException e) {
					return;
				}
			}
		}, "Server tick");
		ticker.setDaemon(true);
		ticker.start();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while (server.isRunning() && (line = in.readLine()) != null) {
			server.handle(line);
		}
		server.stop();
		System.exit(0);
	}
}
