// Replacement of the outside framework class: XML to objects with JAXB.
package com.lc.ibps.base.core.util;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;

public class JAXBUtil {
	public static <T> T unmarshall(String xml, Class<T> type) throws JAXBException, UnsupportedEncodingException {
		return type.cast(unmarshall(new ByteArrayInputStream(xml.getBytes("UTF-8")), type));
	}

	/** contextClass is the root class or the ObjectFactory; a JAXBElement result is unwrapped. */
	public static Object unmarshall(InputStream is, Class<?> contextClass) throws JAXBException {
		Object o = JAXBContext.newInstance(contextClass).createUnmarshaller().unmarshal(is);
		return o instanceof JAXBElement ? ((JAXBElement<?>) o).getValue() : o;
	}
}
