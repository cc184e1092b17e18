/*
 * Turns one JSON-RPC 2.0 request string into a reflective call on a service class and returns the
 * serialized response. handleRequest parses the text and hands the method name and positional
 * params to invokeMethod. invokeMethod splits the name into class and function, asks getMethod for
 * the Method, and converts each param to its declared type, rebuilding JSON objects through the
 * mutually recursive parseObject and setField. Service instances, reflected methods and function
 * rows live in static tables that are filled lazily and shared by all requests. After the response
 * is built, a usage log with start and end times is saved.
 */
package com.lanrinex.controller;

import com.lanrinex.api.TypedObject;
import com.lanrinex.common.SwFunction;
import com.lanrinex.common.SwUsageLog;
import com.lanrinex.util.HibernateUtil;
import com.thetransactioncompany.jsonrpc2.JSONRPC2Error;
import com.thetransactioncompany.jsonrpc2.JSONRPC2ParseException;
import com.thetransactioncompany.jsonrpc2.JSONRPC2Request;
import com.thetransactioncompany.jsonrpc2.JSONRPC2Response;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.math.BigDecimal;
import java.sql.Date;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minidev.json.JSONValue;

import org.apache.log4j.Logger;
import org.hibernate.Session;

/**
 * RequestDispatcher dispatches the request to Lanrinex application.
 */
public class RequestDispatcher {

    private static final Logger log = Logger.getLogger(RequestDispatcher.class);

    /**
     * One instance per service class, created on first resolution and reused for every later call,
     * so service classes need a no-arg constructor and their state is shared between requests.
     */
    private static Hashtable<Class<?>, Object> apiClassTable = new Hashtable<Class<?>, Object>();
    /**
     * Keyed by each method's simple name; every declared method of a class is added when that
     * class is first resolved.
     */
    private static Hashtable<String, Method> funcTable = new Hashtable<String, Method>();

    /**
     * Function name to its SwFunction row of the newest version, loaded once by getMethod and read
     * by handleRequest to link the usage log.
     */
    private static Hashtable<String, SwFunction> dbFuncTable = new Hashtable<String, SwFunction>();

    static {
    	// Results carry java.sql times as the text their valueOf reads, as java.util.Date already is.
    	JSONValue.defaultWriter.registerWriter(JSONValue.defaultWriter.getWrite(java.util.Date.class),
    			Timestamp.class, Date.class, java.sql.Time.class);
    }

	/**
	 * The prefix is checked before Class.forName, so names outside the package are never loaded;
	 * rejection is a ClassNotFoundException, which handleRequest answers with METHOD_NOT_FOUND.
	 */
	private static Class<?> getApiClassByName(String className) throws ClassNotFoundException {
		// Only the service classes may be called.
		if (!className.startsWith("com.lanrinex.dom."))
			throw new ClassNotFoundException(className);
		Class<?> clazz = Class.forName(className);
		return clazz;
	}

	/**
	 * Returns the declared method whose name equals funcName; if several overloads share that
	 * name, the last one in getDeclaredMethods order is chosen, and that order is not fixed by the
	 * JVM.
	 */
	private static Method getMethod(String className, String funcName, String methodName)
			throws ClassNotFoundException, InstantiationException, IllegalAccessException {

		Method func = funcTable.get(methodName);

		// Loads only while the table is empty; a failed or empty query leaves it empty, so the
		// query runs again on the next call, and errors are logged so dispatch still goes on.
		if (dbFuncTable.size() == 0) {
		    // Takes only functions belonging to the row with the highest sv_uid.
		    String sqlQuery = "select * from sw_function where sf_sv_uid = (SELECT max(sv_uid) FROM sw_version)";

		    Session session = null;
			try {
		        session = HibernateUtil.getSessionFactory().openSession();

		        List<SwFunction> swFuncList = session.createSQLQuery(sqlQuery).addEntity(SwFunction.class).list();
		        for (SwFunction swFunc : swFuncList) {
		        	dbFuncTable.put(swFunc.getFunction(), swFunc);
		        }

			} catch (Exception e) {
		        log.error("executeSqlQuery(String sqlQuery) err", e);
			} finally {
		        if (session != null && session.isOpen()) {
		            session.close();
		        }
		    }
		}

		if (func == null) {
			Class<?> clazz = getApiClassByName(className);

			// Load it into the Map if it is not done yet.
			Object newInstance = apiClassTable.get(clazz);
			if (newInstance == null) {
				// Needs an accessible no-arg constructor; otherwise InstantiationException or
				// IllegalAccessException reaches handleRequest as INVALID_REQUEST.
				newInstance = clazz.newInstance();
				apiClassTable.put(clazz, newInstance);

			}
			// Inherited methods are not candidates, only those the class itself declares.
			Method[] allMethods = clazz.getDeclaredMethods();
			for (Method m : allMethods) {
				if (m.getName().equals(funcName)) {
					func = m;
				}
				funcTable.put(m.getName(), m);
			}

			// Null when no declared method matches, in which case invokeMethod skips the call and
			// the response result is null.
			return func;
		} else {
			return func;
		}
	}

