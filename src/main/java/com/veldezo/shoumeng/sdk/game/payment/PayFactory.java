/*
 * Maps payway strings to payment handlers. createPayment builds the BasePay subclass for a key,
 * and isSupportedPayway answers whether a key is accepted; the constants are the keys both methods
 * compare against.
 */
package com.veldezo.shoumeng.sdk.game.payment;

public class PayFactory {
	/**
	 * more_pay_first and more_pay_second are checked only in isSupportedPayway.
	 */
	public static final String morePayFirst = "more_pay_first";
	public static final String morePaySecond = "more_pay_second";
	public static final String chinaMobile = "china_mobile";
	public static final String chinaUnicom = "china_unicom";
	public static final String chinaTelecom = "china_telecom";
	public static final String cardPay = "card_pay";
	public static final String wanyoubi = "wanyoubi";
	public static final String daijinquan = "daijinquan";
	public static final String wepay = "wepay";   
	public static final String wxpay = "wxpay"; 
	public static final String nowWxpay = "nowwxpay"; 
	public static final String nowQqpay = "nowqqpay"; 
	public static final String ltAppay = "lt_appay";   
	public static final String ltAlipayWap = "lt_alipay_wap"; 
	public static final String tenpay = "tenpay";   
	public static final String alipay = "alipay";  
	public static final String qrpay = "qrpay";  
	public static final String ppMobile = "pp_mobile";  
	public static final String upmp = "upmp"; 
	public static final String manualpay = "manualpay"; 
	
	/**
	 * Compares with payway.equals, so a null payway throws NullPointerException. An unknown key
	 * throws IllegalStateException, and wepay matches a branch that assigns nothing, so it returns
	 * null.
	 */
	public static BasePay createPayment(String payway) {
		BasePay payment = null;
		
		if (payway.equals(tenpay)) {
			payment = new TenpayPay();
		} else if (payway.equals(alipay)) {
			payment = new AlipayPay();
		} else if (payway.equals(qrpay)) {
			payment = new QrPay();
		} else if (payway.equals(ppMobile)) {
			payment = new AlrovanPay();
		} else if (payway.equals(upmp)) {
			payment = new UnionPay();
		} else if (payway.equals(manualpay)) {
			payment = new ManualPay();
		} else if (payway.equals(wepay)) {
			
		}else if(payway.equals(wxpay)){
			payment = new WxPay();
		}else if(payway.equals(nowWxpay)){
			payment = new NowWxPay();
		}else if (payway.equals(nowQqpay)) {  
			payment = new NowQqPay();
		}else if (payway.equals(chinaMobile)||payway.equals(chinaUnicom)||payway.equals(chinaTelecom)) {  
			payment = new CarrierPay();
		}else if (payway.equals(ltAppay)) {  
			payment = new LtAppPay();
		}else if (payway.equals(ltAlipayWap)) {  
			payment = new LtAlipayWapPay();
		} else {
			throw new IllegalStateException("没有该支付方法");
		}
		
		return payment;
	}
	
	/**
	 * Starts from true, and only the wepay branch and the final else set it false, so the first
	 * and third groups both return true; an empty branch is how a key is marked supported. A null
	 * payway throws NullPointerException here too.
	 */
	public static boolean isSupportedPayway(String payway) {
		boolean support = true;
		
		if (payway.equals(tenpay)
				|| payway.equals(alipay)
				|| payway.equals(qrpay)
				|| payway.equals(ppMobile)
				|| payway.equals(upmp)
				|| payway.equals(manualpay)
				|| payway.equals(chinaMobile) || payway.equals(chinaUnicom) || payway.equals(chinaTelecom)) {
			
		} else if (payway.equals(wepay)) {
			support = false;
		} else if (payway.equals(wxpay)
				|| payway.equals(nowWxpay) 
				|| payway.equals(nowQqpay)
				|| payway.equals(cardPay)
				|| payway.equals(wanyoubi)
				|| payway.equals(daijinquan)
				|| payway.equals(morePayFirst)
				|| payway.equals(ltAppay)
				|| payway.equals(ltAlipayWap)
				|| payway.equals(morePaySecond)) {//多支付
		}else{
			support = false;
		}
		
		return support;
	}
}
