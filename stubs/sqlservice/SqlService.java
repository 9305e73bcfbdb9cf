// Stand-in for the web service that runs SQL for the program: POST /SqlQuery with {"apikey", "query"} runs the query
// on an SQLite file and answers 200 with the rows as a JSON array, or an error status with the error text.
// Arguments: [database file, default rmac.db] [port, default 8080] [apikey, default YOUR_API_KEY].
package sqlservice;

import com.sun.net.httpserver.HttpServer;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;
import org.json.JSONArray;
import org.json.JSONObject;

public class SqlService {
	public static void main(String[] args) throws Exception {
		HttpServer server = start(args.length > 0 ? args[0] : "rmac.db", args.length > 1 ? Integer.parseInt(args[1]) : 8080,
				args.length > 2 ? args[2] : "YOUR_API_KEY");
		System.out.println("SQL service on http://localhost:" + server.getAddress().getPort() + "/SqlQuery");
	}

	/** Opens the file (creating the tables of schema.sql where missing) and serves it on this machine's port. */
	public static HttpServer start(String file, int port, String apikey) throws Exception {
		Connection db = DriverManager.getConnection("jdbc:sqlite:" + file);
		try (Statement st = db.createStatement(); InputStream schema = SqlService.class.getResourceAsStream("/schema.sql")) {
			for (String sql : new String(schema.readAllBytes(), StandardCharsets.UTF_8).split(";"))
				if (!sql.isBlank()) st.execute(sql);
		}
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/SqlQuery", exchange -> {
			int status = 200;
			String body;
			try (Statement st = db.createStatement()) {
				JSONObject request = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
				JSONArray rows = new JSONArray();
				if (!apikey.equals(request.optString("apikey"))) {
					status = 401;
					body = "Invalid apikey";
				} else {
					if (st.execute(request.getString("query"))) {
						ResultSet rs = st.getResultSet();
						ResultSetMetaData columns = rs.getMetaData();
						while (rs.next()) {
							JSONObject row = new JSONObject();
							for (int i = 1; i <= columns.getColumnCount(); i++)
								row.put(columns.getColumnLabel(i), rs.getObject(i));
							rows.put(row);
						}
					}
					body = rows.toString();
				}
			} catch (Exception e) {
				status = 400;
				body = String.valueOf(e.getMessage());
			}
			byte[] out = body.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(status, out.length);
			try (OutputStream os = exchange.getResponseBody()) {
				os.write(out);
			}
		});
		server.start();
		return server;
	}
}
