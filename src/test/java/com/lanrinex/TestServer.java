package com.lanrinex;

import com.lanrinex.controller.FileServlet;
import com.lanrinex.controller.JsonRpcServlet;
import com.thetransactioncompany.jsonrpc2.JSONRPC2Request;
import com.thetransactioncompany.jsonrpc2.JSONRPC2Response;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;

/**
 * The webapp's two servlets at /MessageBox and /FileServlet on a free port of this machine,
 * started once per test run, against the MariaDB database of hibernate.properties.
 */
public class TestServer {
	private static String base;

	public static synchronized String base() throws Exception {
		if (base == null) {
			Server server = new Server();
			ServerConnector connector = new ServerConnector(server);
			connector.setHost("127.0.0.1");
			server.addConnector(connector);
			ServletContextHandler context = new ServletContextHandler(ServletContextHandler.SESSIONS);
			context.setContextPath("/");
			context.setResourceBase("target/webapp");
			new java.io.File("target/webapp").mkdirs();
			context.addServlet(JsonRpcServlet.class, "/MessageBox");
			context.addServlet(FileServlet.class, "/FileServlet");
			server.setHandler(context);
			server.start();
			base = "http://127.0.0.1:" + connector.getLocalPort();
		}
		return base;
	}

	/** POSTs a JSON-RPC 2.0 request as the clients do (URL-encoded body) and returns the reply. */
	public static JSONRPC2Response call(String method, Object... params) throws Exception {
		String json = new JSONRPC2Request(method, Arrays.asList(params), 1).toJSONString();
		String reply = post("/MessageBox", "text/plain", URLEncoder.encode(json, "UTF-8").getBytes(StandardCharsets.UTF_8));
		return JSONRPC2Response.parse(reply, true, true, true);
	}

	/** The result's "code" and "value" of a ReturnCV reply. */
	@SuppressWarnings("unchecked")
	public static Map<String, Object> cv(String method, Object... params) throws Exception {
		return (Map<String, Object>) call(method, params).getResult();
	}

	public static String post(String path, String contentType, byte[] body) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(base() + path).openConnection();
		c.setDoOutput(true);
		c.setRequestMethod("POST");
		c.setRequestProperty("Content-Type", contentType);
		try (OutputStream out = c.getOutputStream()) {
			out.write(body);
		}
		try (InputStream in = c.getInputStream()) {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) > 0;)
				bytes.write(buf, 0, n);
			return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
		}
	}

	/** A phone number no earlier run has used. */
	public static String newPhone() {
		return "1" + (System.nanoTime() % 10000000000L);
	}
}
