/*
 * Reads a stream of XML into a list of StringZPH records with a SAX handler. Text for an element
 * is gathered in one buffer across characters calls, only while the last opened element's name
 * ends in a field suffix. At each field's close, the trimmed text goes to that field's setter and
 * the buffer is emptied. A closing element ending in "cb33" stores the record and starts another.
 * startDocument resets the list and record, and getParsedData exposes the list.
 */
package com.neusoft.simobile.newstyle.labor.Handler;

import com.neusoft.simobile.newstyle.labor.Entity.StringZPH;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class ZPHHandler extends DefaultHandler {

	private StringZPH mStringZPH;
	/**
	 * Returned as is by getParsedData; it is replaced, not cleared, when another document starts.
	 */
	private List<StringZPH> mString;
	/**
	 * For example, text "2020" split as "20" and "20" across two calls builds "2020" before the
	 * closing tag stores it.
	 */
	private String temp = "";
	private String localName = "";

	public List<StringZPH> getParsedData() {
		return mString;
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {

		String data = new String(ch, start, length);
		
		// Whitespace after a closing tag is still appended, since the name refers to the element
		// last opened, not the one still open.
		if (localName.endsWith("acb330"))
		{
			temp += data;
		} else if (localName.endsWith("acb331"))
		{
			temp += data;
		}  else if (localName.endsWith("acb332"))
		{
			temp += data;
		} else if (localName.endsWith("aae030"))
		{
			temp += data;
		} else if (localName.endsWith("aae031"))
		{
			temp += data;
		}else if (localName.endsWith("aab045"))
		{
			temp += data;
		} else if (localName.endsWith("acb336"))
		{
			temp += data;
		} else if (localName.endsWith("aae004"))
		{
			temp += data;
		} else if (localName.endsWith("aae005"))
		{
			temp += data;
		} else if (localName.endsWith("aae159"))
		{
			temp += data;
		} else if (localName.endsWith("acb337"))
		{
			temp += data;
		} else if (localName.endsWith("aae020"))
		{
			temp += data;
		} 

	}

	@Override
	public void endDocument() throws SAXException {
		super.endDocument();
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		// Suffix matching means any element whose name ends in, say, "acb330" fills that field,
		// whatever precedes the suffix.
		if (localName.endsWith("acb330"))
		{
			mStringZPH.setAcb330(temp.trim());
			temp = "";
		} else if (localName.endsWith("acb331"))
		{
			mStringZPH.setAcb331(temp.trim());
			temp = "";
		}  else if (localName.endsWith("acb332"))
		{
			mStringZPH.setAcb332(temp.trim());
			temp = "";
		} else if (localName.endsWith("aae030"))
		{
			mStringZPH.setAae030(temp.trim());
			temp = "";
		} else if (localName.endsWith("aae031"))
		{
			mStringZPH.setAae031(temp.trim());
			temp = "";
		}else if (localName.endsWith("aab045"))
		{
			mStringZPH.setAab045(temp.trim());
			temp = "";
		} else if (localName.endsWith("acb336"))
		{
			mStringZPH.setAcb336(temp.trim());
			temp = "";
		} else if (localName.endsWith("aae004"))
		{
			mStringZPH.setAae004(temp.trim());
			temp = "";
		} else if (localName.endsWith("aae005"))
		{
			mStringZPH.setAae005(temp.trim());
			temp = "";
		} else if (localName.endsWith("aae159"))
		{
			mStringZPH.setAae159(temp.trim());
			temp = "";
		} else if (localName.endsWith("acb337"))
		{
			mStringZPH.setAcb337(temp.trim());
			temp = "";
		} else if (localName.endsWith("aae020"))
		{
			mStringZPH.setAae020(temp.trim());
			temp = "";
		} else if (localName.endsWith("cb33"))
		{
			mString.add(mStringZPH);
			mStringZPH = new StringZPH();
		}

	}

	@Override
	public void startDocument() throws SAXException {
		// Must run before any record closes, since endElement writes into these objects without
		// checking for null.
		mStringZPH = new StringZPH();
		mString = new ArrayList<StringZPH>();
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		this.localName = localName;
	}

}
