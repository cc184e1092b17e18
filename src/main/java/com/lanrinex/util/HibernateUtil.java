package com.lanrinex.util;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.Transaction;
import org.hibernate.cfg.Configuration;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Order;

/**
 * One SessionFactory built from hibernate.cfg.xml (connection settings in hibernate.properties).
 * Each call opens its own session and closes it. The writing calls report failure by returning
 * null or false, never by throwing.
 */
public class HibernateUtil {

	private static final Logger log = Logger.getLogger(HibernateUtil.class);

	private static SessionFactory sessionFactory;

	public static synchronized SessionFactory getSessionFactory() {
		if (sessionFactory == null) {
			sessionFactory = new Configuration().configure().buildSessionFactory();
		}
		return sessionFactory;
	}

	/** The first row that matches, or null. */
	public static Object get(Class<?> c, Criterion criterion) {
		Session session = getSessionFactory().openSession();
		try {
			List<?> list = session.createCriteria(c).add(criterion).setMaxResults(1).list();
			return list.isEmpty() ? null : list.get(0);
		} finally {
			session.close();
		}
	}

	public static Object get(Class<?> c, Serializable id) {
		Session session = getSessionFactory().openSession();
		try {
			return session.get(c, id);
		} finally {
			session.close();
		}
	}

	/** Every row of an entity; for an enum, its constants. */
	@SuppressWarnings("unchecked")
	public static <T> List<T> list(Class<T> c) {
		if (c.isEnum()) {
			return Arrays.asList(c.getEnumConstants());
		}
		Session session = getSessionFactory().openSession();
		try {
			return session.createCriteria(c).list();
		} finally {
			session.close();
		}
	}

	/** Entities from a native query selecting all their columns. */
	@SuppressWarnings("unchecked")
	public static <T> List<T> list(Class<T> c, String sqlQuery) {
		Session session = getSessionFactory().openSession();
		try {
			return session.createSQLQuery(sqlQuery).addEntity(c).list();
		} finally {
			session.close();
		}
	}

	public static List list(Class<?> c, List<Criterion> criterions, List<Order> orders) {
		Session session = getSessionFactory().openSession();
		try {
			Criteria criteria = session.createCriteria(c);
			for (Criterion criterion : criterions) {
				criteria.add(criterion);
			}
			if (orders != null) {
				for (Order order : orders) {
					criteria.addOrder(order);
				}
			}
			return criteria.list();
		} finally {
			session.close();
		}
	}

	/** Rows of a native query: plain values for one column, Object[] for several. */
	public static List executeSqlQuery(String sqlQuery) {
		Session session = getSessionFactory().openSession();
		try {
			return session.createSQLQuery(sqlQuery).list();
		} finally {
			session.close();
		}
	}

	public static Serializable save(Object object) {
		Session session = null;
		Transaction tx = null;
		try {
			session = getSessionFactory().openSession();
			tx = session.beginTransaction();
			Serializable id = session.save(object);
			tx.commit();
			return id;
		} catch (Exception e) {
			log.error("save", e);
			if (tx != null && tx.isActive()) {
				tx.rollback();
			}
			return null;
		} finally {
			close(session);
		}
	}

	public static boolean saveOrUpdate(Object object) {
		return write(object, 0, null);
	}

	public static boolean update(Object object) {
		return write(object, 1, null);
	}

	public static boolean delete(Object object) {
		return write(object, 2, null);
	}

	public static boolean delete(String entityName, Object object) {
		return write(object, 2, entityName);
	}

	private static boolean write(Object object, int op, String entityName) {
		Session session = null;
		Transaction tx = null;
		try {
			session = getSessionFactory().openSession();
			tx = session.beginTransaction();
			if (op == 0) {
				session.saveOrUpdate(object);
			} else if (op == 1) {
				session.update(object);
			} else if (entityName != null) {
				session.delete(entityName, object);
			} else {
				session.delete(object);
			}
			tx.commit();
			return true;
		} catch (Exception e) {
			log.error("write " + op, e);
			if (tx != null && tx.isActive()) {
				tx.rollback();
			}
			return false;
		} finally {
			close(session);
		}
	}

	private static void close(Session session) {
		if (session != null && session.isOpen()) {
			session.close();
		}
	}
}