	private static Object invokeMethod(String methodName, Object[] values) throws ClassNotFoundException,
			SecurityException, NoSuchMethodException, IllegalArgumentException, IllegalAccessException,
			InvocationTargetException, InstantiationException, ParseException {

		// For "com.lanrinex.dom.Orders.list" this gives class "com.lanrinex.dom.Orders" and
		// function "list"; a name with no dot makes substring throw, which ends as INTERNAL_ERROR.
		int lastIdx = methodName.lastIndexOf('.');

		String className = methodName.substring(0, lastIdx);
		String funcName = methodName.substring(lastIdx + 1);

		// Checking the prefix here applies the package rule on every call, before any table
		// lookup.
		Class<?> classType = getApiClassByName(className);
		Method m = getMethod(className, funcName, methodName);

		Object result = null;
		if (m != null) {
			Object obj = apiClassTable.get(classType);
			Class paramTypes[] = m.getParameterTypes();
			// values must hold at least numParams entries or indexing fails with INTERNAL_ERROR;
			// extra values are ignored.
			int numParams = paramTypes.length;

			Object[] params = new Object[numParams];
			for (int i = 0; i < numParams; i++) {
				if (values[i] instanceof Map) {
					Map map = (Map)values[i];
					params[i] = parseObject(paramTypes[i], map.entrySet());
				} else if (values[i] instanceof List) { // Process the method parameter of type List.
					List list = (List)values[i];
					// Every JSON array parameter becomes a List<Long>; any element that is not a
					// JSON integer raises ClassCastException.
					List<Long> list_long = new ArrayList<Long>();
					for (Object object : list) {
						list_long.add((Long)object);
					}
					params[i] = list_long;
				} else if (paramTypes[i].equals(Integer.class)) { // Process the method parameter of type Integer
					// JSON integers arrive as Long; intValueExact throws ArithmeticException
					// outside int range, so 3000000000 fails with INTERNAL_ERROR.
					Integer valueInt = new Integer(new BigDecimal(((Long)values[i]).longValue()).intValueExact());
					params[i] = valueInt;
				} else if(paramTypes[i].equals(Timestamp.class)) {
					// Needs the text form Timestamp.valueOf reads, "yyyy-[m]m-[d]d
					// hh:mm:ss[.f...]".
					params[i] = Timestamp.valueOf((String)values[i]);
				} else if (paramTypes[i].isEnum()) {
					params[i] = (Enum.valueOf(paramTypes[i], (String)values[i]));
				} else if (paramTypes[i].equals(Date.class)) {
					// SimpleDateFormat is lenient by default, so out-of-range fields roll over
					// instead of failing; unparsable text gives ParseException and a PARSE_ERROR
					// response.
					params[i] = (new Date((new SimpleDateFormat("yyyy-MM-dd")).parse((String)values[i]).getTime()));
				} else if (paramTypes[i].equals(Double.class)) {
					// Going through toString accepts both integer and decimal JSON numbers.
					params[i] = Double.valueOf(values[i].toString());
				} else if (paramTypes[i].equals(Float.class)) {
					params[i] = Float.valueOf(values[i].toString());
				} else {
					// Anything else is passed unchanged; a type mismatch then surfaces from invoke
					// as IllegalArgumentException, answered with INVALID_PARAMS.
					params[i] = values[i];
				}
			}

			// Exceptions thrown by the service method arrive wrapped in InvocationTargetException
			// and are answered with INVALID_REQUEST.
			result = m.invoke(obj, params);

		}
		return result;
	}

