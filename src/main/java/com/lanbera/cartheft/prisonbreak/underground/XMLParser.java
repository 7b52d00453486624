package com.lanbera.cartheft.prisonbreak.underground;

import android.util.Log;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/** Parses a level file into a DOM and reads the text of its elements. */
public class XMLParser {
	/** Returns the parsed document, or null (logged) if the text is not well-formed XML. */
	public Document getDomElement(final String pXml) {
		try {
			// Any parse failure is only logged, so callers get null and must check for it.
			return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(pXml)));
		} catch (final Exception e) {
			Log.e("XMLParser", "Cannot parse XML: " + e.getMessage());
			return null;
		}
	}

	/** Returns the text of the first element named pTag inside pItem, or "" if there is none. */
	public String getValue(final Element pItem, final String pTag) {
		// Searches all descendants, not just direct children, so a nested element with the same
		// name can match.
		final NodeList nodes = pItem.getElementsByTagName(pTag);
		// An absent tag and an empty one both give "".
		return nodes.getLength() == 0 ? "" : nodes.item(0).getTextContent();
	}
}
