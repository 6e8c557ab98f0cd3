/*
 * Integer codes for home page categories and for the menu items of each section, grouped by
 * prefix. Each group counts up from 0, so a code is meaningful only together with its group, and
 * equal values across groups are expected.
 */
package com.neusoft.simobile.newstyle.common;

public class NewStyleConstants {

	/***************************************************
	 * 首页类别常量
	 ***************************************************/
	// 首页-社保
	public static final int HOME_PAGE_SI = 0;
	// 首页-钱包
	public static final int HOME_PAGE_WALLET = 1;
	// 首页-就业
	public static final int HOME_PAGE_LABOR = 2;
	// 首页-政策
	public static final int HOME_PAGE_POLICY = 3;
	// 首页-商城
	public static final int HOME_PAGE_MALL = 4;
	// 首页-低保
	public static final int HOME_PAGE_DIBAO = 5;
	// 首页-社保卡
	public static final int HOME_PAGE_CARD = 6;
	/**
	 * 7 fills the slot between CARD (6) and TRAIN (8), so the home codes run from 0 to 8 with no
	 * gaps.
	 */
	public static final int HOME_PAGE_JFT = 7;
	// 首页-培训
	public static final int HOME_PAGE_TRAIN = 8;

	/***************************************************
	 * 低保菜单常量
	 ***************************************************/
	public static final int DIBAO_MENU_YOUFU = 0;
	public static final int DIBAO_MENU_DIBAO = 1;
	public static final int DIBAO_MENU_BANGFU = 2;
	public static final int DIBAO_MENU_CANHE = 3;
	public static final int DIBAO_MENU_BAOXIAO = 4;
	public static final int DIBAO_MENU_XINNONGHE = 5;

	/***************************************************
	 * 就业菜单常量
	 ***************************************************/
	public static final int LABOR_MENU_JOB = 0;// 找工作
	/**
	 * Shares 0 with LABOR_MENU_JOB, so the two compare equal and cannot both be case labels in one
	 * switch.
	 */
	public static final int LABOR_MENU_QZZP = 0;// 求职招聘
	public static final int LABOR_MENU_JYXX = 1;// 就业信息
	/**
	 * Shares 1 with LABOR_MENU_JYXX in the same way.
	 */
	public static final int LABOR_MENU_APPLY = 1;// 申请
	public static final int LABOR_MENU_PXXX = 2;// 培训信息

	/***************************************************
	 * 培训菜单常量
	 ***************************************************/
	public static final int TRAIN_MENU_ORG = 0;
	public static final int TRAIN_MENU_APPLY = 1;
	public static final int TRAIN_MENU_EXAM = 2;

	/***************************************************
	 * 社保卡菜单常量
	 ***************************************************/
	public static final int CARD_MENU_APPLY = 0;// 申领
	public static final int CARD_MENU_LOST = 1;// 挂失补办
	public static final int CARD_MENU_UPLOAD = 2;// 资料上传
	/**
	 * The CARD codes run from 0 to 4.
	 */
	public static final int CARD_MENU_CAMERA = 3;
	public static final int CARD_MENU_SLSBK = 4;

	/***************************************************
	 * 社保菜单常量
	 ***************************************************/
	public static final int SI_MENU_YILIAOZHANGHU = 0;// 医疗账户
	public static final int SI_MENU_YILIAOMINGXI = 1;// 医疗明细
	public static final int SI_MENU_YANGLAO = 2;// 养老
	/**
	 * Declared out of order: 4 here and 3 for SHEBAOJIAOFEI below, so once sorted the SI codes
	 * still run from 0 to 8.
	 */
	public static final int SI_MENU_YANGLAOFAFANG = 4;// 养老发放
	// 社保缴费
	public static final int SI_MENU_SHEBAOJIAOFEI = 3;
	// 参保信息
	public static final int SI_MENU_CANBAOXINXI = 5;
	public static final int SI_MENU_JFDC = 6;
	public static final int SI_MENU_JFHDXX = 7;

	public static final int SI_MENU_XNBDYFF = 8;

}