    public static String handleRequest( String jsonString )
    {
    	long start = System.currentTimeMillis();

    	JSONRPC2Request reqIn = null;
    	Object reqId = null;
    	JSONRPC2Response respOut = null;

        try
        {
	        //Parse the JSON-RPC string
	         reqIn = JSONRPC2Request.parse(jsonString, true, true, true);

	         // Captured right after parsing so later error responses carry the id; a parse failure
	         // leaves it null.
	         reqId = reqIn.getID();

	         /*-----------------DEBUG-----------------*/
	         log.debug("reqIn after parse:"+reqIn);
	         log.debug("\tmethod     : "+reqIn.getMethod());
	         log.debug("\tparameters : "+reqIn.getParams());
	         log.debug("\tid         : "+reqId+"\n\n");
	         /*-----------------DEBUG-----------------*/

      		Object result = null;
      		// Only positional params are dispatched; their list order must match the method's
      		// parameter order.
      		result = invokeMethod(reqIn.getMethod(),reqIn.getPositionalParams().toArray());
			respOut = new JSONRPC2Response( result, reqIn.getID() );
		}
		catch (JSONRPC2ParseException e) {
          log.error("handleRequest:",e);
          respOut = new JSONRPC2Response(JSONRPC2Error.PARSE_ERROR,reqId);
		} catch (ParseException e) {
			log.error("handleRequest:",e);
	          respOut = new JSONRPC2Response(JSONRPC2Error.PARSE_ERROR,reqId);
		} catch (ClassNotFoundException e) {
			log.error("handleRequest:",e);
            respOut = new JSONRPC2Response(JSONRPC2Error.METHOD_NOT_FOUND,reqId);
		} catch (NoSuchMethodException e) {
			log.error("handleRequest:",e);
            respOut = new JSONRPC2Response(JSONRPC2Error.METHOD_NOT_FOUND,reqId);
		} catch (SecurityException e) {
			log.error("handleRequest:",e);
            respOut = new JSONRPC2Response(JSONRPC2Error.INVALID_REQUEST,reqId);
		} catch (IllegalAccessException e) {
			log.error("handleRequest:",e);
            respOut = new JSONRPC2Response(JSONRPC2Error.INVALID_REQUEST,reqId);
		} catch (InvocationTargetException e) {
			log.error("handleRequest:",e);
            respOut = new JSONRPC2Response(JSONRPC2Error.INVALID_REQUEST,reqId);
		} catch (InstantiationException e) {
			log.error("handleRequest:",e);
            respOut = new JSONRPC2Response(JSONRPC2Error.INVALID_REQUEST,reqId);
		} catch (IllegalArgumentException e) {
			log.error("handleRequest:",e);
			respOut = new JSONRPC2Response(JSONRPC2Error.INVALID_PARAMS,reqId);
		} catch (Throwable e) {
			// No response is set here; the finally block supplies INTERNAL_ERROR.
			log.error("handleRequest:",e);
		} finally {
			// Covers every path that left respOut unset, so a response is built for every failure.
			if (respOut == null)
            {
                respOut = new JSONRPC2Response(JSONRPC2Error.INTERNAL_ERROR,reqId);
            }
            respOut.toString();
		}

    	// Taken after dispatch, so the logged span covers parsing and the service call.
    	long end = System.currentTimeMillis();

    	// The request may have failed to parse, leaving no method or id
    	SwFunction sf = reqIn != null ? dbFuncTable.get(reqIn.getMethod()) : null;
    	// sf is null when the method is unknown or function rows never loaded; this local named
    	// log hides the static logger for the rest of the method.
    	SwUsageLog log = new SwUsageLog(sf, start, end, reqId != null ? reqId.toString() : null);
    	HibernateUtil.save(log);
        return respOut.toString();

    }

