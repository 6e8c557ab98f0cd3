/*
 * Turns a service reply string into typed lists held in Util. The constructor clears Util.errMsg,
 * cuts the useful part of the reply into splXml, and records in chooseTag which handler fits the
 * reply's tags. It then calls XmlParse, which feeds splXml to a SAX reader with that handler and
 * stores the handler's list in the matching Util field. Replies that match no known tags, and any
 * parse failure, leave a message in Util.errMsg.
 */
package com.neusoft.simobile.newstyle.labor.util;

import com.neusoft.simobile.newstyle.labor.Handler.BQPXHandler;
import com.neusoft.simobile.newstyle.labor.Handler.GWSSHandler;
import com.neusoft.simobile.newstyle.labor.Handler.GWXXHandler;
import com.neusoft.simobile.newstyle.labor.Handler.JGPXHandler;
import com.neusoft.simobile.newstyle.labor.Handler.ZPHHandler;

import java.io.StringReader;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class StringXmlActivity {
	private String splXml = "";// 分割后的有效XML
	private GWSSHandler mGWSSHandler;
	private GWXXHandler mGWXXHandler;
	private ZPHHandler mZPHHandler;
	private JGPXHandler mJGPXHandler;
	private BQPXHandler mBQPXHandler;
	private String chooseTag = "";// 选择SAX解析器,比如若是目前的根节点是cb21s就赋值GWSS，说白了就是用做判断进入哪步操作的

	public StringXmlActivity(String str) {
		// A reply with no data tag ends up as "none" and is not parsed: its <infomessage> (or
		// 查询失败) goes to Util.errMsg, which AppAdr answers as the error.
		Util.errMsg = null;
		// err starts as 查询失败 and is replaced by the text between <infomessage> and </infomessage>,
		// so <infomessage>x</infomessage> gives "x"; it is used only when no tag branch matches.
		String err = "查询失败";
		if (str.contains("<infomessage>")) {
			int succstartinfo = str.indexOf("<infomessage>")
					+ "<infomessage>".length();
			int succendinfo = str.indexOf("</infomessage>");
			err = str.substring(succstartinfo, succendinfo);
		}
		// The branches are tried in order, so any reply containing <cb21s> is treated as GWSS
		// whatever other tags it has; this branch and the next do identical work.
		if(str.contains("<cb21s>")&&str.contains("<cb21>")){
			chooseTag = "GWSS";
			// indexOf plus the tag length points just past the opening tag: with
			// "<totalCount>12</totalCount>" at index 0, the start is 0+12=12, the end is 14, and
			// the slice is "12".
			int zsstartIdx = str.indexOf("<totalCount>")+"<totalCount>".length();// 几占位的第一个字符串
            int zsendIdx = str.indexOf("</totalCount>");
            String reNum = zsendIdx < 0 ? "0" : str.substring(zsstartIdx, zsendIdx);
            // A missing count leaves Util.zNum holding the count from the previous search.
            if (zsendIdx >= 0) {// 不一定有总共数量这一项
             Util.zNum=reNum;
            }
            
            int pagestartIdx = str.indexOf("<lastPage>")+"<lastPage>".length();// 几页的第一个字符串
            int pageendIdx = str.indexOf("</lastPage>");
            // Without </lastPage>, pageno becomes an empty string instead of keeping the old
            // value.
            Util.pageno= pageendIdx < 0 ? "" : str.substring(pagestartIdx, pageendIdx);
            
			// The slice runs from just past </totalPage> to the start of <infocode>, and <cb21s>
			// is put in front of it; if <infocode> is missing, endIdx is -1 and substring throws
			// out of the constructor.
			int srartIdx = str.indexOf("</totalPage>") + "</totalPage>".length();
			int endIdx = str.indexOf("<infocode>");
			splXml = str.substring(srartIdx, endIdx);
			splXml="<cb21s>"+splXml;
		}else if(str.contains("<cb21s>")&&!str.contains("<cb21>")){
			chooseTag = "GWSS";
			int zsstartIdx = str.indexOf("<totalCount>")+"<totalCount>".length();// 几占位的第一个字符串
            int zsendIdx = str.indexOf("</totalCount>");
            String reNum = zsendIdx < 0 ? "0" : str.substring(zsstartIdx, zsendIdx);
            if (zsendIdx >= 0) {// 不一定有总共数量这一项
             Util.zNum=reNum;
            }
            
            int pagestartIdx = str.indexOf("<lastPage>")+"<lastPage>".length();// 几页的第一个字符串
            int pageendIdx = str.indexOf("</lastPage>");
            Util.pageno= pageendIdx < 0 ? "" : str.substring(pagestartIdx, pageendIdx);
            
			int srartIdx = str.indexOf("</totalPage>") + "</totalPage>".length();
			int endIdx = str.indexOf("<infocode>");
			splXml = str.substring(srartIdx, endIdx);
			splXml="<cb21s>"+splXml;
		}else if(str.contains("<cb21>")&&!str.contains("<cb21s>")){
			chooseTag = "GWXX";
			// The detail reply is cut from just past <data> up to <infocode>, with no leading tag
			// added.
			int srartIdx = str.indexOf("<data>") + "<data>".length();
			int endIdx = str.indexOf("<infocode>");
			splXml = str.substring(srartIdx, endIdx);
		}else if(str.contains("<cb33s>")){
			chooseTag ="ZPH";
			int srartIdx = str.indexOf("</totalPage>") + "</totalPage>".length();
			int endIdx = str.indexOf("<infocode>");
			// Only this branch catches a bad slice: the exception is printed and splXml stays
			// empty, so XmlParse then fails and sets errMsg to 查询失败.
			try {
				splXml=str.substring(srartIdx, endIdx);
				splXml="<cb33s>"+splXml;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else if(str.contains("<ab01_pxs>")&&!str.contains("<ab01_px>")){
			chooseTag = "PXJG";
			// The search string lacks the closing bracket, but adding 12 still skips the full
			// "</totalPage>", because the match index plus 11 is the bracket's position.
			int srartIdx = str.indexOf("</totalPage") + "</totalPage>".length();
			int endIdx = str.indexOf("<infocode>");
			splXml = "<ab01_pxs>"+str.substring(srartIdx, endIdx);
		}else if(str.contains("<ab01_pxs>")&&str.contains("<ab01_px>")){
			chooseTag = "PXJG";
			int srartIdx = str.indexOf("</totalPage") + "</totalPage>".length();
			int endIdx = str.indexOf("<infocode>");
			splXml = "<ab01_pxs>"+str.substring(srartIdx, endIdx);
		}else if(str.contains("<ab01_bqs>")&&str.contains("<ab01_bq>")){
			chooseTag = "PXBQ";
			int srartIdx = str.indexOf("<data>") + "<data>".length();
			int endIdx = str.indexOf("<infocode>");
			splXml = str.substring(srartIdx, endIdx);
		}else if(str.contains("<ab01_bqs>")&&!str.contains("<ab01_bq>")){
			chooseTag = "PXBQ";
			int srartIdx = str.indexOf("<data>") + "<data>".length();
			int endIdx = str.indexOf("<infocode>");
			splXml = str.substring(srartIdx, endIdx);
		}
		else {
			chooseTag = "none";
			Util.errMsg = err;
		}
		XmlParse();
	}

	public void XmlParse() {
		StringReader read = new StringReader(splXml);
		InputSource mInputSource = new InputSource(read);
		SAXParserFactory msSaxParserFactory = null;
		SAXParser msSaxParser = null;
		XMLReader msXmlReader = null;
		try {
			msSaxParserFactory = SAXParserFactory.newInstance();
			msSaxParserFactory.setNamespaceAware(true);// 各 Handler 按 localName 匹配（Android 的解析器默认即如此）
			msSaxParser = msSaxParserFactory.newSAXParser();
			msXmlReader = msSaxParser.getXMLReader();
			// Each branch clears chooseTag before parsing, so a second XmlParse call on the same
			// object, like the one AppAdr makes, matches no branch and leaves the Util lists as
			// they are.
			if (chooseTag == "GWSS") {
				chooseTag = "";
				mGWSSHandler = new GWSSHandler();
				msXmlReader.setContentHandler(mGWSSHandler);
				msXmlReader.parse(mInputSource);
				// The Util field is replaced by the handler's list, so it holds only this reply's
				// rows.
				Util.mStringList = mGWSSHandler.getParsedData();
			} else if (chooseTag == "GWXX") {
				chooseTag = "";
				mGWXXHandler = new GWXXHandler();
				msXmlReader.setContentHandler(mGWXXHandler);
				msXmlReader.parse(mInputSource);
				Util.mDetailList = mGWXXHandler.getParsedData();
			}
			 else if (chooseTag == "ZPH") {
					chooseTag = "";
					mZPHHandler = new ZPHHandler();
					msXmlReader.setContentHandler(mZPHHandler);
					msXmlReader.parse(mInputSource);
					Util.mZPHList = mZPHHandler.getParsedData();
			 }
			 else if(chooseTag == "PXJG"){
				 chooseTag = "";
					mJGPXHandler = new JGPXHandler();
					msXmlReader.setContentHandler(mJGPXHandler);
					msXmlReader.parse(mInputSource);
					Util.mJGPXList = mJGPXHandler.getParsedData();
			 }
			 else if( chooseTag == "PXBQ"){
				 chooseTag = "";
					mBQPXHandler = new BQPXHandler();
					msXmlReader.setContentHandler(mBQPXHandler);
					msXmlReader.parse(mInputSource);
					Util.mBQPXList = mBQPXHandler.getParsedData();
			 }
		} catch (Exception e) {
			Util.errMsg = "查询失败";
		}
	}

}
