/*
 * Business layer for advertisements: inserts get a fresh advid from the common facade, updates
 * merge edited fields onto the stored record, and deletion by id also removes the ad's uploaded
 * image from disk. The other calls pass straight to the DAO.
 */
package com.cyvolio.common.bo;

import com.cyvolio.common.dao.IAdvsDao;
import com.cyvolio.common.facade.IFacadeCommon;
import com.cyvolio.common.util.ApplicationConfigUtil;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.util.StringTools;
import com.cyvolio.common.vo.Advs;

import java.io.File;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class AdvsBoImpl implements IAdvsBo {
	private static Logger logger = Logger.getLogger(AdvsBoImpl.class);
    @Autowired
    private IAdvsDao advsDaoImpl;

    @Override
    public Advs getAdvsById(long seqid) {
        return advsDaoImpl.getAdvsById(seqid);
    }

    @Override
    public Advs insertAdvs(Advs data) {
    	data.setAdvid(IFacadeCommon.INSTANCE.newAdvid());
        return advsDaoImpl.insertAdvs(data);
    }

    @Override
    public void updateAdvs(Advs data) {
        // Reloads the stored record through the facade and copies edited fields onto it; if no
        // record has this seqid the method does nothing.
        Advs olddata = IFacadeCommon.INSTANCE.getAdvsById(data.getSeqid());
        if(olddata!=null){
        	olddata.setEditby(data.getEditby());
        	olddata.setEdittime(data.getEdittime());
        	olddata.setFlatno(data.getFlatno());
        	olddata.setPlaceid(data.getPlaceid());
        	olddata.setAdvtitle(data.getAdvtitle());
        	olddata.setAdvurl(data.getAdvurl());
        	olddata.setExpiretime(data.getExpiretime());
        	// An empty picurl means no new image came with the edit, so the stored image name is
        	// kept.
        	if(StringTools.isNotEmpty(data.getPicurl()))
        		olddata.setPicurl(data.getPicurl());
     	    olddata.setDisplayorder(data.getDisplayorder());
     	    olddata.setInuse(data.getInuse());
     	    olddata.setRemark(data.getRemark());
     	   advsDaoImpl.updateAdvs(olddata);
        }
     
    }

    @Override
    public void deleteAdvsById(long seqid) {
    	// The record is read before the row is deleted because its picurl and flatno locate the
    	// file; the row delete runs even when no record was found.
    	Advs data = IFacadeCommon.INSTANCE.getAdvsById(seqid);
    	if(null!=data&&StringTools.isNotEmpty(data.getPicurl()))
    	   this.deleteFile(data);
    	advsDaoImpl.deleteAdvsById(seqid);
    }

    /**
  	 * 删除文件
  	 * @param data void
  	 */
  	private void deleteFile(Advs data) {

	    String filename = data.getPicurl();
	    // For flatno F1 and picurl a.jpg the file is <root>upload/F1/advs/images/a.jpg, with the
	    // platform separator between parts.
	    String path = ApplicationConfigUtil.getRootFilePath() + "upload" + File.separator + data.getFlatno() + File.separator
				+ "advs" + File.separator +"images"+ File.separator ;
					logger.debug("path="+path);
	    if (filename == null || filename.equals(""))
		return;
	    File file = new File(path + filename);
	    if (!file.exists()) {
		logger.debug("文件" + filename + "不存在.");
	    } else {
		file.delete();
	    }
  	}

    @Override
    public void deleteAdvs(Advs data) {
        // Removes only the row; no image file is touched here.
        advsDaoImpl.deleteAdvs(data);
    }

    @Override
    public Sheet<Advs> queryAdvs(Advs data, PagedFliper fliper) {
        return  advsDaoImpl.queryAdvs(data, fliper);
    }
    @Override
    public String newAdvid() {
   	 return  advsDaoImpl.newAdvid();
   }
    
}
