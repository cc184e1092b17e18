package com.lanrinex.dom;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Properties;

/** Parameterised JDBC on the server's database, for rows no JSON-RPC call writes. */
public class Rows {
	private static Connection connect() throws Exception {
		Properties p = new Properties();
		p.load(Rows.class.getResourceAsStream("/hibernate.properties"));
		return DriverManager.getConnection(p.getProperty("hibernate.connection.url"),
				p.getProperty("hibernate.connection.username"), p.getProperty("hibernate.connection.password"));
	}

	/** Runs an insert or update and returns the generated key (0 if none). */
	public static long exec(String sql, Object... args) throws Exception {
		try (Connection c = connect(); PreparedStatement ps = c.prepareStatement(sql, Statement.RETURN_GENERATED_KEYS)) {
			for (int i = 0; i < args.length; i++)
				ps.setObject(i + 1, args[i]);
			ps.executeUpdate();
			ResultSet keys = ps.getGeneratedKeys();
			return keys.next() ? keys.getLong(1) : 0;
		}
	}

	/** The first column of the first row, or null. */
	public static Object one(String sql, Object... args) throws Exception {
		try (Connection c = connect(); PreparedStatement ps = c.prepareStatement(sql)) {
			for (int i = 0; i < args.length; i++)
				ps.setObject(i + 1, args[i]);
			ResultSet rs = ps.executeQuery();
			return rs.next() ? rs.getObject(1) : null;
		}
	}
}
