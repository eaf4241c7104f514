package fr.zalnevio.revhub;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import org.bukkit.craftbukkit.StandInServer;

/**
 * The stand-in server started in a folder of its own with the freshly compiled plug-in, driven through the same
 * console lines a person types.
 */
public class Hub implements AutoCloseable {
	/** The database the tests use: -Drevhub.db=NAME gives a run a database of its own. */
	static final String DB = System.getProperty("revhub.db", "revhub");
	public final StandInServer server;
	public final File folder;
	/**
	 * The number of log lines already returned, so each run returns only the lines after it.
	 */
	private int seen;

	private Hub(StandInServer server, File folder) {
		this.server = server;
		this.folder = folder;
	}

	public static Hub start() {
		return start("v1_12_R1");
	}

	public static Hub start(String version) {
		try {
			File folder = Files.createTempDirectory("revhub").toFile();
			File data = new File(folder, "plugins/RevHub");
			data.mkdirs();
			// database.yml is written before the start, so the plug-in reads it on enable. The
			// credentials match db().
			Files.write(new File(data, "database.yml").toPath(),
					("database:\n  host: localhost\n  database: " + DB + "\n  username: revhub\n  password: revhub\n").getBytes());
			// The quiet stream drops everything the server prints to the console. Output is read
			// only through getLog.
			PrintStream quiet = new PrintStream(new OutputStream() {
				@Override
				public void write(int b) {
				}
			});
			// The plug-in is loaded from target/classes, so tests run against the last compile.
			return new Hub(StandInServer.start(version, folder, quiet, new File("target/classes")), folder);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** Runs console lines and returns what was printed since the last call. */
	public List<String> run(String... lines) {
		for (String line : lines) {
			server.handle(line);
		}
		List<String> log = server.getLog();
		List<String> out = log.subList(seen, log.size());
		// The next run starts after everything returned here.
		seen = log.size();
		return out;
	}

	/** The output of the lines, as one text to search. */
	public String text(String... lines) {
		return String.join("\n", run(lines));
	}

	public File data(String name) {
		return new File(folder, "plugins/RevHub/" + name);
	}

	public static Connection db() throws SQLException {
		return DriverManager.getConnection("jdbc:mysql://localhost/" + DB, "revhub", "revhub");
	}

	/** Forgets every account and report, so each test starts from an empty database. */
	public static void clearDatabase() {
		try (Connection c = db()) {
			for (String table : new String[] { "accounts", "reports" }) {
				// Each table has its own try, so a missing table skips only that table.
				try {
					c.createStatement().executeUpdate("DELETE FROM " + table);
				} catch (SQLException absent) {
					// the plug-in creates its tables at its first start
				}
			}
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
	}

	@Override
	public void close() throws IOException {
		// The server stops before its folder is deleted.
		server.stop();
		try (Stream<Path> files = Files.walk(folder.toPath())) {
			// Files.walk lists a folder before its contents. Reverse order deletes files first,
			// then their emptied folders.
			files.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
		}
	}
}
