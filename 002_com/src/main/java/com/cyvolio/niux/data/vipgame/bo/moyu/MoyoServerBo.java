/*
 * Declares persistence operations over MoyuServer records. A MoyuServer instance serves as the
 * filter for paged find and count, and the raw SQL calls take their parameters as a list.
 */
package com.cyvolio.niux.data.vipgame.bo.moyu;

import com.cyvolio.niux.data.vipgame.vo.moyu.MoyuServer;

import java.util.List;

public interface MoyoServerBo {
	public List<MoyuServer> find(MoyuServer moyuServer, int start, int pageSize);
	public MoyuServer findById(String id);
	public MoyuServer findByServerId(String serverId);
	public void insert(MoyuServer moyuServer);
	public void update(MoyuServer moyuServer);
	public int count(MoyuServer moyuServer);
	public void execute(String sql, List<Object> params);
	public List<MoyuServer> executeQuery(String sql, List<Object> params);
	public void deleteById(long id);
}
