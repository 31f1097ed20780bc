/*
 * Business layer for advertising places that guards the DAO with uniqueness and emptiness checks.
 * Inserts and updates ask the common facade for a place on the same flatno with the same name and,
 * separately, with the same placeid, and throw XLRuntimeException on a clash. Deletes throw when
 * the facade's ad query finds any ads under that flatno and placeid. Reads and queries go straight
 * to the DAO.
 */
package com.cyvolio.common.bo;

import com.cyvolio.common.dao.IAdvPlaceDao;
import com.cyvolio.common.facade.IFacadeCommon;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.util.XLRuntimeException;
import com.cyvolio.common.vo.AdvPlace;
import com.cyvolio.common.vo.Advs;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class AdvPlaceBoImpl implements IAdvPlaceBo {
    @Autowired
    private IAdvPlaceDao advPlaceDaoImpl;

    @Override
    public AdvPlace getAdvPlaceById(long seqid) {
        return advPlaceDaoImpl.getAdvPlaceById(seqid);
    }

    @Override
    public AdvPlace insertAdvPlace(AdvPlace data) {
        AdvPlace quydata = new AdvPlace();
        quydata.setFlatno(data.getFlatno());
        quydata.setPlacename(data.getPlacename());
        AdvPlace advPlace = IFacadeCommon.INSTANCE.findAAdvPlace(quydata);
        
        AdvPlace quydata2 = new AdvPlace();
        quydata2.setFlatno(data.getFlatno());
        quydata2.setPlaceid(data.getPlaceid());
        AdvPlace advPlace2 = IFacadeCommon.INSTANCE.findAAdvPlace(quydata2);
		// The name clash is tested first, so when both name and placeid clash only the name
		// message is raised.
		if(advPlace!=null){
			throw new XLRuntimeException("该广告位名称已经存在");
		}else if(advPlace2!=null) throw new XLRuntimeException("该广告位编号已经存在");
        return advPlaceDaoImpl.insertAdvPlace(data);
    }

    @Override
    public void updateAdvPlace(AdvPlace data) {
        AdvPlace quydata = new AdvPlace();
        quydata.setFlatno(data.getFlatno());
        quydata.setPlacename(data.getPlacename());
        AdvPlace advPlace = IFacadeCommon.INSTANCE.findAAdvPlace(quydata);
        
        AdvPlace quydata2 = new AdvPlace();
        quydata2.setFlatno(data.getFlatno());
        quydata2.setPlaceid(data.getPlaceid());
        AdvPlace advPlace2 = IFacadeCommon.INSTANCE.findAAdvPlace(quydata2);
		// A match counts as a clash only when it is another record; a place with the same seqid as
		// data is the row being edited, so keeping its own name or placeid passes.
		if(advPlace!=null&&advPlace.getSeqid()!=data.getSeqid()){
				throw new XLRuntimeException("该广告位名称已经存在");
			}
		else if(advPlace2!=null&&advPlace2.getSeqid()!=data.getSeqid()) 
			throw new XLRuntimeException("该广告位编号已经存在");
        advPlaceDaoImpl.updateAdvPlace(data);
    }

    @Override
    public void deleteAdvPlaceById(long seqid) {
        // Loads the place first to learn its flatno and placeid for the ad check; an unknown seqid
        // throws before the DAO is reached.
        AdvPlace data = this.getAdvPlaceById(seqid);
        if(data==null) throw new XLRuntimeException("该广告位不存在");
        /*判断此平台的所有广告是否为空*/
    	Advs quydata = new Advs();
    	quydata.setFlatno(data.getFlatno());
    	quydata.setPlaceid(data.getPlaceid());
		// A null fliper is passed, and only the row count is read to decide whether any ads
		// remain.
		Sheet<Advs> sheet = IFacadeCommon.INSTANCE.queryAdvs(quydata, null);
		if(sheet.getRowcount()>0) throw new XLRuntimeException("该平台广告位下广告不为空");
			
        advPlaceDaoImpl.deleteAdvPlaceById(seqid);
    }
    @Override
    public void deleteAdvPlace(AdvPlace data) {
    	Advs quydata = new Advs();
    	quydata.setFlatno(data.getFlatno());
    	quydata.setPlaceid(data.getPlaceid());
		Sheet<Advs> sheet = IFacadeCommon.INSTANCE.queryAdvs(quydata, null);
		if(sheet.getRowcount()>0) throw new XLRuntimeException("该平台广告位下广告不为空");
			
       advPlaceDaoImpl.deleteAdvPlace(data);
    }
    
    @Override
    public Sheet<AdvPlace> queryAdvPlace(AdvPlace data, PagedFliper fliper) {
        return  advPlaceDaoImpl.queryAdvPlace(data, fliper);
    }

    @Override
    public AdvPlace  findAAdvPlace(AdvPlace data) {
   	 return  advPlaceDaoImpl.findAAdvPlace(data);
   }

}
