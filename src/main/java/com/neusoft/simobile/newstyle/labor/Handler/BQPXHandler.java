/*
 * Builds a list of StringBQPX records from XML fed to a SAX parser. startDocument creates an empty
 * list and a blank record. startElement remembers the name of the element last opened, and
 * characters collects text into one shared buffer while that name ends in a known field suffix.
 * endElement copies the trimmed buffer into the matching setter, and the close of an element whose
 * name ends in "ab01_bq" appends the record and starts a new one.
 */
package com.neusoft.simobile.newstyle.labor.Handler;

import com.neusoft.simobile.newstyle.labor.Entity.StringBQPX;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class BQPXHandler extends DefaultHandler {

	/**
	 * Record being filled; it is replaced by a new object right after being appended, so a record
	 * in the list is not written to again.
	 */
	private StringBQPX mStringBQPX;
	private List<StringBQPX> mString;
	/**
	 * A parser may deliver one value in several characters calls, so pieces are appended here and
	 * cleared only when a field element closes.
	 */
	private String temp = "";
	/**
	 * Not cleared when an element closes, so whitespace between tags is still appended under the
	 * previous field's name; the trim in endElement removes it.
	 */
	private String localName = "";

	/**
	 * Null until startDocument runs; each parse assigns a new list rather than clearing the old
	 * one.
	 */
	public List<StringBQPX> getParsedData() {
		return mString;
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {

		String data = new String(ch, start, length);
		
		if (localName.endsWith("aab001_bq"))
		{
			temp += data;
		} else if (localName.endsWith("aab000"))
		{
			temp += data;
		}  else if (localName.endsWith("aab004"))
		{
			temp += data;
		} else if (localName.endsWith("bq_name"))
		{
			temp += data;
		} else if (localName.endsWith("zy_name"))
		{
			temp += data;
		}else if (localName.endsWith("aae001"))
		{
			temp += data;
		} else if (localName.endsWith("bq_xz"))
		{
			temp += data;
		} else if (localName.endsWith("aae030"))
		{
			temp += data;
		} else if (localName.endsWith("aae031"))
		{
			temp += data;
		} else if (localName.endsWith("uptime"))
		{
			temp += data;
		} else if (localName.endsWith("aab301"))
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
		// The first matching suffix wins. An element that matches no suffix, such as the record
		// element, leaves the buffer untouched.
		if (localName.endsWith("aab001_bq"))
		{
			mStringBQPX.setAab001_bq(temp.trim());
			temp = "";
		} else if (localName.endsWith("aab000"))
		{
			mStringBQPX.setAab000(temp.trim());
			temp = "";
		} else if (localName.endsWith("aab004"))
		{
			mStringBQPX.setAab004(temp.trim());
			temp = "";
		} else if (localName.endsWith("bq_name"))
		{
			mStringBQPX.setBq_name(temp.trim());
			temp = "";
		} else if (localName.endsWith("zy_name"))
		{
			mStringBQPX.setZy_name(temp.trim());
			temp = "";
		} else if (localName.endsWith("aae001"))
		{
			mStringBQPX.setAae001(temp.trim());
			temp = "";
		} else if (localName.endsWith("bq_xz"))
		{
			mStringBQPX.setBq_xz(temp.trim());
			temp = "";
		}else if (localName.endsWith("aae030"))
		{
			mStringBQPX.setAae030(temp.trim());
			temp = "";
		} else if (localName.endsWith("aae031"))
		{
			mStringBQPX.setAae031(temp.trim());
			temp = "";
		} else if (localName.endsWith("uptime"))
		{
			mStringBQPX.setUptime(temp.trim());
			temp = "";
		} else if (localName.endsWith("aab301"))
		{
			mStringBQPX.setAab301(temp.trim());
			temp = "";
		} else if (localName.endsWith("ab01_bq"))
		{
			// A record is stored only when this closing tag arrives, so fields read after the last
			// one are not returned.
			mString.add(mStringBQPX);
			mStringBQPX = new StringBQPX();
		}

	}

	@Override
	public void startDocument() throws SAXException {
		mStringBQPX = new StringBQPX();
		mString = new ArrayList<StringBQPX>();
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		this.localName = localName;
	}

}
