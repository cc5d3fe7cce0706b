/*
 * Contract for maintaining application resources: deleting, importing XML with a cover flag,
 * saving a sort order, moving under another node, and filling in missing types.
 */
package com.lc.ibps.org.app.service;

import java.io.UnsupportedEncodingException;

import javax.xml.bind.JAXBException;

public interface AppresService {
	void deleteByIds(String[] ids);

	void importRes(String xmlData, String systemId, String id, boolean cover) throws UnsupportedEncodingException, JAXBException;

	void saveSort(String[] ids);

	void move(String id, String systemId, String destinationId);

	void deleteById(String id, boolean cascade);

	/** Gives resources without a type "dir" (folders) or "menu". */
	void updateNode();
}
