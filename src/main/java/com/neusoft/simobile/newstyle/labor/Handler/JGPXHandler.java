/*
 * Collects StringJGPX records from an XML document through SAX callbacks. The last opened element
 * name, kept by startElement, decides whether characters appends text to a shared buffer.
 * endElement moves the trimmed buffer into the field whose suffix matches, then empties it. A
 * closing element ending in "ab01_px" adds the record to the list, which getParsedData returns
 * after parsing.
 */
package com.neusoft.simobile.newstyle.labor.Handler;

import com.neusoft.simobile.newstyle.labor.Entity.StringJGPX;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class JGPXHandler extends DefaultHandler {

	private StringJGPX mStringJGPX;
	private List<StringJGPX> mString;
	/**
	 * Cleared by every field's closing tag but not by the record's, so text left over across a
	 * record boundary is only whitespace, which trim removes.
	 */
	private String temp = "";
	private String localName = "";

	/**
	 * Returns the live list, not a copy; null before startDocument has run.
	 */
	public List<StringJGPX> getParsedData() {
		return mString;
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {

		String data = new String(ch, start, length);
		
	   // Suffixes "ab01_type" and "ab01_px" differ, so a type field never closes a record.
	   if (localName.endsWith("aab000"))
		{
			temp += data;
		}  else if (localName.endsWith("aab004"))
		{
			temp += data;
		}  else if (localName.endsWith("aab013"))
		{
			temp += data;
		}  else if (localName.endsWith("aab302"))
		{
			temp += data;
		}  else if (localName.endsWith("aae006"))
		{
			temp += data;
		}  else if (localName.endsWith("aae004"))
		{
			temp += data;
		}  else if (localName.endsWith("aae005"))
		{
			temp += data;
		}  else if (localName.endsWith("aae159"))
		{
			temp += data;
		}  else if (localName.endsWith("aab005"))
		{
			temp += data;
		}  else if (localName.endsWith("aab092"))
		{
			temp += data;
		}  else if (localName.endsWith("ab01_type"))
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
		// The order of branches matters only where one suffix could end another name. None of the
		// listed suffixes is a suffix of another, so each field element reaches exactly one
		// setter.
		if (localName.endsWith("aab000"))
		{
			mStringJGPX.setAab000(temp.trim());
			temp = "";
		}  else if (localName.endsWith("aab004"))
		{
			mStringJGPX.setAab004(temp.trim());
			temp = "";
		}  else if (localName.endsWith("aab013"))
		{
			mStringJGPX.setAab013(temp.trim());
			temp = "";
		}  else if (localName.endsWith("aab302"))
		{
			mStringJGPX.setAab302(temp.trim());
			temp = "";
		}  else if (localName.endsWith("aae006"))
		{
			mStringJGPX.setAae006(temp.trim());
			temp = "";
		}  else if (localName.endsWith("aae004"))
		{
			mStringJGPX.setAae004(temp.trim());
			temp = "";
		}  else if (localName.endsWith("aae005"))
		{
			mStringJGPX.setAae005(temp.trim());
			temp = "";
		}  else if (localName.endsWith("aae159"))
		{
			mStringJGPX.setAae159(temp.trim());
			temp = "";
		}  else if (localName.endsWith("aab005"))
		{
			mStringJGPX.setAab005(temp.trim());
			temp = "";
		}  else if (localName.endsWith("aab092"))
		{
			mStringJGPX.setAab092(temp.trim());
			temp = "";
		}  else if (localName.endsWith("ab01_type"))
		{
			mStringJGPX.setAb01_type(temp.trim());
			temp = "";
		}  else if (localName.endsWith("ab01_px"))
		{
			// A new record follows so later fields cannot overwrite the one just stored.
			mString.add(mStringJGPX);
			mStringJGPX = new StringJGPX();
		}  

	}

	@Override
	public void startDocument() throws SAXException {
		mStringJGPX = new StringJGPX();
		mString = new ArrayList<StringJGPX>();
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		// Stays set until the next element opens, which can be well after this element has closed.
		this.localName = localName;
	}

	
}
