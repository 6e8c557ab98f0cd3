/*
 * Turns an XML stream into a list of StringGWSS records through SAX callbacks. startDocument
 * prepares a blank record and list, and startElement records the open element's name. characters
 * gathers text for known field suffixes, and endElement stores the trimmed text through the
 * matching setter. An element ending in "cb21" closes a record, and getParsedData returns the
 * records. Two fields also depend on static values in Util at the moment each closes.
 */
package com.neusoft.simobile.newstyle.labor.Handler;

import com.neusoft.simobile.newstyle.labor.Entity.StringGWSS;
import com.neusoft.simobile.newstyle.labor.util.Util;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class GWSSHandler extends DefaultHandler {

	private StringGWSS mStringGWSS;
	private List<StringGWSS> mString;
	/**
	 * Shared by all fields; each field's closing tag empties it, so text is never carried into the
	 * next field except whitespace, which trim drops.
	 */
	private String temp = "";
	/**
	 * If the parser passes an empty local name, no suffix matches and no text is collected.
	 */
	private String localName = "";

	public List<StringGWSS> getParsedData() {
		return mString;
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {

		String data = new String(ch, start, length);
		
		if (localName.endsWith("acb210"))
		{
			temp += data;
		} else if (localName.endsWith("aab001"))
		{
			temp += data;
		}  else if (localName.endsWith("aab004"))
		{
			temp += data;
		} else if (localName.endsWith("acb217"))
		{
			temp += data;
		} else if (localName.endsWith("acb202"))
		{
			temp += data;
		}else if (localName.endsWith("aab302"))
		{
			temp += data;
		} else if (localName.endsWith("acb240"))
		{
			temp += data;
		} else if (localName.endsWith("aac011"))
		{
			temp += data;
		} else if (localName.endsWith("acb241"))
		{
			temp += data;
		} else if (localName.endsWith("acb242"))
		{
			temp += data;
		} else if (localName.endsWith("aae396"))
		{
			temp += data;
		} else if (localName.endsWith("aae004"))
		{
			temp += data;
		} else if (localName.endsWith("aae005"))
		{
			temp += data;
		} else if (localName.endsWith("acb216"))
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
		if (localName.endsWith("acb210"))
		{
			mStringGWSS.setAcb210(temp.trim());
			temp = "";
		} else if (localName.endsWith("aab001"))
		{
			mStringGWSS.setAab001(temp.trim());
			temp = "";
		} else if (localName.endsWith("aab004"))
		{
			mStringGWSS.setAab004(temp.trim());
			temp = "";
		} else if (localName.endsWith("acb217"))
		{
			mStringGWSS.setAcb217(temp.trim());
			temp = "";
		} else if (localName.endsWith("acb202"))
		{
			mStringGWSS.setAcb202(temp.trim());
			temp = "";
		}else if (localName.endsWith("aab302"))
		{
			// When Util.pageno is the string "false", an "s" is appended; for example, " 12 " is
			// stored as "12s", and otherwise as "12". Util.pageno must be non-null here because
			// equals is called on it.
			if (Util.pageno.equals("false")) {
				mStringGWSS.setAab302(temp.trim() + "s");
			} else {
				mStringGWSS.setAab302(temp.trim());
			}
			temp = "";
		} else if (localName.endsWith("acb240"))
		{
			mStringGWSS.setAcb240(temp.trim());
			temp = "";
		} else if (localName.endsWith("aac011"))
		{
			mStringGWSS.setAac011(temp.trim());
			temp = "";
		} else if (localName.endsWith("acb241"))
		{
			mStringGWSS.setAcb241(temp.trim());
			temp = "";
		} else if (localName.endsWith("acb242"))
		{
			mStringGWSS.setAcb242(temp.trim());
			temp = "";
		} else if (localName.endsWith("aae396"))
		{
			mStringGWSS.setAae396(temp.trim());
			temp = "";
		} else if (localName.endsWith("aae004"))
		{
			// The setter is called only when Util.zNum is non-empty, giving the trimmed text, a
			// comma and zNum; "abc" with zNum "3" gives "abc,3". With an empty zNum aae004 is left
			// unset, but the buffer is still cleared below.
			if (!Util.zNum.equals("")) {
				mStringGWSS.setAae004(temp.trim()+","+Util.zNum);
			}
			temp = "";
		} else if (localName.endsWith("aae005"))
		{
			mStringGWSS.setAae005(temp.trim());
			temp = "";
		} else if (localName.endsWith("acb216"))
		{
			mStringGWSS.setAcb216(temp.trim());
			temp = "";
		} else if (localName.endsWith("cb21"))
		{
			mString.add(mStringGWSS);
			mStringGWSS = new StringGWSS();
		}

	}

	@Override
	public void startDocument() throws SAXException {
		// Both are recreated per document, so one handler can parse several streams in turn, each
		// with its own list.
		mStringGWSS = new StringGWSS();
		mString = new ArrayList<StringGWSS>();
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		this.localName = localName;
	}

	
}