	/**
	 * Sets the field named by the entry key on customObj after converting the JSON value to the
	 * field's type. The field must be declared by classType itself; an unknown key or a failed
	 * conversion is logged and that field stays unchanged.
	 */
	private static void setField(Class<?> classType, Object customObj, Map.Entry<String, Object> entry)
			throws NoSuchMethodException, SecurityException {
		try {

			Field field = classType.getDeclaredField(entry.getKey());
			Class fType = field.getType();
			field.setAccessible(true);
			Object value = entry.getValue();
			List<Object> listOut = new ArrayList<Object>();
			// Check if the value is null
			if (value != null) {
				// Check if the value is List
				if (value instanceof List) {
					List list = (List) value;
					// List fields must be declared with a type argument; map elements are parsed
					// into that type and other elements are copied as they are.
					ParameterizedType pt = (ParameterizedType) field.getGenericType();
					Class fType1 = (Class) pt.getActualTypeArguments()[0];
					for (Object object : list) {
						if (object instanceof Map) {
							Map map = (Map) object;
							Object valueObj = parseObject(fType1, map.entrySet());
							listOut.add(valueObj);
						} else {
							listOut.add(object);
						}
					}
				} else if (value instanceof Map) { // Check if the value is
													// Map
					Map map = (Map) value;
					try {
						value = parseObject(fType, map.entrySet());
					} catch (ClassNotFoundException e) {
						log.error("Class Not Found: ", e);
					} catch (InstantiationException e) {
						log.error("Instantiation Exception: ", e);
					}
				} else if (fType.equals(Integer.class)) {
					Integer valueInt = new Integer(new BigDecimal(((Long) value).longValue()).intValueExact());
					value = valueInt;
				} else if (fType.equals(Timestamp.class)) {
					// Timestamp fields accept epoch milliseconds as a JSON integer or the valueOf
					// text form.
					if (value.getClass().equals(Long.class)) {
						Timestamp valueTimestamp = new Timestamp(((Long) value).longValue());
						value = valueTimestamp;
					} else {
						value = Timestamp.valueOf((String) value);
					}
				} else if (fType.isEnum()) {
					value = (Enum.valueOf(fType, (String) value));
				} else if (fType.equals(Date.class)) {
					Date valueDate = new Date((new SimpleDateFormat("yyyy-MM-dd")).parse((String) value).getTime());
					value = valueDate;
				} else if (fType.equals(Double.class)) {
					value = Double.valueOf(value.toString());
				} else if (fType.equals(Float.class)) {
					value = Float.valueOf(value.toString());
				}
			}
			if (value == null) {
				field.set(customObj, null);
			} else if (value instanceof List) {
				// listOut, not the original list, is stored, so parsed elements replace their
				// maps.
				field.set(customObj, field.getType().cast(listOut));
			} else {
				field.set(customObj, field.getType().cast(value));
			}
		} catch (NoSuchFieldException e) {
			log.error("setField:", e);
		} catch (IllegalArgumentException e) {
			log.error("setField:", e);
		} catch (IllegalAccessException e) {
			log.error("setField:", e);
		} catch (ParseException e) {
			log.error("setField:", e);
		} catch (ClassNotFoundException e) {
			log.error("setField:", e);
		} catch (InstantiationException e) {
			log.error("setField:", e);
		}
	}

	/**
	 * Builds classType through its no-arg constructor and fills one field per entry. For
	 * TypedObject, the className entry names a com.lanrinex.orm class and the other entry's map is
	 * parsed as that class, so {"className":"com.lanrinex.orm.Customer","value":{...}} stores a
	 * Customer. With several non-className entries, the last one read wins.
	 */
	public static Object parseObject(Class<?> classType, Set<Map.Entry<String, Object>> values)
			throws ClassNotFoundException, InstantiationException, IllegalAccessException, NoSuchMethodException,
			SecurityException {

		Object customObj = classType.newInstance();
		classType.getName();
		Class actualType = Object.class;
		if (classType.equals(TypedObject.class)) {
			Set value = null;
			Map.Entry<String, Object> nameEntry = null;
			Map.Entry<String, Object> valueEntry = null;
			Iterator<Map.Entry<String, Object>> iterator = values.iterator();
			while (iterator.hasNext()) {
				Map.Entry<String, Object> entry = iterator.next();
				if (entry.getKey().equals(("className"))) {
					nameEntry = entry;
					// Only the records of com.lanrinex.orm may be named.
					if (!((String) entry.getValue()).startsWith("com.lanrinex.orm."))
						throw new ClassNotFoundException((String) entry.getValue());
					actualType = Class.forName((String) entry.getValue());
				} else {
					valueEntry = entry;
					value = ((Map) entry.getValue()).entrySet();
				}

			}
			setField(classType, customObj, nameEntry);
			// Replaces the map in the request's own entry with the parsed object, so the following
			// setField stores it by plain cast rather than parsing it again.
			valueEntry.setValue(parseObject(actualType, value));
			setField(classType, customObj, valueEntry);
		} else {

			Iterator<Map.Entry<String, Object>> iterator = values.iterator();

			while (iterator.hasNext()) {
				Map.Entry<String, Object> entry = iterator.next();
				setField(classType, customObj, entry);

			}
		}
		return customObj;
	}

    public Object handleNotification( )
    {
        return null;
    }

}
