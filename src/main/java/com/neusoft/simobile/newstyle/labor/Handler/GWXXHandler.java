/*
 * Parses XML into StringGWXX records using SAX events that share two strings: the last opened
 * element name and a text buffer. startElement sets the name, and characters appends text while
 * that name ends in one of nineteen field suffixes. endElement trims the buffer into the matching
 * setter and clears it. An element ending in "cb21" adds the current record to the list and starts
 * a fresh one. startDocument must run before any record closes, since it creates both the record
 * and the list.
 */
package com.neusoft.simobile.newstyle.labor.Handler;

import com.neusoft.simobile.newstyle.labor.Entity.StringGWXX;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class GWXXHandler extends DefaultHandler {

	private StringGWXX mStringGWXX;
	/**
	 * Holds completed records in the order their closing tags appeared.
	 */
	private List<StringGWXX> mString;
	/**
	 * For example, after "<aab004>A</aab004>\n<aab022>B</aab022>", the newline arrives while the
	 * name is still aab004 and is appended. The buffer becomes "\nB" and is trimmed to "B".
	 */
	private String temp = "";
	private String localName = "";

	public List<StringGWXX> getParsedData() {
		return mString;
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {

		String data = new String(ch, start, length);
		
		// Pieces of text for one element arrive across any number of calls. Each is appended only
		// when the current element is a field, so text inside the record element itself is
		// ignored.
		if (localName.endsWith("acb210"))
		{
			temp += data;
		} else if (localName.endsWith("aab001"))
		{
			temp += data;
		}  else if (localName.endsWith("aab004"))
		{
			temp += data;
		} else if (localName.endsWith("aab022"))
		{
			temp += data;
		} else if (localName.endsWith("aab020"))
		{
			temp += data;
		}else if (localName.endsWith("aab056"))
		{
			temp += data;
		} else if (localName.endsWith("aae006"))
		{
			temp += data;
		} else if (localName.endsWith("aab092"))
		{
			temp += data;
		} else if (localName.endsWith("acb217"))
		{
			temp += data;
		} else if (localName.endsWith("acb202"))
		{
			temp += data;
		} else if (localName.endsWith("aab302"))
		{
			temp += data;
		} else if (localName.endsWith("acb240"))
		{
			temp += data;
		} else if (localName.endsWith("aae004"))
		{
			temp += data;
		} else if (localName.endsWith("aae005"))
		{
			temp += data;
		} else if (localName.endsWith("aac011"))
		{
			temp += data;
		} else if (localName.endsWith("acb216"))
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
		}

	}

	@Override
	public void endDocument() throws SAXException {
		// Adds nothing; the list is final once the last record-closing tag has been handled.
		super.endDocument();
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		// Each field branch empties the buffer after storing it. The record branch does not, so
		// whitespace gathered after the last field stays in the buffer until the next field's
		// trim.
		if (localName.endsWith("acb210"))
		{
			mStringGWXX.setAcb210(temp.trim());
			temp = "";
		} else if (localName.endsWith("aab001"))
		{
			mStringGWXX.setAab001(temp.trim());
			temp = "";
		} else if (localName.endsWith("aab004"))
		{
			mStringGWXX.setAab004(temp.trim());
			temp = "";
		} else if (localName.endsWith("aab022"))
		{
			mStringGWXX.setAab022(temp.trim());
			temp = "";
		} else if (localName.endsWith("aab020"))
		{
			mStringGWXX.setAab020(temp.trim());
			temp = "";
		}else if (localName.endsWith("aab056"))
		{
			mStringGWXX.setAab056(temp.trim());
			temp = "";
		} else if (localName.endsWith("aae006"))
		{
			mStringGWXX.setAae006(temp.trim());
			temp = "";
		} else if (localName.endsWith("aab092"))
		{
			mStringGWXX.setAab092(temp.trim());
			temp = "";
		} else if (localName.endsWith("acb217"))
		{
			mStringGWXX.setAcb217(temp.trim());
			temp = "";
		} else if (localName.endsWith("acb202"))
		{
			mStringGWXX.setAcb202(temp.trim());
			temp = "";
		}else if (localName.endsWith("aab302"))
		{
			mStringGWXX.setAab302(temp.trim());
			temp = "";
		} else if (localName.endsWith("acb240"))
		{
			mStringGWXX.setAcb240(temp.trim());
			temp = "";
		} else if (localName.endsWith("aae004"))
		{
			mStringGWXX.setAae004(temp.trim());
			temp = "";
		} else if (localName.endsWith("aae005"))
		{
			mStringGWXX.setAae005(temp.trim());
			temp = "";
		} else if (localName.endsWith("aac011"))
		{
			mStringGWXX.setAac011(temp.trim());
			temp = "";
		} else if (localName.endsWith("acb216"))
		{
			mStringGWXX.setAcb216(temp.trim());
			temp = "";
		} else if (localName.endsWith("acb241"))
		{
			mStringGWXX.setAcb241(temp.trim());
			temp = "";
		} else if (localName.endsWith("acb242"))
		{
			mStringGWXX.setAcb242(temp.trim());
			temp = "";
		} else if (localName.endsWith("aae396"))
		{
			mStringGWXX.setAae396(temp.trim());
			temp = "";
		}  else if (localName.endsWith("cb21"))
		{
			mString.add(mStringGWXX);
			mStringGWXX = new StringGWXX();
		}

	}

	@Override
	public void startDocument() throws SAXException {
		mStringGWXX = new StringGWXX();
		mString = new ArrayList<StringGWXX>();
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		// Only the name is kept; attributes are not read, so values given as attributes never
		// reach a record.
		this.localName = localName;
	}

	
}
