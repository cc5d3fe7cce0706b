/*
 * Transactional service for resources that hands each operation to the Appres domain object. Each
 * public method runs in a Spring transaction. Only move and updateNode do work of their own before
 * delegating.
 */
package com.lc.ibps.org.app.service.impl;

import com.lc.ibps.base.core.constants.Bool;
import com.lc.ibps.base.core.util.BeanUtils;
import com.lc.ibps.base.core.util.string.StringUtil;
import com.lc.ibps.org.app.domain.Appres;
import com.lc.ibps.org.app.persistence.entity.AppresPo;
import com.lc.ibps.org.app.repository.AppresRepository;
import com.lc.ibps.org.app.service.AppresService;

import java.io.UnsupportedEncodingException;
import java.util.List;

import javax.annotation.Resource;
import javax.xml.bind.JAXBException;

import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class AppresServiceImpl
    implements AppresService
{
	@Resource
	@Lazy
	private AppresRepository appresRepository;
	@Resource
	@Lazy
    private Appres appres;
	
	
    @Override
    public void deleteByIds(String[] ids) {
    	// This uses the inherited batch delete, not the path-aware deleteById.
    	appres.deleteByIds(ids);
    }

	@Override
	public void importRes(String xmlData,String systemId, String id,boolean cover) throws UnsupportedEncodingException, JAXBException {
		appres.importRes(xmlData,systemId, id, cover);
	}


	@Override
	public void saveSort(String[] ids) {
		appres.saveSort(ids);
		
	}


	@Override
	public void move(String id, String systemId, String destinationId) {
		// The id must exist, because the loaded record is dereferenced right away. The system id
		// is set before the domain rebuilds the parent and path.
		AppresPo appresPo = appresRepository.get(id);
		appresPo.setSystemId(systemId);
		appres.move(destinationId, appresPo);		
	}


	@Override
	public void deleteById(String id, boolean cascade) {
		appres.deleteById(id, cascade);
	}
	
	
	private AppresPo getPo(String busData, String key) {
		if(BeanUtils.isEmpty(busData)){
			return null;
		}
		AppresPo po= AppresPo.fromJsonString(busData);
		if(StringUtil.isNotEmpty(key)){
			po.setId(key);
		}
		return po;
	}

	@Override
	public void updateNode() {
	    // Fills in the resource type on records returned by findNullType: a folder flag equal to
	    // Bool.TRUE gives "dir", and anything else gives "menu".
	    List<AppresPo> resList = appresRepository.findNullType();
	    for (final AppresPo po : resList) {
	    	if (Bool.TRUE.value().equals(po.getIsFolder())) {
	    		po.setResourceType("dir");
	    	}else{
	    		po.setResourceType("menu");
	    	}
	    	appres.update(po);
		}
	}

}
