/*
 * Stand-in for the PP payment SDK's result callback (cn.alrovan.pppayment.global.ResponseDataToMerchant).
 * code: 1 paid, -4 / -5 cancelled, anything else failed.
 */
package cn.alrovan.pppayment.global;

public interface ResponseDataToMerchant {
	void responseData(int code, String message);
}
