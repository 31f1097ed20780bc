/*
 * Service layer for Datatables that stamps edittime on insert and update and otherwise forwards to
 * the DAO. getFinalDatatables builds a role-filtered view: it loads tables using a freshly built
 * Datatables as criteria, attaches each table's field values for the given roles, and drops the
 * tables that have none.
 */
package com.cyvolio.common.bo;

import com.cyvolio.common.dao.IDatatablesDao;
import com.cyvolio.common.util.DatetimeUtil;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.vo.Bizdatafieldvalue;
import com.cyvolio.common.vo.Datatables;

import java.util.Iterator;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class DatatablesBoImpl implements IDatatablesBo {

    @Autowired
    private IDatatablesDao datatablesDaoImpl;

	@Override
	public Datatables insertDatatables(Datatables datatables) {
		// Edit time is set here so callers need not supply it; any value they set is overwritten.
		datatables.setEdittime(DatetimeUtil.now());
		return datatablesDaoImpl.insertDatatables(datatables);
	}

	@Override
	public void updateDatatables(Datatables datatables) {
		datatables.setEdittime(DatetimeUtil.now());
		datatablesDaoImpl.updateDatatables(datatables);
	}

	@Override
	public void deleteDatatables(Datatables datatables) {
		datatablesDaoImpl.deleteDatatables(datatables);
	}

	@Override
	public void deleteDatatablesById(long seqid) {
		datatablesDaoImpl.deleteDatatablesById(seqid);
	}

	@Override
	public Datatables getDatatablesById(long seqid) {
		return datatablesDaoImpl.getDatatablesById(seqid);
	}

	@Override
	public Sheet<Datatables> queryDatatables(Datatables datatables,
			PagedFliper fliper) {
		return datatablesDaoImpl.queryDatatables(datatables, fliper);
	}

	@Override
	public List<Datatables> getDatatables(Datatables data) {
		return datatablesDaoImpl.getDatatables(data);
	}

	@Override
	public List<Datatables> getFinalDatatables(String[] recroles) {
		List<Datatables> datas = this.getDatatables(new Datatables());
		if(datas!=null&&datas.size()>0){
			Iterator<Datatables> it = datas.iterator();
			// Removing through the iterator keeps the loop valid, where removing through the list
			// would throw ConcurrentModificationException. With three tables where only the second
			// has values for recroles, the result holds just the second, marked hasData.
			while(it.hasNext()){
				Datatables d = it.next();
				List<Bizdatafieldvalue> fieldvalue = datatablesDaoImpl.getBizfiedvalue(d, recroles);
				if(fieldvalue!=null&&fieldvalue.size()>0){
					d.setHasData(true);
					d.setFieldValue(fieldvalue);
				}else{
					//没有数据，剔除
					it.remove();
				}
			}
		}
		// The DAO's own list is returned, trimmed in place, or null if the DAO gave null.
		return datas;
	}

}
