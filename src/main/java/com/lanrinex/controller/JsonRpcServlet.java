/*
 * Accepts JSON-RPC calls over GET, in the value parameter, or over POST, as a URL-encoded body.
 * Each call is passed to RequestDispatcher.handleRequest, and its reply is written with a header
 * allowing any origin. Any exception is answered with an INVALID_REQUEST error with id -1.
 */
package com.lanrinex.controller;

import com.thetransactioncompany.jsonrpc2.JSONRPC2Error;
import com.thetransactioncompany.jsonrpc2.JSONRPC2Request;
import com.thetransactioncompany.jsonrpc2.JSONRPC2Response;

import java.io.BufferedReader;
import java.io.IOException;
import java.net.URLDecoder;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

/**
 * Servlet implementation class JsonRpcServlet
 */
public class JsonRpcServlet extends HttpServlet {

	private static final long serialVersionUID = 1L;
	private static final Logger log = Logger.getLogger(JsonRpcServlet.class);

	@Override
	public void destroy() {
		super.destroy();
		log.info("destroy() " + getServletInfo());
	}

	@Override
	public void init() throws ServletException {
	}

	/*
	 * Handles a JSON-RPC request passed in the "value" query parameter.
	 */
	@Override
	public void doGet(HttpServletRequest request, HttpServletResponse response) {
		try {
			String jsonString = request.getParameter("value");
			if (jsonString == null) {
				log.error("request String:" + request.getQueryString());
				// A missing value is turned into an exception so it gets the same INVALID_REQUEST
				// reply as every other failure.
				throw new IllegalArgumentException();
			}
			// 参数按ISO-8859-1读取，转为UTF-8
			jsonString = new String(jsonString.getBytes("ISO-8859-1"), "UTF-8");
			log.debug("jsonString :" + jsonString);

			jsonString = RequestDispatcher.handleRequest(jsonString);
			
			response.setContentType("application/json;charset=UTF-8");
			response.setCharacterEncoding("UTF-8");
			  
			// 允许任意域访问
			response.addHeader("Access-Control-Allow-Origin", "*");
			// Callers passing type=IE also get an XDomainRequestAllowed header.
			if ("IE".equals(request.getParameter("type"))) {
				response.addHeader("XDomainRequestAllowed", "1");
			}

			response.getWriter().write(jsonString);
			
		} catch (Exception e) {
			log.error("doGet()", e);
			try {
				response.getWriter().write(
					new JSONRPC2Response(JSONRPC2Error.INVALID_REQUEST, -1).toJSONString());
			} catch (IOException e1) {
				log.error("doGet() write ", e1);
			}
		}
	}

	/*
	 * Handles a URL-encoded JSON-RPC request sent in the request body.
	 */
	@Override
	public void doPost(HttpServletRequest request, HttpServletResponse response) {
		try {
			// 读取请求信息
			StringBuffer jb = new StringBuffer();
			String line = null;
			String jsonString;
			request.setCharacterEncoding("utf-8");
			BufferedReader reader = request.getReader();
			
			// readLine drops line breaks, so a multi-line body is joined into one line before
			// decoding.
			while ((line = reader.readLine()) != null) {
				jb.append(line); 
			}
			// 请求体为URL编码，按UTF-8解码
			jsonString = URLDecoder.decode(jb.toString(), "UTF-8");
			log.debug(jsonString);
			
			// 检查JSON-RPC请求结构
			JSONRPC2Request.parse(jsonString, true, true, true);
			
			long a = System.currentTimeMillis();
			jsonString = RequestDispatcher.handleRequest(jsonString);
			a = System.currentTimeMillis() - a;
			log.debug(jsonString);

			// 返回处理结果JSONString
			response.setContentType("application/json;charset=UTF-8");
			response.setCharacterEncoding("UTF-8");

			response.addHeader("Access-Control-Allow-Origin", "*");
			if ("IE".equals(request.getParameter("type"))) {
				response.addHeader("XDomainRequestAllowed", "1");
			}

			response.getWriter().write(jsonString);
		} catch (Exception e) {
			log.error("doPost()", e);
			try {
				response.getWriter().write(
						new JSONRPC2Response(JSONRPC2Error.INVALID_REQUEST, -1)
								.toJSONString());
			} catch (IOException e1) {
				log.error("doPost() write ", e1);
			}
		}
	}
}
