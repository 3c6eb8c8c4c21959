package com.cyrirex.dao;

import java.util.List;

import org.springframework.orm.ibatis.support.SqlMapClientDaoSupport;

/**
 * Base of the DAOs on iBatis. Statements live in the SQL map whose namespace is the DAO's name
 * without "Impl" (ICItemTF8DAOImpl reads "ICItemTF8DAO.getItemTF8ById").
 */
public abstract class GenericDAO<T> extends SqlMapClientDaoSupport {

	protected String getWholeSqlId(String sqlId) {
		return getClass().getSimpleName().replaceFirst("Impl$", "") + "." + sqlId;
	}

	@SuppressWarnings("unchecked")
	protected T selectOne(String sqlId, Object param) {
		return (T) getSqlMapClientTemplate().queryForObject(getWholeSqlId(sqlId), param);
	}

	@SuppressWarnings("unchecked")
	protected List<T> selectList(String sqlId) {
		return getSqlMapClientTemplate().queryForList(getWholeSqlId(sqlId));
	}

	@SuppressWarnings("unchecked")
	protected List<T> selectList(String sqlId, Object param) {
		return getSqlMapClientTemplate().queryForList(getWholeSqlId(sqlId), param);
	}

	/** Returns the key the statement's selectKey generates. */
	protected Object insert(String sqlId, Object param) {
		return getSqlMapClientTemplate().insert(getWholeSqlId(sqlId), param);
	}

	protected int update(String sqlId, Object param) {
		return getSqlMapClientTemplate().update(getWholeSqlId(sqlId), param);
	}

	protected int count(String sqlId, Object param) {
		Number count = (Number) getSqlMapClientTemplate().queryForObject(getWholeSqlId(sqlId), param);
		return count == null ? 0 : count.intValue();
	}

	/** True when the statement finds at least one row. */
	protected boolean exists(String sqlId, Object param) {
		return !getSqlMapClientTemplate().queryForList(getWholeSqlId(sqlId), param, 0, 1).isEmpty();
	}
}
