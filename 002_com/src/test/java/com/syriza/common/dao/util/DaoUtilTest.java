/*
 * Checks how DaoUtil turns the fields of an entity into a SQL where clause plus its bound
 * parameters, driven by each field's Column annotation and value. It also checks how DaoUtil finds
 * a class's table name, primary key field and column fields. The tests use the project's own
 * entities and a local Player class that shows each operator.
 */
package com.syriza.common.dao.util;

import static org.junit.jupiter.api.Assertions.*;

import com.cyvolio.common.vo.AdvPlace;
import com.cyvolio.niux.data.vipgame.vo.business.AgentIntoSystem;
import com.cyvolio.niux.data.vipgame.vo.business.AgentTestIncome;
import com.cyvolio.niux.data.vipgame.vo.business.IntoSystem;
import com.syriza.common.dao.annotation.Column;
import com.syriza.common.dao.enums.Operator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class DaoUtilTest {

	/**
	 * Player has no Table annotation, so its table name comes from the class name.
	 */
	static class Player {
		@Column(columnName = "name", isWhereColumn = true, operator = Operator.LIKE)
		String nameLike;
		@Column(columnName = "name", isWhereColumn = true, operator = Operator.LLIKE)
		String nameEnd;
		@Column(columnName = "name", isWhereColumn = true, operator = Operator.RLIKE)
		String nameStart;
		@Column(emptyQuery = true)
		String remark;
		@Column(operator = Operator.NE)
		String status;
	}

	@Test
	void whereHoldsNonEmptyFieldsWithTheirColumnsAndOperators() {
		AgentTestIncome income = new AgentTestIncome();
		income.setGameId("g1");
		income.setAccount("");
		income.setFromDayTime("2024-01-01");
		income.setToDayTime("2024-02-01");
		List<Object> params = new ArrayList<Object>();
		// The empty account is left out of the clause. The from and to times both map to dayTime,
		// with >= and <, and the parameters follow the clause's order.
		assertEquals(" where gameId=? and dayTime>=? and dayTime<?", DaoUtil.createWhere(income, params));
		assertEquals(Arrays.asList("g1", "2024-01-01", "2024-02-01"), params);

		AgentIntoSystem into = new AgentIntoSystem();
		into.setPsystype(1);
		// Setting psystype does not add it to the clause, so only some fields take part.
		assertEquals("", DaoUtil.createWhere(into, new ArrayList<Object>()));

		AdvPlace place = new AdvPlace();
		place.setPlaceid("top");
		assertEquals(" where placeid=?", DaoUtil.createWhere(place, new ArrayList<Object>()));
		place.setSeqid(3);
		// seqid comes before placeid whatever order the values were set in.
		assertEquals(" where seqid=? and placeid=?", DaoUtil.createWhere(place, new ArrayList<Object>()));
	}

	@Test
	void likeOperatorsWrapTheValueAndEmptyQueryKeepsEmptyText() {
		Player player = new Player();
		player.nameLike = "a";
		player.nameEnd = "b";
		player.nameStart = "c";
		player.remark = "";
		player.status = "X";
		List<Object> params = new ArrayList<Object>();
		assertEquals(" where name like ? and name like ? and name like ? and remark=? and status<>?", DaoUtil.createWhere(player, params));
		// LIKE wraps the value as %a%, LLIKE puts % only in front and RLIKE only behind.
		// emptyQuery keeps the empty remark as a condition, and NE writes <>.
		assertEquals(Arrays.asList("%a%", "%b", "c%", "", "X"), params);
	}

	@Test
	void tableNameComesFromTheNearestTableAnnotationElseTheClassName() {
		// IntoSystem's table name comes from the Table annotation nearest to it, which gives a
		// name other than its own.
		assertEquals("agentintosystem", DaoUtil.getTableName(IntoSystem.class));
		assertEquals("player", DaoUtil.getTableName(Player.class));
		assertEquals("seqid", DaoUtil.getPkField(IntoSystem.class).getName());
		// The column fields are listed in this fixed order, with seqId first.
		assertEquals(Arrays.asList("seqId", "agentId", "gameId", "dayTime", "money", "account"),
				DaoUtil.getColumnFields(AgentTestIncome.class).stream().map(f -> f.getName()).collect(java.util.stream.Collectors.toList()));
	}
}
